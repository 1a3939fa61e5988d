/*
 * Connects DiscountCouponAdapter's row holder to its layout: bind finds six required views by id
 * in source, casts the four labels to TextView and ll_coupon to LinearLayout, and stores
 * view_line_coupon uncast because its field is a plain View.
 */
package com.bx.wuliu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class DiscountCouponAdapter$ViewHolder$$ViewBinder<T extends DiscountCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id is what the error names if that view is missing or
   * has the wrong type. A row layout lacking any of these ids therefore fails as soon as its
   * holder is built.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_coupon_manjian, "field 'tvCouponManjian'");
    target.tvCouponManjian = finder.castView(view, R.id.tv_coupon_manjian, "field 'tvCouponManjian'");
    view = finder.findRequiredView(source, R.id.tv_new_coupon, "field 'tvCouponNew'");
    target.tvCouponNew = finder.castView(view, R.id.tv_new_coupon, "field 'tvCouponNew'");
    view = finder.findRequiredView(source, R.id.tv_coupon_time, "field 'tvCouponTime'");
    target.tvCouponTime = finder.castView(view, R.id.tv_coupon_time, "field 'tvCouponTime'");
    view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'tvCouponMoney'");
    target.tvCouponMoney = finder.castView(view, R.id.tv_coupon_money, "field 'tvCouponMoney'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCouponMoney'");
    target.llCouponMoney = finder.castView(view, R.id.ll_coupon, "field 'llCouponMoney'");
    view = finder.findRequiredView(source, R.id.view_line_coupon, "field 'viewCoupon'");
    target.viewCoupon = view;
  }

  /**
   * Clears every field that bind set, so the holder keeps no references to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvCouponManjian = null;
    target.tvCouponNew = null;
    target.tvCouponTime = null;
    target.tvCouponMoney = null;
    target.llCouponMoney = null;
    target.viewCoupon = null;
  }
}
