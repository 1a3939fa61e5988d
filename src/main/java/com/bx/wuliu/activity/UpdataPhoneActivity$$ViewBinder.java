/*
 * Binds the six views of the phone-change screen (two hints, the phone and code boxes, the code
 * trigger and the submit view) into the activity after the base binder has run. unbind reverses
 * this by nulling the same six fields, so the activity no longer references those views.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class UpdataPhoneActivity$$ViewBinder<T extends UpdataPhoneActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder goes first, so base-class view fields are assigned before this
        // screen's fields.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_hint1_updataPhone, "field 'tvHint1UpdataPhone'");
        // Each lookup fails with the quoted field name if the id is missing from the layout, and
        // castView fails the same way if the view cannot be assigned to the field's declared type.
        target.tvHint1UpdataPhone = finder.castView(view, R.id.tv_hint1_updataPhone, "field 'tvHint1UpdataPhone'");
        view = finder.findRequiredView(source, R.id.etv_phone_upDataPhone, "field 'etvPhoneUpDataPhone'");
        target.etvPhoneUpDataPhone = finder.castView(view, R.id.etv_phone_upDataPhone, "field 'etvPhoneUpDataPhone'");
        view = finder.findRequiredView(source, R.id.tv_code_updataPhone, "field 'tvCodeUpdataPhone'");
        target.tvCodeUpdataPhone = finder.castView(view, R.id.tv_code_updataPhone, "field 'tvCodeUpdataPhone'");
        view = finder.findRequiredView(source, R.id.etv_code_updataPhone, "field 'etvCodeUpdataPhone'");
        target.etvCodeUpdataPhone = finder.castView(view, R.id.etv_code_updataPhone, "field 'etvCodeUpdataPhone'");
        view = finder.findRequiredView(source, R.id.btn_updataPhone, "field 'btnUpdataPhone'");
        target.btnUpdataPhone = finder.castView(view, R.id.btn_updataPhone, "field 'btnUpdataPhone'");
        view = finder.findRequiredView(source, R.id.tv_hint2_updataPhone, "field 'tvHint2UpdataPhone'");
        target.tvHint2UpdataPhone = finder.castView(view, R.id.tv_hint2_updataPhone, "field 'tvHint2UpdataPhone'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // After the parent clears its fields, these six are set to null, so any later access from
        // the activity sees null rather than a view.
        target.tvHint1UpdataPhone = null;
        target.etvPhoneUpDataPhone = null;
        target.tvCodeUpdataPhone = null;
        target.etvCodeUpdataPhone = null;
        target.btnUpdataPhone = null;
        target.tvHint2UpdataPhone = null;
    }
}
