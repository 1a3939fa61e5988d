/*
 * Wires the top-up screen's views into an AddMoneyActivity: the payment choice buttons and the
 * group holding them, the confirm text and the custom amount picker. bind lets the parent binder
 * fill inherited fields first, then finds each required view by id and casts it to the field's
 * type; unbind runs the parent's unbind and then nulls the same seven fields. A missing id or a
 * view of the wrong class makes the finder fail during bind, so these ids must match the
 * activity_addmoney layout and the field types declared in AddMoneyActivity.
 */
package com.bx.wuliu.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.bx.wuliu.dialog.HorizontalPickerView;

public class AddMoneyActivity$$ViewBinder<T extends AddMoneyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rb_wallet_addMoney, "field 'rbWalletAddMoney'");
    target.rbWalletAddMoney = finder.castView(view, R.id.rb_wallet_addMoney, "field 'rbWalletAddMoney'");
    view = finder.findRequiredView(source, R.id.rb_zhifubao_addMoney, "field 'rbZhifubaoAddMoney'");
    target.rbZhifubaoAddMoney = finder.castView(view, R.id.rb_zhifubao_addMoney, "field 'rbZhifubaoAddMoney'");
    view = finder.findRequiredView(source, R.id.rb_weixin_addMoney, "field 'rbWeixinAddMoney'");
    target.rbWeixinAddMoney = finder.castView(view, R.id.rb_weixin_addMoney, "field 'rbWeixinAddMoney'");
    view = finder.findRequiredView(source, R.id.rb_money_addMoney, "field 'rbMoneyAddMoney'");
    target.rbMoneyAddMoney = finder.castView(view, R.id.rb_money_addMoney, "field 'rbMoneyAddMoney'");
    view = finder.findRequiredView(source, R.id.rg_order, "field 'rgOrder'");
    target.rgOrder = finder.castView(view, R.id.rg_order, "field 'rgOrder'");
    view = finder.findRequiredView(source, R.id.tv_addMoney, "field 'tvAddMoney'");
    target.tvAddMoney = finder.castView(view, R.id.tv_addMoney, "field 'tvAddMoney'");
    view = finder.findRequiredView(source, R.id.hpv_addMoney, "field 'hpvAddMoney'");
    target.hpvAddMoney = finder.castView(view, R.id.hpv_addMoney, "field 'hpvAddMoney'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rbWalletAddMoney = null;
    target.rbZhifubaoAddMoney = null;
    target.rbWeixinAddMoney = null;
    target.rbMoneyAddMoney = null;
    target.rgOrder = null;
    target.tvAddMoney = null;
    target.hpvAddMoney = null;
  }
}
