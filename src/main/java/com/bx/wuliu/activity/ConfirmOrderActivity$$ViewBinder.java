package com.bx.wuliu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_start_confirm, "field 'tvStartConfirm'");
    target.tvStartConfirm = finder.castView(view, R.id.tv_start_confirm, "field 'tvStartConfirm'");
    view = finder.findRequiredView(source, R.id.ll_end_confirm, "field 'llEndConfirm'");
    target.llEndConfirm = finder.castView(view, R.id.ll_end_confirm, "field 'llEndConfirm'");
    view = finder.findRequiredView(source, R.id.tv_car_confirm, "field 'tvCarConfirm'");
    target.tvCarConfirm = finder.castView(view, R.id.tv_car_confirm, "field 'tvCarConfirm'");
    view = finder.findRequiredView(source, R.id.tv_need_confirm, "field 'tvNeedConfirm'");
    target.tvNeedConfirm = finder.castView(view, R.id.tv_need_confirm, "field 'tvNeedConfirm'");
    view = finder.findRequiredView(source, R.id.tv_time_confirm, "field 'tvTimeConfirm'");
    target.tvTimeConfirm = finder.castView(view, R.id.tv_time_confirm, "field 'tvTimeConfirm'");
    view = finder.findRequiredView(source, R.id.tv_money_confirm, "field 'tvMoneyConfirm'");
    target.tvMoneyConfirm = finder.castView(view, R.id.tv_money_confirm, "field 'tvMoneyConfirm'");
    view = finder.findRequiredView(source, R.id.rl_coupon_confirm, "field 'rlCouponConfirm'");
    target.rlCouponConfirm = finder.castView(view, R.id.rl_coupon_confirm, "field 'rlCouponConfirm'");
    view = finder.findRequiredView(source, R.id.tv_coupon_confirm, "field 'tvCouponConfirm'");
    target.tvCouponConfirm = finder.castView(view, R.id.tv_coupon_confirm, "field 'tvCouponConfirm'");
    view = finder.findRequiredView(source, R.id.rg_pay_confirm, "field 'rgPayConfirm'");
    target.rgPayConfirm = finder.castView(view, R.id.rg_pay_confirm, "field 'rgPayConfirm'");
    view = finder.findRequiredView(source, R.id.tv_pay_confirm, "field 'tvPayConfirm'");
    target.tvPayConfirm = finder.castView(view, R.id.tv_pay_confirm, "field 'tvPayConfirm'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvStartConfirm = null;
    target.llEndConfirm = null;
    target.tvCarConfirm = null;
    target.tvNeedConfirm = null;
    target.tvTimeConfirm = null;
    target.tvMoneyConfirm = null;
    target.rlCouponConfirm = null;
    target.tvCouponConfirm = null;
    target.rgPayConfirm = null;
    target.tvPayConfirm = null;
  }
}
