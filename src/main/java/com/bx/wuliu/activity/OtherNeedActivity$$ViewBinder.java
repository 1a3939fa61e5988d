/*
 * Binds the other-needs screen's list, confirm button and text field to their layout views after
 * the base binder has run. On unbind it nulls the same three fields so the activity drops its view
 * references.
 */
package com.bx.wuliu.activity;

import android.view.View;

import com.bx.wuliu.R;

public class OtherNeedActivity$$ViewBinder<T extends com.bx.wuliu.activity.OtherNeedActivity> extends com.bx.wuliu.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // Cast to the field's declared type, which is a Button for tvOkNeed.
    view = finder.findRequiredView(source, R.id.tv_ok_need, "field 'tvOkNeed'");
    target.tvOkNeed = finder.castView(view, R.id.tv_ok_need, "field 'tvOkNeed'");
    view = finder.findRequiredView(source, R.id.etv_other_main, "field 'etvOtherMain'");
    target.etvOtherMain = finder.castView(view, R.id.etv_other_main, "field 'etvOtherMain'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv = null;
    target.tvOkNeed = null;
    target.etvOtherMain = null;
  }
}
