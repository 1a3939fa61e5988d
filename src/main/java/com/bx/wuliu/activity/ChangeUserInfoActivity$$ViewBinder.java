/*
 * Binds the single edit field of the edit screen to ChangeUserInfoActivity after the base binder's
 * views, and clears it again on unbind.
 */
package com.bx.wuliu.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class ChangeUserInfoActivity$$ViewBinder<T extends ChangeUserInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Fails naming the field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.etv_name_content_userinfo, "field 'etvNameContentUserinfo'");
    target.etvNameContentUserinfo = finder.castView(view, R.id.etv_name_content_userinfo, "field 'etvNameContentUserinfo'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etvNameContentUserinfo = null;
  }
}
