/*
 * Binds the views of a LookOrderActivity to its fourteen view fields, and clears them again. bind
 * lets the base binder fill the inherited fields first, then finds each view by resource id in
 * source and casts it to its field's type. unbind runs the base unbind and then nulls the same
 * fourteen fields, so the two lists must change together.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

/**
 * T is bounded by LookOrderActivity so the binder can write that class's package-private fields
 * directly.
 */
public class LookOrderActivity$$ViewBinder<T extends com.bx.wuliu.activity.LookOrderActivity> extends com.bx.wuliu.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before the lookups below, so fields declared in BaseActivity are bound first.
    super.bind(finder, target, source);

    // One scratch reference is reused for every lookup, and each result is stored before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails with an error naming the quoted field when source lacks the id, so
    // binding stops there rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.img_icon_lookOrder, "field 'imgIconLookOrder'");
    // castView converts to the declared field type, here CircleImageView, so a view of another
    // class at this id makes binding fail.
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
    // The layout must hold a MyRatingBar at this id, because the cast targets the field's custom
    // type.
    view = finder.findRequiredView(source, R.id.mrb_lookOrder, "field 'mrbLookOrder'");
    target.mrbLookOrder = finder.castView(view, R.id.mrb_lookOrder, "field 'mrbLookOrder'");
    view = finder.findRequiredView(source, R.id.tv_myEvaluate_lookOrder, "field 'tvMyEvaluateLookOrder'");
    target.tvMyEvaluateLookOrder = finder.castView(view, R.id.tv_myEvaluate_lookOrder, "field 'tvMyEvaluateLookOrder'");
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
    super.unbind(target);

    // Nulling the fields drops the activity's references to the views; as in bind, the base
    // class's part runs first.
    target.imgIconLookOrder = null;
    target.tvDiverNameLookOrder = null;
    target.imgStarOneLookOrder = null;
    target.tvScoreLookOrder = null;
    target.tvCarNumberLookOrder = null;
    target.tvCarNameLookOrder = null;
    target.tvEndNumberLookOrder = null;
    target.imgPhoneLookOrder = null;
    target.mrbLookOrder = null;
    target.tvMyEvaluateLookOrder = null;
    target.llAddViewLookOrder = null;
    target.tvAddOrderLookOrder = null;
    target.tvEvaluateLookOrder = null;
    target.rlDriverLookOrder = null;
  }
}
