/*
 * Finds the six views of a MyOrderFragment layout by id (the order list, the select-all checkbox
 * and its layout, the delete and cancel texts and the bottom bar), casts each to the type of its
 * field and stores it in the target. unbind sets all six back to null.
 */
package com.bx.wuliu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class MyOrderFragment$$ViewBinder<T extends com.bx.wuliu.fragment.MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error that names the quoted field if any of these ids
    // is absent from the inflated view.
    view = finder.findRequiredView(source, R.id.plv_myOrder, "field 'plvMyOrder'");
    target.plvMyOrder = finder.castView(view, R.id.plv_myOrder, "field 'plvMyOrder'");
    view = finder.findRequiredView(source, R.id.cb_checkAll_message, "field 'cbCheckAllMessage'");
    target.cbCheckAllMessage = finder.castView(view, R.id.cb_checkAll_message, "field 'cbCheckAllMessage'");
    view = finder.findRequiredView(source, R.id.ll_checkAll_message, "field 'llCheckAllMessage'");
    target.llCheckAllMessage = finder.castView(view, R.id.ll_checkAll_message, "field 'llCheckAllMessage'");
    view = finder.findRequiredView(source, R.id.tv_delete_message, "field 'tvDeleteMessage'");
    target.tvDeleteMessage = finder.castView(view, R.id.tv_delete_message, "field 'tvDeleteMessage'");
    view = finder.findRequiredView(source, R.id.tv_cancel_message, "field 'tvCancelMessage'");
    target.tvCancelMessage = finder.castView(view, R.id.tv_cancel_message, "field 'tvCancelMessage'");
    view = finder.findRequiredView(source, R.id.ll_setting_MyOrder, "field 'llSettingMyOrder'");
    target.llSettingMyOrder = finder.castView(view, R.id.ll_setting_MyOrder, "field 'llSettingMyOrder'");
  }

  /**
   * The fragment's null checks on plvMyOrder in its network callbacks rely on this clearing,
   * because replies can arrive after onDestroyView.
   */
  @Override public void unbind(T target) {
    target.plvMyOrder = null;
    target.cbCheckAllMessage = null;
    target.llCheckAllMessage = null;
    target.tvDeleteMessage = null;
    target.tvCancelMessage = null;
    target.llSettingMyOrder = null;
  }
}
