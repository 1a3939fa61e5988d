/*
 * Binds PhoneNumberActivity's two phone TextViews to their layout views and clears them on unbind,
 * after the BaseActivity binder has handled its own fields.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class PhoneNumberActivity$$ViewBinder<T extends PhoneNumberActivity>
  extends BaseActivity$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    super.bind(finder, target, source);
    // findRequiredView fails with the quoted field description if the id is not in the source, so
    // both ids must exist in the layout.
    View phoneNumberView = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(phoneNumberView, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    View phonePhoneNumberView = finder.findRequiredView(source, R.id.tv_phone_phoneNumber, "field 'tvPhonePhoneNumber'");
    target.tvPhonePhoneNumber = finder.castView(phonePhoneNumberView, R.id.tv_phone_phoneNumber, "field 'tvPhonePhoneNumber'");
  }

  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    // Nulling the fields drops the activity's references to the views once unbinding is done.
    target.tvPhoneNumber = null;
    target.tvPhonePhoneNumber = null;
  }
}
