/*
 * Connects AppealActivity's feedback input and appeal remark label to views in its layout. The
 * base binder fills the shared title bar fields first, and unbind clears both references again.
 */
package com.bx.wuliu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class AppealActivity$$ViewBinder<T extends com.bx.wuliu.activity.AppealActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails the bind if the layout has no view with this id. The quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.etv_feedback_feedback, "field 'etvFeedbackFeedback'");
    target.etvFeedbackFeedback = finder.castView(view, R.id.etv_feedback_feedback, "field 'etvFeedbackFeedback'");
    view = finder.findRequiredView(source, R.id.tv_remark_appeal, "field 'mTvRemarkAppeal'");
    target.mTvRemarkAppeal = finder.castView(view, R.id.tv_remark_appeal, "field 'mTvRemarkAppeal'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etvFeedbackFeedback = null;
    target.mTvRemarkAppeal = null;
  }
}
