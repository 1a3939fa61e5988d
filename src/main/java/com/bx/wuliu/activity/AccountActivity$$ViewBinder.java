/*
 * Wires the account screen's views into an AccountActivity. bind first lets the parent binder fill
 * the inherited fields, then finds each required view by id and casts it into the matching field.
 * unbind runs the parent's unbind and then nulls the same four fields. A missing id, or a view
 * whose class does not fit the field, makes the finder fail during bind, so these ids must stay in
 * step with the layout the activity sets.
 */
package com.bx.wuliu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_phone_account, "field 'rlPhoneAccount'");
    target.rlPhoneAccount = finder.castView(view, R.id.rl_phone_account, "field 'rlPhoneAccount'");
    view = finder.findRequiredView(source, R.id.img_right1_account, "field 'imgRight1Account'");
    target.imgRight1Account = finder.castView(view, R.id.img_right1_account, "field 'imgRight1Account'");
    view = finder.findRequiredView(source, R.id.rl_realName_account, "field 'rlRealNameAccount'");
    target.rlRealNameAccount = finder.castView(view, R.id.rl_realName_account, "field 'rlRealNameAccount'");
    view = finder.findRequiredView(source, R.id.tv_real_account, "field 'tvRealAccount'");
    target.tvRealAccount = finder.castView(view, R.id.tv_real_account, "field 'tvRealAccount'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rlPhoneAccount = null;
    target.imgRight1Account = null;
    target.rlRealNameAccount = null;
    target.tvRealAccount = null;
  }
}
