/*
 * Lets the user pick extra needs from a list and add free text, then hands both back to the
 * calling screen. initData restores the text from the application object when its flag is set and
 * loads the application's saved need list into the adapter. Each edit is written straight back to
 * the application. The confirm button saves the adapter's list to the application and returns the
 * text under KEY_ONE_WORD with result code 111.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.utils.BxUtil;
import com.bx.wuliu.R;
import com.bx.wuliu.adapter.OtherNeedAdapter;

import java.util.HashMap;

public class OtherNeedActivity extends BaseActivity {

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_ok_need)
    Button tvOkNeed;
    @Bind(R.id.etv_other_main)
    EditText etvOtherMain;
    private int[] rlArray;
    private int[] ckArray;
    private HashMap<Integer, Boolean> checkMap;
    public static final String KEY_ONE_WORD = "word";
    private OtherNeedAdapter adapter;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_other_need);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_need_title));
        tvOk.setVisibility(View.GONE);
        // Restores the saved word only after some earlier edit has set the flag; otherwise the box
        // starts empty.
        if (app.isEtOtherNeedFlag()) {
            etvOtherMain.setText(app.getLoginState().getWord());
        }else{
            etvOtherMain.setText("");
        }
        adapter = new OtherNeedAdapter(this);
        adapter.setData(app.getSystemneed());
        lv.setAdapter(adapter);
        BxUtil.setListViewHeightBasedOnChildren(lv);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tvOkNeed.setOnClickListener(this);
        etvOtherMain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, even clearing the box, sets the flag and saves the text, so the next
                // visit shows exactly what was last typed.
                app.setEtOtherNeedFlag(true);
                app.getLoginState().setWord(etvOtherMain.getText().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ok_need:
                String word = etvOtherMain.getText().toString();
                // Empty text is not saved here, but the watcher has already stored every edit,
                // including one that empties the box.
                if (!word.equals("")) {
                    app.getLoginState().setWord(word);
                }

                // The launching intent is reused as the result data, so its original extras go
                // back to the caller too.
                Intent intent = getIntent();
                intent.putExtra(KEY_ONE_WORD, etvOtherMain.getText().toString());
                app.setSystemneed(adapter.getData());
                // The caller must check for 111 to read the word and know that the need list was
                // updated.
                setResult(111, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Makes the given view clickable only while the box is checked, and records the state in
     * checkMap under the index that view's id has in ckArray.
     */
    class myCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        private final View view;

        public myCheckChangeListener(View view) {
            this.view = view;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            view.setClickable(isChecked);
            // Stops at the first matching id. An id that is not in ckArray leaves the map
            // unchanged.
            for (int i = 0; i < ckArray.length; i++) {
                if (view.getId() == ckArray[i]) {
                    checkMap.put(i, isChecked);
                    break;
                }
            }
        }

    }
}
