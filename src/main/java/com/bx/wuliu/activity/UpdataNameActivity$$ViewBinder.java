/*
 * Copies the three views of the real-name screen into the activity's fields after the base binder
 * fills its own, and clears them again on unbind.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class UpdataNameActivity$$ViewBinder<T extends UpdataNameActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so fields declared by the base activity are set before
        // this screen's own.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.etv_name_updataName, "field 'etvNameUpdataName'");
        // findRequiredView fails with the quoted field name if the layout lacks the id, and
        // castView fails the same way if the view does not fit the field's type.
        target.etvNameUpdataName = finder.castView(view, R.id.etv_name_updataName, "field 'etvNameUpdataName'");
        view = finder.findRequiredView(source, R.id.etv_idNumber_updataName, "field 'etvIdNumberUpdataName'");
        target.etvIdNumberUpdataName = finder.castView(view, R.id.etv_idNumber_updataName, "field 'etvIdNumberUpdataName'");
        view = finder.findRequiredView(source, R.id.tv_examine_updataName, "field 'tvExamineUpdataName'");
        target.tvExamineUpdataName = finder.castView(view, R.id.tv_examine_updataName, "field 'tvExamineUpdataName'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.etvNameUpdataName = null;
        target.etvIdNumberUpdataName = null;
        target.tvExamineUpdataName = null;
    }
}
