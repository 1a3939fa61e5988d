/*
 * Binds AuditActivity's image view after the base binder has set up the shared title bar fields.
 * Unbind nulls it again so the activity keeps no reference to the view.
 */
package com.bx.wuliu.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class AuditActivity$$ViewBinder<T extends com.bx.wuliu.activity.AuditActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.img_audit, "field 'imgAudit'");
    target.imgAudit = finder.castView(view, R.id.img_audit, "field 'imgAudit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.imgAudit = null;
  }
}
