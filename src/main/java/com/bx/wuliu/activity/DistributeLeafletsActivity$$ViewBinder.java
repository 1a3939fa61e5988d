/*
 * Connects the activity's @Bind view fields to the views in its layout, and releases them again.
 * bind lets the base binder do its part first. It then finds each view by its resource ID in
 * source and casts it to the type of the matching field on target. unbind undoes this: after the
 * base unbind it sets the same fields to null. bind has to run after the content view is set,
 * because every lookup is required.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class DistributeLeafletsActivity$$ViewBinder<T extends com.bx.wuliu.activity.DistributeLeafletsActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Finds and casts all 19 fields in turn. findRequiredView throws when an ID is missing from the
   * layout, and castView throws when the view's class does not match the field type. Both put the
   * quoted field description in the message, so a renamed view ID or a changed widget type fails
   * here, at bind time, not later in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for every lookup; only the cast result is stored on target.
    View view;
    // The field is declared as a MapView, so this cast gives the map that the activity's iniMap
    // configures and whose lifecycle it forwards.
    view = finder.findRequiredView(source, R.id.baimap_distribute, "field 'baimapDistribute'");
    target.baimapDistribute = finder.castView(view, R.id.baimap_distribute, "field 'baimapDistribute'");
    view = finder.findRequiredView(source, R.id.tv_distribute_moneyHint, "field 'tvDistributeMoneyHint'");
    target.tvDistributeMoneyHint = finder.castView(view, R.id.tv_distribute_moneyHint, "field 'tvDistributeMoneyHint'");
    view = finder.findRequiredView(source, R.id.tv_time_distribute, "field 'tvTimeDistribute'");
    target.tvTimeDistribute = finder.castView(view, R.id.tv_time_distribute, "field 'tvTimeDistribute'");
    view = finder.findRequiredView(source, R.id.tv_startAddress_distribute, "field 'tvStartAddressDistribute'");
    target.tvStartAddressDistribute = finder.castView(view, R.id.tv_startAddress_distribute, "field 'tvStartAddressDistribute'");
    view = finder.findRequiredView(source, R.id.tv_endAddress_distribute, "field 'tvEndAddressDistribute'");
    target.tvEndAddressDistribute = finder.castView(view, R.id.tv_endAddress_distribute, "field 'tvEndAddressDistribute'");
    view = finder.findRequiredView(source, R.id.ll_moneyMore_distribute, "field 'llMoneyMoreDistribute'");
    target.llMoneyMoreDistribute = finder.castView(view, R.id.ll_moneyMore_distribute, "field 'llMoneyMoreDistribute'");
    view = finder.findRequiredView(source, R.id.tv_money_distribute, "field 'tvMoneyDistribute'");
    target.tvMoneyDistribute = finder.castView(view, R.id.tv_money_distribute, "field 'tvMoneyDistribute'");
    view = finder.findRequiredView(source, R.id.tv_addmoney_distribute, "field 'tvAddmoneyDistribute'");
    target.tvAddmoneyDistribute = finder.castView(view, R.id.tv_addmoney_distribute, "field 'tvAddmoneyDistribute'");
    // rlTopDistribute and llWaitDistribute are the two panels that setOrderDetails switches
    // between, depending on the order state.
    view = finder.findRequiredView(source, R.id.rl_top_distribute, "field 'rlTopDistribute'");
    target.rlTopDistribute = finder.castView(view, R.id.rl_top_distribute, "field 'rlTopDistribute'");
    view = finder.findRequiredView(source, R.id.img_icon_distribute, "field 'imgIconDistribute'");
    target.imgIconDistribute = finder.castView(view, R.id.img_icon_distribute, "field 'imgIconDistribute'");
    view = finder.findRequiredView(source, R.id.tv_diverName_distribute, "field 'tvDiverNameDistribute'");
    target.tvDiverNameDistribute = finder.castView(view, R.id.tv_diverName_distribute, "field 'tvDiverNameDistribute'");
    view = finder.findRequiredView(source, R.id.img_starOne_distribute, "field 'imgStarOneDistribute'");
    target.imgStarOneDistribute = finder.castView(view, R.id.img_starOne_distribute, "field 'imgStarOneDistribute'");
    view = finder.findRequiredView(source, R.id.tv_score_distribute, "field 'tvScoreDistribute'");
    target.tvScoreDistribute = finder.castView(view, R.id.tv_score_distribute, "field 'tvScoreDistribute'");
    view = finder.findRequiredView(source, R.id.tv_carNumber_distribute, "field 'tvCarNumberDistribute'");
    target.tvCarNumberDistribute = finder.castView(view, R.id.tv_carNumber_distribute, "field 'tvCarNumberDistribute'");
    view = finder.findRequiredView(source, R.id.tv_carName_distribute, "field 'tvCarNameDistribute'");
    target.tvCarNameDistribute = finder.castView(view, R.id.tv_carName_distribute, "field 'tvCarNameDistribute'");
    view = finder.findRequiredView(source, R.id.tv_endNumber_distribute, "field 'tvEndNumberDistribute'");
    target.tvEndNumberDistribute = finder.castView(view, R.id.tv_endNumber_distribute, "field 'tvEndNumberDistribute'");
    view = finder.findRequiredView(source, R.id.img_phone_distribute, "field 'imgPhoneDistribute'");
    target.imgPhoneDistribute = finder.castView(view, R.id.img_phone_distribute, "field 'imgPhoneDistribute'");
    view = finder.findRequiredView(source, R.id.ll_wait_distribute, "field 'llWaitDistribute'");
    target.llWaitDistribute = finder.castView(view, R.id.ll_wait_distribute, "field 'llWaitDistribute'");
    view = finder.findRequiredView(source, R.id.img_regression_distribute, "field 'imgRegressionDistribute'");
    target.imgRegressionDistribute = finder.castView(view, R.id.img_regression_distribute, "field 'imgRegressionDistribute'");
  }

  /**
   * Sets the same 19 fields to null after the base unbind, so the views can be collected. Any code
   * that touches these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.baimapDistribute = null;
    target.tvDistributeMoneyHint = null;
    target.tvTimeDistribute = null;
    target.tvStartAddressDistribute = null;
    target.tvEndAddressDistribute = null;
    target.llMoneyMoreDistribute = null;
    target.tvMoneyDistribute = null;
    target.tvAddmoneyDistribute = null;
    target.rlTopDistribute = null;
    target.imgIconDistribute = null;
    target.tvDiverNameDistribute = null;
    target.imgStarOneDistribute = null;
    target.tvScoreDistribute = null;
    target.tvCarNumberDistribute = null;
    target.tvCarNameDistribute = null;
    target.tvEndNumberDistribute = null;
    target.imgPhoneDistribute = null;
    target.llWaitDistribute = null;
    target.imgRegressionDistribute = null;
  }
}
