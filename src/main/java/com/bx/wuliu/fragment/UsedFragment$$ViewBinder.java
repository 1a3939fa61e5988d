/*
 * Looks up, by resource id, the three views that UsedFragment's @Bind fields need in the given
 * source. Each one is cast into its field, and findRequiredView throws if a view with that id is
 * missing.
 */
package com.bx.wuliu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class UsedFragment$$ViewBinder<T extends com.bx.wuliu.fragment.UsedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_coupon, "field 'plvCoupon'");
    target.plvCoupon = finder.castView(view, R.id.plv_coupon, "field 'plvCoupon'");
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'mLlNodata'");
    target.mLlNodata = finder.castView(view, R.id.ll_nodata, "field 'mLlNodata'");
    view = finder.findRequiredView(source, R.id.message_text_tip, "field 'mTvNodata'");
    target.mTvNodata = finder.castView(view, R.id.message_text_tip, "field 'mTvNodata'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment's null checks detect that its view has been torn down.
    target.plvCoupon = null;
    target.mLlNodata = null;
    target.mTvNodata = null;
  }
}
