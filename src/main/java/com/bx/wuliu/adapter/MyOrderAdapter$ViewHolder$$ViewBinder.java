/*
 * Wires a MyOrderAdapter.ViewHolder to one order row: bind finds each required view by its id in
 * the source and casts it to the type of the matching holder field, and unbind sets all nine
 * fields back to null.
 */
package com.bx.wuliu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description that the finder uses when it reports a missing view
    // or a failed cast. A row layout that lacks one of these ids therefore fails during bind
    // rather than later in getView.
    view = finder.findRequiredView(source, R.id.img_selector_myOrder, "field 'imgSelectorMyOrder'");
    target.imgSelectorMyOrder = finder.castView(view, R.id.img_selector_myOrder, "field 'imgSelectorMyOrder'");
    view = finder.findRequiredView(source, R.id.tv_driverNmae_order, "field 'tvDriverNmaeOrder'");
    target.tvDriverNmaeOrder = finder.castView(view, R.id.tv_driverNmae_order, "field 'tvDriverNmaeOrder'");
    view = finder.findRequiredView(source, R.id.tv_carNmae_order, "field 'tvCarNmaeOrder'");
    target.tvCarNmaeOrder = finder.castView(view, R.id.tv_carNmae_order, "field 'tvCarNmaeOrder'");
    view = finder.findRequiredView(source, R.id.tv_flag_order, "field 'tvFlagOrder'");
    target.tvFlagOrder = finder.castView(view, R.id.tv_flag_order, "field 'tvFlagOrder'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_time_order, "field 'tvTimeOrder'");
    target.tvTimeOrder = finder.castView(view, R.id.tv_time_order, "field 'tvTimeOrder'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.ll_start_myOrder, "field 'llStartMyOrder'");
    target.llStartMyOrder = finder.castView(view, R.id.ll_start_myOrder, "field 'llStartMyOrder'");
    // The lv_order view is cast to the ListView field, which MyOrderAdapter fills with an
    // EndAddressOrder adapter built from each order's receive addresses.
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgSelectorMyOrder = null;
    target.tvDriverNmaeOrder = null;
    target.tvCarNmaeOrder = null;
    target.tvFlagOrder = null;
    target.ll = null;
    target.tvTimeOrder = null;
    target.tvStart = null;
    target.llStartMyOrder = null;
    target.lvOrder = null;
  }
}
