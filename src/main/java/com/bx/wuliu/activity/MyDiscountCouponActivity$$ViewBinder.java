/*
 * Copies views from the coupon screen's layout into MyDiscountCouponActivity's @Bind fields and
 * clears them again. bind lets the base binder fill the inherited fields first, then looks up each
 * id here and casts it to its field's type. unbind calls the base unbind and then nulls each of
 * these fields.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class MyDiscountCouponActivity$$ViewBinder<T extends MyDiscountCouponActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws, naming the quoted field, when the id is absent from the layout,
        // so a missing view stops binding with an error rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.plv_discount_coupon, "field 'pLvDiscountCoupon'");
        target.pLvDiscountCoupon = finder.castView(view, R.id.plv_discount_coupon, "field 'pLvDiscountCoupon'");
        view = finder.findRequiredView(source, R.id.ll_nodata, "field 'mLlNodata'");
        target.mLlNodata = finder.castView(view, R.id.ll_nodata, "field 'mLlNodata'");
        view = finder.findRequiredView(source, R.id.message_text_tip, "field 'mTvNodata'");
        target.mTvNodata = finder.castView(view, R.id.message_text_tip, "field 'mTvNodata'");
        view = finder.findRequiredView(source, R.id.tv_coupon_count, "field 'mTvCouponCount'");
        target.mTvCouponCount = finder.castView(view, R.id.tv_coupon_count, "field 'mTvCouponCount'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.pLvDiscountCoupon = null;
        target.mLlNodata = null;
        target.mTvNodata = null;
        target.mTvCouponCount = null;
    }
}
