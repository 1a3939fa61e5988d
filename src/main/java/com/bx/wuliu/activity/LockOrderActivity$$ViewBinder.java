/*
 * Copies views out of a LockOrderActivity's layout into its thirteen bound fields, and nulls those
 * same fields again, after the BaseActivity binder has done the same for the inherited fields.
 * bind must run after the activity's content view is set, since every lookup here is required.
 * unbind leaves each of these fields null, so code that touches them afterwards gets a
 * NullPointerException.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

/**
 * The type bound on T lets the binder assign the activity's package-visible fields directly, so
 * this class must stay in the same package as the activity.
 */
public class LockOrderActivity$$ViewBinder<T extends com.bx.wuliu.activity.LockOrderActivity> extends com.bx.wuliu.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in BaseActivity are set before this
    // activity's own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when no view with this id is found in source. The quoted field name
    // only feeds that error message. castView then casts to the field's declared type and fails on
    // a mismatch.
    view = finder.findRequiredView(source, R.id.img_icon_lookOrder, "field 'imgIconLookOrder'");
    target.imgIconLookOrder = finder.castView(view, R.id.img_icon_lookOrder, "field 'imgIconLookOrder'");
    view = finder.findRequiredView(source, R.id.tv_diverName_lookOrder, "field 'tvDiverNameLookOrder'");
    target.tvDiverNameLookOrder = finder.castView(view, R.id.tv_diverName_lookOrder, "field 'tvDiverNameLookOrder'");
    view = finder.findRequiredView(source, R.id.img_starOne_lookOrder, "field 'imgStarOneLookOrder'");
    target.imgStarOneLookOrder = finder.castView(view, R.id.img_starOne_lookOrder, "field 'imgStarOneLookOrder'");
    view = finder.findRequiredView(source, R.id.tv_score_lookOrder, "field 'tvScoreLookOrder'");
    target.tvScoreLookOrder = finder.castView(view, R.id.tv_score_lookOrder, "field 'tvScoreLookOrder'");
    view = finder.findRequiredView(source, R.id.tv_carNumber_lookOrder, "field 'tvCarNumberLookOrder'");
    target.tvCarNumberLookOrder = finder.castView(view, R.id.tv_carNumber_lookOrder, "field 'tvCarNumberLookOrder'");
    view = finder.findRequiredView(source, R.id.tv_carName_lookOrder, "field 'tvCarNameLookOrder'");
    target.tvCarNameLookOrder = finder.castView(view, R.id.tv_carName_lookOrder, "field 'tvCarNameLookOrder'");
    view = finder.findRequiredView(source, R.id.tv_endNumber_lookOrder, "field 'tvEndNumberLookOrder'");
    target.tvEndNumberLookOrder = finder.castView(view, R.id.tv_endNumber_lookOrder, "field 'tvEndNumberLookOrder'");
    view = finder.findRequiredView(source, R.id.img_phone_lookOrder, "field 'imgPhoneLookOrder'");
    target.imgPhoneLookOrder = finder.castView(view, R.id.img_phone_lookOrder, "field 'imgPhoneLookOrder'");
    // The field is an EditText, so the layout view behind this id must be an EditText or a
    // subclass for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tv_myEvaluate_lockOrder, "field 'mEtMyEvaluateLockOrder'");
    target.mEtMyEvaluateLockOrder = finder.castView(view, R.id.tv_myEvaluate_lockOrder, "field 'mEtMyEvaluateLockOrder'");
    view = finder.findRequiredView(source, R.id.ll_addView_lookOrder, "field 'llAddViewLookOrder'");
    target.llAddViewLookOrder = finder.castView(view, R.id.ll_addView_lookOrder, "field 'llAddViewLookOrder'");
    view = finder.findRequiredView(source, R.id.tv_addOrder_lookOrder, "field 'tvAddOrderLookOrder'");
    target.tvAddOrderLookOrder = finder.castView(view, R.id.tv_addOrder_lookOrder, "field 'tvAddOrderLookOrder'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_lookOrder, "field 'tvEvaluateLookOrder'");
    target.tvEvaluateLookOrder = finder.castView(view, R.id.tv_evaluate_lookOrder, "field 'tvEvaluateLookOrder'");
    view = finder.findRequiredView(source, R.id.rl_driver_lookOrder, "field 'rlDriverLookOrder'");
    target.rlDriverLookOrder = finder.castView(view, R.id.rl_driver_lookOrder, "field 'rlDriverLookOrder'");
  }

  @Override public void unbind(T target) {
    // Base fields are cleared first, then the thirteen fields that bind set, in the same order.
    super.unbind(target);

    target.imgIconLookOrder = null;
    target.tvDiverNameLookOrder = null;
    target.imgStarOneLookOrder = null;
    target.tvScoreLookOrder = null;
    target.tvCarNumberLookOrder = null;
    target.tvCarNameLookOrder = null;
    target.tvEndNumberLookOrder = null;
    target.imgPhoneLookOrder = null;
    target.mEtMyEvaluateLockOrder = null;
    target.llAddViewLookOrder = null;
    target.tvAddOrderLookOrder = null;
    target.tvEvaluateLookOrder = null;
    target.rlDriverLookOrder = null;
  }
}
