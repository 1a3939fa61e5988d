/*
 * Binds the order list view into MyOrderActivity after the base binder fills the inherited fields,
 * and nulls it in unbind after the base unbind. A missing plv_myOrder id throws during bind.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.plv_myOrder, "field 'plvMyOrder'");
        target.plvMyOrder = finder.castView(view, R.id.plv_myOrder, "field 'plvMyOrder'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.plvMyOrder = null;
    }
}
