/*
 * Binds the five text views of the order detail screen to DetailedActivity, after the base binder
 * has bound the inherited views. The pairs of findRequiredView and castView calls run in
 * layout-independent order. Each call fails with the quoted field name if its id is missing or the
 * view is of the wrong type. unbind first lets the base class clear its fields, then nulls these
 * five so the activity no longer keeps them.
 */
package com.bx.wuliu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class DetailedActivity$$ViewBinder<T extends DetailedActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_money_detailed, "field 'tvMoneyDetailed'");
    target.tvMoneyDetailed = finder.castView(view, R.id.tv_money_detailed, "field 'tvMoneyDetailed'");
    view = finder.findRequiredView(source, R.id.tv_mileage_detailed, "field 'tvMileageDetailed'");
    target.tvMileageDetailed = finder.castView(view, R.id.tv_mileage_detailed, "field 'tvMileageDetailed'");
    view = finder.findRequiredView(source, R.id.tv_mileageMoney_detailed, "field 'tvMileageMoneyDetailed'");
    target.tvMileageMoneyDetailed = finder.castView(view, R.id.tv_mileageMoney_detailed, "field 'tvMileageMoneyDetailed'");
    view = finder.findRequiredView(source, R.id.tv_payway_detailed, "field 'tvPaywayDetailed'");
    target.tvPaywayDetailed = finder.castView(view, R.id.tv_payway_detailed, "field 'tvPaywayDetailed'");
    view = finder.findRequiredView(source, R.id.tv_paywayMoney_detailed, "field 'tvPaywayMoneyDetailed'");
    target.tvPaywayMoneyDetailed = finder.castView(view, R.id.tv_paywayMoney_detailed, "field 'tvPaywayMoneyDetailed'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvMoneyDetailed = null;
    target.tvMileageDetailed = null;
    target.tvMileageMoneyDetailed = null;
    target.tvPaywayDetailed = null;
    target.tvPaywayMoneyDetailed = null;
  }
}
