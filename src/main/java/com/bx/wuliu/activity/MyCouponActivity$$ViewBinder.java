/*
 * Binds MyCouponActivity's three required views (the tab strip, the LazyViewPager and the rules
 * row) after the BaseActivity binder fills the inherited fields. unbind nulls the same three after
 * the base unbinds.
 */
package com.bx.wuliu.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.bx.wuliu.weight.lanjiazai.LazyViewPager;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyCouponActivity$$ViewBinder<T extends com.bx.wuliu.activity.MyCouponActivity> extends com.bx.wuliu.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each id must exist in the layout and cast to the field's type. tab_coupon fills tabLayout
    // and viewPager_coupon fills mVpCoupon.
    view = finder.findRequiredView(source, R.id.tab_coupon, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_coupon, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager_coupon, "field 'mVpCoupon'");
    target.mVpCoupon = finder.castView(view, R.id.viewPager_coupon, "field 'mVpCoupon'");
    view = finder.findRequiredView(source, R.id.ll_ticketuserUrl, "field 'mLlTicketuserUrl'");
    target.mLlTicketuserUrl = finder.castView(view, R.id.ll_ticketuserUrl, "field 'mLlTicketuserUrl'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabLayout = null;
    target.mVpCoupon = null;
    target.mLlTicketuserUrl = null;
  }
}
