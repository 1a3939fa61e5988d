/*
 * Connects ToMoneyActivity's fields to the views in its layout, and later releases them. bind runs
 * the parent binder first, so the BaseActivity fields are filled. It then looks up each required
 * view by id in source and casts it to the type of the field it is stored in. unbind runs the
 * parent's unbind and then sets the same sixteen fields back to null.
 */
package com.bx.wuliu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

/**
 * T is bounded by ToMoneyActivity, so this binder can write the package-visible fields declared
 * there, and it also accepts subclasses.
 */
public class ToMoneyActivity$$ViewBinder<T extends ToMoneyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the inherited fields are set before the ones specific to
    // this screen.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the layout has no view with this id. The quoted field description
    // is what appears in that error.
    view = finder.findRequiredView(source, R.id.tv_usertype_tomoney, "field 'tvUsertypeTomoney'");
    // castView casts the found view to the declared type of the field. If the layout holds a
    // different view class, the cast fails and reports the same description.
    target.tvUsertypeTomoney = finder.castView(view, R.id.tv_usertype_tomoney, "field 'tvUsertypeTomoney'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.rl_usertype_tomoney, "field 'rlUsertypeTomoney'");
    target.rlUsertypeTomoney = finder.castView(view, R.id.rl_usertype_tomoney, "field 'rlUsertypeTomoney'");
    view = finder.findRequiredView(source, R.id.tv_user_tomoney, "field 'tvUserTomoney'");
    target.tvUserTomoney = finder.castView(view, R.id.tv_user_tomoney, "field 'tvUserTomoney'");
    view = finder.findRequiredView(source, R.id.rl_user_tomoney, "field 'rlUserTomoney'");
    target.rlUserTomoney = finder.castView(view, R.id.rl_user_tomoney, "field 'rlUserTomoney'");
    view = finder.findRequiredView(source, R.id.tv_tomoney_tomoney, "field 'tvTomoneyTomoney'");
    target.tvTomoneyTomoney = finder.castView(view, R.id.tv_tomoney_tomoney, "field 'tvTomoneyTomoney'");
    view = finder.findRequiredView(source, R.id.etv_user_tomoney, "field 'etvUserTomoney'");
    target.etvUserTomoney = finder.castView(view, R.id.etv_user_tomoney, "field 'etvUserTomoney'");
    view = finder.findRequiredView(source, R.id.etv_money_tomoney, "field 'etvMoneyTomoney'");
    target.etvMoneyTomoney = finder.castView(view, R.id.etv_money_tomoney, "field 'etvMoneyTomoney'");
    view = finder.findRequiredView(source, R.id.tv_money_tomoney, "field 'tvMoneyTomoney'");
    target.tvMoneyTomoney = finder.castView(view, R.id.tv_money_tomoney, "field 'tvMoneyTomoney'");
    view = finder.findRequiredView(source, R.id.tv_btn_tomoney, "field 'tvBtnTomoney'");
    target.tvBtnTomoney = finder.castView(view, R.id.tv_btn_tomoney, "field 'tvBtnTomoney'");
    view = finder.findRequiredView(source, R.id.tv_bank_tomoney, "field 'tvBankTomoney'");
    target.tvBankTomoney = finder.castView(view, R.id.tv_bank_tomoney, "field 'tvBankTomoney'");
    // etvBankTomoney is declared as a TextView in the activity, so the cast here yields a TextView
    // and not an EditText.
    view = finder.findRequiredView(source, R.id.etv_bank_tomoney, "field 'etvBankTomoney'");
    target.etvBankTomoney = finder.castView(view, R.id.etv_bank_tomoney, "field 'etvBankTomoney'");
    view = finder.findRequiredView(source, R.id.rl_bank_tomoney, "field 'rlBankTomoney'");
    target.rlBankTomoney = finder.castView(view, R.id.rl_bank_tomoney, "field 'rlBankTomoney'");
    view = finder.findRequiredView(source, R.id.tv_username_tomoney, "field 'tvUsernameTomoney'");
    target.tvUsernameTomoney = finder.castView(view, R.id.tv_username_tomoney, "field 'tvUsernameTomoney'");
    view = finder.findRequiredView(source, R.id.etv_username_tomoney, "field 'etvUsernameTomoney'");
    target.etvUsernameTomoney = finder.castView(view, R.id.etv_username_tomoney, "field 'etvUsernameTomoney'");
    view = finder.findRequiredView(source, R.id.rl_username_tomoney, "field 'rlUsernameTomoney'");
    target.rlUsernameTomoney = finder.castView(view, R.id.rl_username_tomoney, "field 'rlUsernameTomoney'");
  }

  /**
   * Nulling every bound field means the activity stops holding on to views from a layout it no
   * longer uses. The parent's unbind clears the inherited fields first.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvUsertypeTomoney = null;
    target.img = null;
    target.rlUsertypeTomoney = null;
    target.tvUserTomoney = null;
    target.rlUserTomoney = null;
    target.tvTomoneyTomoney = null;
    target.etvUserTomoney = null;
    target.etvMoneyTomoney = null;
    target.tvMoneyTomoney = null;
    target.tvBtnTomoney = null;
    target.tvBankTomoney = null;
    target.etvBankTomoney = null;
    target.rlBankTomoney = null;
    target.tvUsernameTomoney = null;
    target.etvUsernameTomoney = null;
    target.rlUsernameTomoney = null;
  }
}
