/*
 * Shows an address form in sender or receiver mode, prefills it, and returns the edited values to
 * the caller. The "state" intent extra picks the mode. When it is absent, the form is sender info
 * prefilled from the user's profile. When present, it is receiver info prefilled from values kept
 * on app. The confirm button checks the phone length, puts the three fields in a result intent
 * under the KEY_ constants with code 1001, and in receiver mode writes them back to app before
 * finishing.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;

//地址填写
public class AddressDetailActivity extends BaseActivity {

    @Bind(R.id.tv_address_location)
    TextView tvLocation;
    @Bind(R.id.et_address_floor)
    TextView mEtFloor;
    @Bind(R.id.et_address_contactname)
    TextView mEtContactName;
    @Bind(R.id.et_address_contactway)
    TextView mEtContactWay;
    @Bind(R.id.tv_address_sure)
    TextView mTvSure;
    /**
     * Only null versus non-null matters; the string's content is never read.
     */
    private String state;	//收货地址又调用该界面  加以区分

    /**
     * Extra keys under which onClick puts the form values into the result intent for the caller to
     * read.
     */
    public static final String KEY_FLOOR = "floor";
    public static final String KEY_CONTACTNAME = "name";
    public static final String KEY_CONTACTWAY = "way";
    public static final String KEY_STATE = "state";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_address_detail);
    }

    @Override
    public void initData() {
        super.initData();
        tvOk.setVisibility(View.GONE);
        String address = this.getIntent().getStringExtra("address");	//地址  有可能是发货地址 ，也有可能是收货地址
        state = this.getIntent().getStringExtra("state");
        tvLocation.setText(address);
        // Sender mode: each profile value is copied only when non-null, so a missing value leaves
        // the field unchanged.
        if (state == null) {
            mEtContactName.setHint("发货人姓名");
            mEtContactWay.setHint("发货人联系方式");
            setTitle("发货信息");
            if (app.getUserInfo() != null) {
                if(app.getUserInfo().getAddress() != null){
                    mEtFloor.setText(app.getUserInfo().getAddress());
                }
                if(app.getUserInfo().getRealname() != null){
                    mEtContactName.setText(app.getUserInfo().getRealname());
                }
                if(app.getUserInfo().getPhone() != null){
                    mEtContactWay.setText(app.getUserInfo().getPhone());
                }
            }
        } else {
            mEtContactWay.setHint("收货人联系方式");
            mEtContactName.setHint("收货人姓名");
            setTitle("收货信息");
            // Receiver mode copies the stored values without null checks; these are the values
            // written back on confirm.
            mEtFloor.setText(app.getOtherAddress());
            mEtContactName.setText(app.getOtherName());
            mEtContactWay.setText(app.getOtherphone());
        }
    }


    @Override
    public void initWidget() {
        super.initWidget();
        // All four views route clicks to onClick, but only the confirm button's id is handled
        // there.
        mEtFloor.setOnClickListener(this);
        mEtContactName.setOnClickListener(this);
        mEtContactWay.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_address_sure:
                String phone = mEtContactWay.getText().toString();
                // Only the length is checked, not digits: an empty field or exactly 11 characters
                // passes, while for example a 10-character entry shows the message and keeps the
                // screen open.
                if(phone.equals("")||phone.length()==11) {
                    // The named class is not launched; setResult just hands this intent back to
                    // the calling activity with code 1001.
                    Intent intent = new Intent(AddressDetailActivity.this, UpdataPhoneActivity.class);
                    intent.putExtra(KEY_FLOOR, mEtFloor.getText().toString());
                    intent.putExtra(KEY_CONTACTNAME, mEtContactName.getText().toString());
                    intent.putExtra(KEY_CONTACTWAY, mEtContactWay.getText().toString());
                    setResult(1001, intent);
                    // Only receiver edits are stored on app, so the next receiver-mode open
                    // prefills them; sender edits go back only through the result.
                    if (state != null) {
                        app.setOtherAddress(mEtFloor.getText().toString());
                        app.setOtherName(mEtContactName.getText().toString());
                        app.setOtherphone(mEtContactWay.getText().toString());
                    }
                    finish();
                }else{
                    showMessage("请输入11位手机号");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
