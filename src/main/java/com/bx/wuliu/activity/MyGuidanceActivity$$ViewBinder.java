/*
 * Binds the guidance screen's pager, indicator row, frame and enter button into
 * MyGuidanceActivity's fields. It implements ButterKnife.ViewBinder directly instead of extending
 * a base binder, because MyGuidanceActivity extends Activity and has no inherited bound fields.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class MyGuidanceActivity$$ViewBinder<T extends MyGuidanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required: a missing id throws with the quoted field name.
        view = finder.findRequiredView(source, R.id.vp_guidance, "field 'vpGuidance'");
        target.vpGuidance = finder.castView(view, R.id.vp_guidance, "field 'vpGuidance'");
        view = finder.findRequiredView(source, R.id.ll_guidance, "field 'llGuidance'");
        target.llGuidance = finder.castView(view, R.id.ll_guidance, "field 'llGuidance'");
        view = finder.findRequiredView(source, R.id.fm_guidance, "field 'fmGuidance'");
        target.fmGuidance = finder.castView(view, R.id.fm_guidance, "field 'fmGuidance'");
        view = finder.findRequiredView(source, R.id.tv_btn_guidance, "field 'tvBtnGuidance'");
        target.tvBtnGuidance = finder.castView(view, R.id.tv_btn_guidance, "field 'tvBtnGuidance'");
    }

    @Override
    public void unbind(T target) {
        // unbind only nulls the four fields; there is no base unbind to call.
        target.vpGuidance = null;
        target.llGuidance = null;
        target.fmGuidance = null;
        target.tvBtnGuidance = null;
    }
}
