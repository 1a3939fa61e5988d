/*
 * Binds the order-details screen's view fields to their layout views after the base binder has
 * run, and clears them again on unbind. bind looks up each id through the Finder, which reports a
 * missing required view using the quoted field description. It then casts the view to the declared
 * type of the field it fills. unbind nulls the same seventeen fields, so the activity stops
 * holding its views once unbinding is done.
 */
package com.bx.wuliu.activity;

import android.view.View;

import com.bx.wuliu.R;

/**
 * Generic over the concrete activity so the binder can assign that activity's fields directly.
 * Extending the base binder lets the base class's own views go through the same bind and unbind
 * path.
 */
public class OrderDetailsActivity$$ViewBinder<T extends com.bx.wuliu.activity.OrderDetailsActivity> extends com.bx.wuliu.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base fields are bound first, so a lookup failure there stops the method before any of
    // this screen's views are looked up.
    super.bind(finder, target, source);

    // One View variable is reused for every lookup; each value is only needed until the cast that
    // follows it.
    View view;
    view = finder.findRequiredView(source, R.id.img_icon_order, "field 'imgIconOrder'");
    target.imgIconOrder = finder.castView(view, R.id.img_icon_order, "field 'imgIconOrder'");
    view = finder.findRequiredView(source, R.id.tv_diverName_order, "field 'tvDiverNameOrder'");
    target.tvDiverNameOrder = finder.castView(view, R.id.tv_diverName_order, "field 'tvDiverNameOrder'");
    view = finder.findRequiredView(source, R.id.tv_carNumber_order, "field 'tvCarNumberOrder'");
    target.tvCarNumberOrder = finder.castView(view, R.id.tv_carNumber_order, "field 'tvCarNumberOrder'");
    view = finder.findRequiredView(source, R.id.tv_endNumber_order, "field 'tvEndNumberOrder'");
    target.tvEndNumberOrder = finder.castView(view, R.id.tv_endNumber_order, "field 'tvEndNumberOrder'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_order, "field 'tvEvaluateOrder'");
    target.tvEvaluateOrder = finder.castView(view, R.id.tv_evaluate_order, "field 'tvEvaluateOrder'");
    // The appeal view id fills the field named tvEvaluateAppeal, and the description string uses
    // that field name, so errors about this view are reported under it.
    view = finder.findRequiredView(source, R.id.tv_appeal_order, "field 'tvEvaluateAppeal'");
    target.tvEvaluateAppeal = finder.castView(view, R.id.tv_appeal_order, "field 'tvEvaluateAppeal'");
    // castView converts to the field's own type, here the custom rating bar, so a layout view of
    // another type fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.mrb_order, "field 'mrbOrder'");
    target.mrbOrder = finder.castView(view, R.id.mrb_order, "field 'mrbOrder'");
    view = finder.findRequiredView(source, R.id.tv_score_order, "field 'tvScoreOrder'");
    target.tvScoreOrder = finder.castView(view, R.id.tv_score_order, "field 'tvScoreOrder'");
    view = finder.findRequiredView(source, R.id.tv_money_order, "field 'tvMoneyOrder'");
    target.tvMoneyOrder = finder.castView(view, R.id.tv_money_order, "field 'tvMoneyOrder'");
    view = finder.findRequiredView(source, R.id.tv_detailed_order, "field 'tvDetailedOrder'");
    target.tvDetailedOrder = finder.castView(view, R.id.tv_detailed_order, "field 'tvDetailedOrder'");
    view = finder.findRequiredView(source, R.id.ll_details, "field 'llDetails'");
    target.llDetails = finder.castView(view, R.id.ll_details, "field 'llDetails'");
    view = finder.findRequiredView(source, R.id.etv_order, "field 'etvOrder'");
    target.etvOrder = finder.castView(view, R.id.etv_order, "field 'etvOrder'");
    view = finder.findRequiredView(source, R.id.img_phone_orderDetails, "field 'imgPhoneOrderDetails'");
    target.imgPhoneOrderDetails = finder.castView(view, R.id.img_phone_orderDetails, "field 'imgPhoneOrderDetails'");
    view = finder.findRequiredView(source, R.id.tv_carName_order, "field 'tvCarNameOrder'");
    target.tvCarNameOrder = finder.castView(view, R.id.tv_carName_order, "field 'tvCarNameOrder'");
    view = finder.findRequiredView(source, R.id.tv_allMoney_order, "field 'tvAllMoneyOrder'");
    target.tvAllMoneyOrder = finder.castView(view, R.id.tv_allMoney_order, "field 'tvAllMoneyOrder'");
    view = finder.findRequiredView(source, R.id.tv_startMoney_order, "field 'tvStartMoneyOrder'");
    target.tvStartMoneyOrder = finder.castView(view, R.id.tv_startMoney_order, "field 'tvStartMoneyOrder'");
    view = finder.findRequiredView(source, R.id.img_detailed, "field 'imgDetailed'");
    target.imgDetailed = finder.castView(view, R.id.img_detailed, "field 'imgDetailed'");
  }

  /**
   * Undoes bind for one target. It calls the base unbind first, then clears this screen's fields
   * in the same order they were bound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.imgIconOrder = null;
    target.tvDiverNameOrder = null;
    target.tvCarNumberOrder = null;
    target.tvEndNumberOrder = null;
    target.tvEvaluateOrder = null;
    target.tvEvaluateAppeal = null;
    target.mrbOrder = null;
    target.tvScoreOrder = null;
    target.tvMoneyOrder = null;
    target.tvDetailedOrder = null;
    target.llDetails = null;
    target.etvOrder = null;
    target.imgPhoneOrderDetails = null;
    target.tvCarNameOrder = null;
    target.tvAllMoneyOrder = null;
    target.tvStartMoneyOrder = null;
    target.imgDetailed = null;
  }
}
