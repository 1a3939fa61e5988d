/*
 * Shows the account screen: it labels the real-name row from the cached user's authstate,
 * refreshes that cached user from the server, and sends taps on the phone and real-name rows to
 * other screens. The same authstate split (0, 1, anything else) chooses both the label text and
 * the screen a tap opens, so a change to one branch should be mirrored in the other.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.entry.CustomerSyncInfoClient;
import com.bx.wuliu.entry.CustomerSyncInfoService;

/**
 * AccountActivity
 * 账户信息页面
 */
public class AccountActivity extends BaseActivity {

    @Bind(R.id.rl_phone_account)
    RelativeLayout rlPhoneAccount;
    @Bind(R.id.img_right1_account)
    ImageView imgRight1Account;
    @Bind(R.id.rl_realName_account)
    RelativeLayout rlRealNameAccount;
    @Bind(R.id.tv_real_account)
    TextView tvRealAccount;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_account);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_setting_account));
        tvOk.setVisibility(View.GONE);
        // authstate 0 gives the not-verified text, 1 the waiting text, and every other value,
        // negatives included, the verified text.
        if (app.getUserInfo().getAuthstate() == 0){
            tvRealAccount.setText(getResources().getString(R.string.activity_account_realNameNo));
        } else if (app.getUserInfo().getAuthstate() == 1){
            tvRealAccount.setText(getResources().getString(R.string.activity_account_realNameWait));
        } else {
            tvRealAccount.setText(getResources().getString(R.string.activity_account_realNameOK));
        }
        // The label comes from cached data before the refresh; the refreshed user is stored on the
        // app but the label is not redrawn, so the new state shows only on a later initData.
        syncUserInfo(app.getUid(), app.getPncode());
    }

    // 同步用户信息
    private void syncUserInfo(final String uid, final String pncode){
        // Builds the request from uid and pncode and posts it; the parsed response status decides
        // between the shared logout path and replacing the cached user.
        CustomerSyncInfoClient csic = new CustomerSyncInfoClient();
        csic.setUid(uid);
        csic.setPncode(pncode);
        MyBxHttp.getBXhttp().post("https://api.example/customerAction/service.do", csic.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CustomerSyncInfoService csis = Parser.getSingleton().getParserServiceEntity(CustomerSyncInfoService.class, t);
                // A status equal to MainActivity.KEY_LOGOUT hands off to logout; any other status
                // stores getResults() as the user info.
                if (MainActivity.KEY_LOGOUT.equals(csis.getStatus())){
                    MainActivity.loginOut(csis, AccountActivity.this, app);
                } else {
                    app.setUserInfo(csis.getResults());
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // On failure only the base callback runs, and the cached user stays as it was.
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        rlPhoneAccount.setOnClickListener(this);
        rlRealNameAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_phone_account:
                // Both branches do nothing when no user is cached, so the tap is ignored.
                if (app.getUserInfo() != null) {
                    intent = new Intent(this, PhoneNumberActivity.class);
                    intent.putExtra("phone", app.getUserInfo().getPhone());
                    startActivity(intent);
                }
                break;
            case R.id.rl_realName_account:
                if (app.getUserInfo() != null){
                    // Same mapping as the label: 0 opens the name update form, 1 the audit-pending
                    // screen, and any other value the audit-passed screen.
                    if (app.getUserInfo().getAuthstate() == 0){
                        intent = new Intent(this, UpdataNameActivity.class);
                    } else if (app.getUserInfo().getAuthstate() == 1){
                        intent = new Intent(this, AuditActivity.class);
                    } else {
                        intent = new Intent(this, AuditOkActivity.class);
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields stay null until this call has run after super.onCreate.
        ButterKnife.bind(this);
    }

}
