/*
 * Binds MyWalletActivity's five views (two images, the balance and voucher rows and the money
 * text) after the base binder fills the inherited fields. unbind calls the base unbind and then
 * nulls each of these fields.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup throws, naming the quoted field, when its id is absent from the layout, so a
        // missing view stops binding with an error rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.img_right0_myWallet, "field 'imgRight0MyWallet'");
        target.imgRight0MyWallet = finder.castView(view, R.id.img_right0_myWallet, "field 'imgRight0MyWallet'");
        view = finder.findRequiredView(source, R.id.rl_balance_myWallet, "field 'rlBalanceMyWallet'");
        target.rlBalanceMyWallet = finder.castView(view, R.id.rl_balance_myWallet, "field 'rlBalanceMyWallet'");
        view = finder.findRequiredView(source, R.id.img_right1_myWallet, "field 'imgRight1MyWallet'");
        target.imgRight1MyWallet = finder.castView(view, R.id.img_right1_myWallet, "field 'imgRight1MyWallet'");
        view = finder.findRequiredView(source, R.id.rl_voucher_myWallet, "field 'rlVoucherMyWallet'");
        target.rlVoucherMyWallet = finder.castView(view, R.id.rl_voucher_myWallet, "field 'rlVoucherMyWallet'");
        view = finder.findRequiredView(source, R.id.tvmoney_myWallet, "field 'tvmoneyMyWallet'");
        target.tvmoneyMyWallet = finder.castView(view, R.id.tvmoney_myWallet, "field 'tvmoneyMyWallet'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields drops this screen's references to its views after unbind.
        target.imgRight0MyWallet = null;
        target.rlBalanceMyWallet = null;
        target.imgRight1MyWallet = null;
        target.rlVoucherMyWallet = null;
        target.tvmoneyMyWallet = null;
    }
}
