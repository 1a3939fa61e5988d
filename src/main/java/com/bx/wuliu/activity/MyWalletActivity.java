/*
 * Shows the user's wallet balance and links to the balance and voucher screens. initData writes
 * the money held in the app's user info into the text view. initWidget registers this activity as
 * the click listener for the two rows, and onClick then opens MyBalanceActivity or
 * MyVoucherActivity by view id.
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

import com.bx.wuliu.R;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

    @Bind(R.id.img_right0_myWallet)
    ImageView imgRight0MyWallet;
    @Bind(R.id.rl_balance_myWallet)
    RelativeLayout rlBalanceMyWallet;
    @Bind(R.id.img_right1_myWallet)
    ImageView imgRight1MyWallet;
    @Bind(R.id.rl_voucher_myWallet)
    RelativeLayout rlVoucherMyWallet;
    @Bind(R.id.tvmoney_myWallet)
    TextView tvmoneyMyWallet;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_mainLeft_mineWallet));
        tvOk.setVisibility(View.GONE);
        // Appending an empty string turns the value into a String, so setText shows it as text.
        tvmoneyMyWallet.setText(app.getUserInfo().getMoney() + "");
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // this is accepted as a click listener, so clicks on both rows are routed to onClick
        // below.
        rlBalanceMyWallet.setOnClickListener(this);
        rlVoucherMyWallet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_balance_myWallet:
                startActivity(new Intent(MyWalletActivity.this, MyBalanceActivity.class));
                break;
            case R.id.rl_voucher_myWallet:
                startActivity(new Intent(MyWalletActivity.this, MyVoucherActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through MyWalletActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
