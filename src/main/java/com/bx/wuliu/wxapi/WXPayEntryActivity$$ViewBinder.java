/*
 * A ButterKnife binder: bind looks up the required R.id.tv_result view and assigns it to the
 * activity's tvResult field, and unbind clears that field.
 */
package com.bx.wuliu.wxapi;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class WXPayEntryActivity$$ViewBinder<T extends com.bx.wuliu.wxapi.WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
  }

  @Override public void unbind(T target) {
    target.tvResult = null;
  }
}
