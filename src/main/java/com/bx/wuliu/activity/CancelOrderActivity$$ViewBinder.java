/*
 * Looks up the three views of the order-cancel screen in the inflated layout and stores them in
 * CancelOrderActivity's fields, after the base binder has filled the inherited ones. unbind
 * reverses this by clearing the same fields.
 */
package com.bx.wuliu.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class CancelOrderActivity$$ViewBinder<T extends CancelOrderActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field name if the id is absent from the layout, so
   * renaming an id in the XML breaks binding here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_cancelNO_cancelOrder, "field 'tvCancelNOCancelOrder'");
    target.tvCancelNOCancelOrder = finder.castView(view, R.id.tv_cancelNO_cancelOrder, "field 'tvCancelNOCancelOrder'");
    view = finder.findRequiredView(source, R.id.tv_cancelOK_cancelOrder, "field 'tvCancelOKCancelOrder'");
    target.tvCancelOKCancelOrder = finder.castView(view, R.id.tv_cancelOK_cancelOrder, "field 'tvCancelOKCancelOrder'");
    view = finder.findRequiredView(source, R.id.lv_cancelOrder, "field 'lvCancelOrder'");
    target.lvCancelOrder = finder.castView(view, R.id.lv_cancelOrder, "field 'lvCancelOrder'");
  }

  /**
   * Nulls the fields after the base unbind so the activity holds no view references.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvCancelNOCancelOrder = null;
    target.tvCancelOKCancelOrder = null;
    target.lvCancelOrder = null;
  }
}
