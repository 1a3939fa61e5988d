/*
 * Binds the MoneyToActivity view fields from the layout and clears them again, extending the base
 * activity's binder so that inherited fields are handled first in both bind and unbind.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class MoneyToActivity$$ViewBinder<T extends com.bx.wuliu.activity.MoneyToActivity> extends com.bx.wuliu.activity.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder fills the fields that MoneyToActivity inherits before the seven fields
    // declared here are looked up.
    super.bind(finder, target, source);

    View view;
    // Each field uses the same pair of calls: findRequiredView fails, naming the field in the
    // quoted text, when the id is absent from the source, and castView then converts the view to
    // the field's type.
    view = finder.findRequiredView(source, R.id.tv_usertype_moneyTo, "field 'tvUsertypeMoneyTo'");
    target.tvUsertypeMoneyTo = finder.castView(view, R.id.tv_usertype_moneyTo, "field 'tvUsertypeMoneyTo'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.rl_usertype_moneyTo, "field 'rlUsertypeMoneyTo'");
    target.rlUsertypeMoneyTo = finder.castView(view, R.id.rl_usertype_moneyTo, "field 'rlUsertypeMoneyTo'");
    view = finder.findRequiredView(source, R.id.tv_moneyTo_moneyTo, "field 'tvMoneyToMoneyTo'");
    target.tvMoneyToMoneyTo = finder.castView(view, R.id.tv_moneyTo_moneyTo, "field 'tvMoneyToMoneyTo'");
    view = finder.findRequiredView(source, R.id.tv_money_moneyTo, "field 'tvMoneyMoneyTo'");
    target.tvMoneyMoneyTo = finder.castView(view, R.id.tv_money_moneyTo, "field 'tvMoneyMoneyTo'");
    view = finder.findRequiredView(source, R.id.etv_money_moneyTo, "field 'etvMoneyMoneyTo'");
    target.etvMoneyMoneyTo = finder.castView(view, R.id.etv_money_moneyTo, "field 'etvMoneyMoneyTo'");
    view = finder.findRequiredView(source, R.id.tv_btn_moneyTo, "field 'tvBtnMoneyTo'");
    target.tvBtnMoneyTo = finder.castView(view, R.id.tv_btn_moneyTo, "field 'tvBtnMoneyTo'");
  }

  @Override
  public void unbind(T target) {
    // The references are cleared after the parent's unbind so the views can be released with the
    // layout; bind must run again before these fields are used.
    super.unbind(target);

    target.tvUsertypeMoneyTo = null;
    target.img = null;
    target.rlUsertypeMoneyTo = null;
    target.tvMoneyToMoneyTo = null;
    target.tvMoneyMoneyTo = null;
    target.etvMoneyMoneyTo = null;
    target.tvBtnMoneyTo = null;
  }
}
