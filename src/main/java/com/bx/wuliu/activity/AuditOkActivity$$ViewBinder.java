/*
 * Binds the two text views that AuditOkActivity fills with the user's name and id, after the base
 * binder sets up the title bar, and releases them on unbind.
 */
package com.bx.wuliu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class AuditOkActivity$$ViewBinder<T extends com.bx.wuliu.activity.AuditOkActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_name_auditOk, "field 'tvNameAuditOk'");
    target.tvNameAuditOk = finder.castView(view, R.id.tv_name_auditOk, "field 'tvNameAuditOk'");
    view = finder.findRequiredView(source, R.id.tv_id_auditOk, "field 'tvIdAuditOk'");
    target.tvIdAuditOk = finder.castView(view, R.id.tv_id_auditOk, "field 'tvIdAuditOk'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only this class's fields are cleared here, because super.unbind has already cleared the
    // title bar fields.
    target.tvNameAuditOk = null;
    target.tvIdAuditOk = null;
  }
}
