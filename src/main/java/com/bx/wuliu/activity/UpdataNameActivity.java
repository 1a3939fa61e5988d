/*
 * Collects a real name and an 18-character ID number, keeps the submit view disabled until both
 * fields qualify, and posts them with the user's uid and pncode as an authentication request. Two
 * text watchers write nameFlag and idFlag, and setButton reads both after each edit to set the
 * submit view's clickability and background. A click on the enabled view runs auditName. Its
 * response callback either hands a logout status to MainActivity, or shows the server message and,
 * on an accepted status, marks the user's auth state and moves to the audit screen.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.entry.AuthEditClientEntity;
import com.bx.wuliu.entry.AuthEditServiceEntity;

public class UpdataNameActivity extends BaseActivity {
    @Bind(R.id.etv_name_updataName)
    EditText etvNameUpdataName;
    @Bind(R.id.etv_idNumber_updataName)
    EditText etvIdNumberUpdataName;
    @Bind(R.id.tv_examine_updataName)
    TextView tvExamineUpdataName;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_updata_name);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_account_realName));
        // Hides the inherited tvOk view; submission on this screen goes through the examine view
        // instead.
        tvOk.setVisibility(View.GONE);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tvExamineUpdataName.setOnClickListener(this);
        etvIdNumberUpdataName.addTextChangedListener(new myTextWatch(etvIdNumberUpdataName));
        etvNameUpdataName.addTextChangedListener(new myTextWatch(etvNameUpdataName));
        // The view starts disabled, and only setButton enables it, once both flags are true.
        tvExamineUpdataName.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_examine_updataName:
                auditName();
                break;
        }
    }

    /**
     * Reads both boxes when the request is built rather than trusting the flags, so the posted
     * values are the text present at click time.
     */
    private void auditName() {
        AuthEditClientEntity aece = new AuthEditClientEntity();
        aece.setUid(app.getUid());
        aece.setPncode(app.getPncode());
        aece.setIndentitycode(etvIdNumberUpdataName.getText().toString());
        aece.setRealname(etvNameUpdataName.getText().toString());
        MyBxHttp.getBXhttp().post("https://api.example/customerAction/service.do", aece.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                AuthEditServiceEntity aese = Parser.getSingleton().getParserServiceEntity(AuthEditServiceEntity.class, t);
                // A logout status is handled entirely by MainActivity.loginOut and skips the
                // message and navigation below.
                if (MainActivity.KEY_LOGOUT.equals(aese.getStatus())) {
                    MainActivity.loginOut(aese, UpdataNameActivity.this, app);
                } else {
                    // On a status accepted by MainActivity.firstIsTwo, the cached user info gets
                    // authstate 1 and the activity is finished; after that the message is shown
                    // and AuditActivity is started from it.
                    if (MainActivity.firstIsTwo(aese.getStatus())) {
                        app.getUserInfo().setAuthstate(1);
                        finish();
                    }
                    showMessage(aese.getMessage());
                    if (MainActivity.firstIsTwo(aese.getStatus())) {
                        startActivity(new Intent(UpdataNameActivity.this, AuditActivity.class));
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A network failure only shows the error text; the submit view keeps its state, so
                // the user can tap again.
                showMessage(strMsg);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields; initData, initWidget and the watchers dereference them, so they
        // need this binding in place.
        ButterKnife.bind(this);

    }

    /**
     * Validity flags written by myTextWatch and read together by setButton; both start false.
     */
    boolean nameFlag = false;
    boolean idFlag = false;

    private void setButton() {
        if (idFlag && nameFlag) {
            tvExamineUpdataName.setBackgroundResource(R.drawable.view_selector_oval_system);
            tvExamineUpdataName.setClickable(true);
        } else {
            tvExamineUpdataName.setBackgroundResource(R.drawable.view_text_gray);
            tvExamineUpdataName.setClickable(false);
        }
    }

    /**
     * One watcher per EditText; the stored view's id decides which flag the new text updates.
     */
    class myTextWatch implements TextWatcher {
        private View v;

        public myTextWatch(View v) {
            this.v = v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (v.getId()) {
                case R.id.etv_idNumber_updataName:
                    // Only exactly 18 characters count: 17 or 19 set idFlag false and disable
                    // submit.
                    if (s.length() == 18) {
                        idFlag = true;
                    } else {
                        idFlag = false;
                    }
                    break;
                case R.id.etv_name_updataName:
                    // Any non-empty name qualifies; clearing the box disables submit again.
                    if (s.length() >= 1) {
                        nameFlag = true;
                    } else {
                        nameFlag = false;
                    }
                    break;
            }
            // Recomputes the submit state after every edit, whichever of the two fields changed.
            setButton();
        }

    }
}
