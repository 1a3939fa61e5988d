/*
 * Copies the coupon card's views, found by id in the inflated row, onto an
 * UnDiscountCouponAdapter.ViewHolder and nulls them on unbind. bind looks up each id as required,
 * so a missing id or a wrong view type fails with an error naming the field.
 */
package com.bx.wuliu.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class UnDiscountCouponAdapter$ViewHolder$$ViewBinder<T extends UnDiscountCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_coupon_manjian, "field 'tvCouponManjian'");
    target.tvCouponManjian = finder.castView(view, R.id.tv_coupon_manjian, "field 'tvCouponManjian'");
    view = finder.findRequiredView(source, R.id.tv_new_coupon, "field 'tvCouponNew'");
    target.tvCouponNew = finder.castView(view, R.id.tv_new_coupon, "field 'tvCouponNew'");
    view = finder.findRequiredView(source, R.id.tv_coupon_time, "field 'tvCouponTime'");
    target.tvCouponTime = finder.castView(view, R.id.tv_coupon_time, "field 'tvCouponTime'");
    view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'tvCouponMoney'");
    target.tvCouponMoney = finder.castView(view, R.id.tv_coupon_money, "field 'tvCouponMoney'");
    // The ll_coupon layout goes into llCouponMoney and tv_new_coupon into tvCouponNew, so the
    // field names do not follow the ids.
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCouponMoney'");
    target.llCouponMoney = finder.castView(view, R.id.ll_coupon, "field 'llCouponMoney'");
    view = finder.findRequiredView(source, R.id.view_line_coupon, "field 'viewCoupon'");
    // The top line view is kept as a plain View, so no cast is made.
    target.viewCoupon = view;
  }

  @Override
  public void unbind(T target) {
    target.tvCouponManjian = null;
    target.tvCouponNew = null;
    target.tvCouponTime = null;
    target.tvCouponMoney = null;
    target.llCouponMoney = null;
    target.viewCoupon = null;
  }
}
