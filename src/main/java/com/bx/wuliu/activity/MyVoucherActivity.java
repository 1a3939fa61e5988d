/*
 * Shows a static voucher screen: it sets its layout and title and hides tvOk, with no data loading
 * or click handling of its own.
 */
package com.bx.wuliu.activity;

import android.view.View;

import com.bx.wuliu.R;

/**
 * 我的捷运券
 */
public class MyVoucherActivity extends BaseActivity {

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_voucher);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_myVoucher_title));
        tvOk.setVisibility(View.GONE);
    }

    @Override
    public void initWidget() {
        super.initWidget();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
