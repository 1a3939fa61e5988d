/*
 * Looks up the four views of a CarMainFragment layout by id, casts each to the type of its field
 * and stores it in the target. unbind clears the same four fields.
 */
package com.bx.wuliu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class CarMainFragment$$ViewBinder<T extends com.bx.wuliu.fragment.CarMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error that names the quoted field when the id is
    // missing, so the inflated layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.tv_zaizhong, "field 'tvZaizhong'");
    target.tvZaizhong = finder.castView(view, R.id.tv_zaizhong, "field 'tvZaizhong'");
    view = finder.findRequiredView(source, R.id.ll_zaizhogng, "field 'llZaizhogng'");
    target.llZaizhogng = finder.castView(view, R.id.ll_zaizhogng, "field 'llZaizhogng'");
    view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvLength = finder.castView(view, R.id.tv_length, "field 'tvLength'");
  }

  /**
   * Reached through ButterKnife.unbind in CarMainFragment.onDestroyView, so the fragment drops its
   * references to the destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.imgCar = null;
    target.tvZaizhong = null;
    target.llZaizhogng = null;
    target.tvLength = null;
  }
}
