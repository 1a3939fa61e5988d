/*
 * Binds MyBalanceActivity's eight @Bind fields to views in the given source. bind first lets the
 * BaseActivity binder fill the inherited fields, then looks up each id and casts the view to the
 * field's type. unbind clears the same eight fields after the base clears its own. Every lookup is
 * required, so the layout must contain all eight ids.
 */
package com.bx.wuliu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyBalanceActivity$$ViewBinder<T extends com.bx.wuliu.activity.MyBalanceActivity> extends com.bx.wuliu.activity.BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView reports the field named in its string when the id is missing from
   * source. castView then hands the found view over as the field's declared type; for example,
   * lv_myBalance must be a ListView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_balance_myWallet, "field 'tvBalanceMyWallet'");
    target.tvBalanceMyWallet = finder.castView(view, R.id.tv_balance_myWallet, "field 'tvBalanceMyWallet'");
    view = finder.findRequiredView(source, R.id.tv_question_myWallet, "field 'tvQuestionMyWallet'");
    target.tvQuestionMyWallet = finder.castView(view, R.id.tv_question_myWallet, "field 'tvQuestionMyWallet'");
    view = finder.findRequiredView(source, R.id.tv_balanceSystem_myWallet, "field 'tvBalanceSystemMyWallet'");
    target.tvBalanceSystemMyWallet = finder.castView(view, R.id.tv_balanceSystem_myWallet, "field 'tvBalanceSystemMyWallet'");
    view = finder.findRequiredView(source, R.id.lv_myBalance, "field 'lvMyBalance'");
    target.lvMyBalance = finder.castView(view, R.id.lv_myBalance, "field 'lvMyBalance'");
    view = finder.findRequiredView(source, R.id.tv_more_myWallet, "field 'tvMoreMyWallet'");
    target.tvMoreMyWallet = finder.castView(view, R.id.tv_more_myWallet, "field 'tvMoreMyWallet'");
    view = finder.findRequiredView(source, R.id.tv_toMoney_myWallet, "field 'tvToMoneyMyWallet'");
    target.tvToMoneyMyWallet = finder.castView(view, R.id.tv_toMoney_myWallet, "field 'tvToMoneyMyWallet'");
    view = finder.findRequiredView(source, R.id.tv_moneyTo_myWallet, "field 'tvMoneyToMyWallet'");
    target.tvMoneyToMyWallet = finder.castView(view, R.id.tv_moneyTo_myWallet, "field 'tvMoneyToMyWallet'");
    view = finder.findRequiredView(source, R.id.ll_button_myWallet, "field 'llButtonMyWallet'");
    target.llButtonMyWallet = finder.castView(view, R.id.ll_button_myWallet, "field 'llButtonMyWallet'");
  }

  /**
   * Nulls exactly the fields set in bind, so the activity stops holding these views; the super
   * call clears the inherited ones.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvBalanceMyWallet = null;
    target.tvQuestionMyWallet = null;
    target.tvBalanceSystemMyWallet = null;
    target.lvMyBalance = null;
    target.tvMoreMyWallet = null;
    target.tvToMoneyMyWallet = null;
    target.tvMoneyToMyWallet = null;
    target.llButtonMyWallet = null;
  }
}
