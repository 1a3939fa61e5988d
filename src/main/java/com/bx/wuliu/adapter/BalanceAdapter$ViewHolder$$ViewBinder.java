/*
 * Connects BalanceAdapter's row holder to its layout: bind looks up four required views by id in
 * source (title, number, time and flag) and casts each into its matching TextView field, and
 * unbind sets all four back to null.
 */
package com.bx.wuliu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class BalanceAdapter$ViewHolder$$ViewBinder<T extends BalanceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call stops binding with an error naming the field if its id is absent,
   * so every one of these ids must exist in item_balance.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_item, "field 'tvTitleItem'");
    target.tvTitleItem = finder.castView(view, R.id.tv_title_item, "field 'tvTitleItem'");
    view = finder.findRequiredView(source, R.id.tv_number_item, "field 'tvNumberItem'");
    target.tvNumberItem = finder.castView(view, R.id.tv_number_item, "field 'tvNumberItem'");
    view = finder.findRequiredView(source, R.id.tv_time_item, "field 'tvTimeItem'");
    target.tvTimeItem = finder.castView(view, R.id.tv_time_item, "field 'tvTimeItem'");
    view = finder.findRequiredView(source, R.id.tv_flag_item, "field 'tvFlagItem'");
    target.tvFlagItem = finder.castView(view, R.id.tv_flag_item, "field 'tvFlagItem'");
  }

  @Override public void unbind(T target) {
    target.tvTitleItem = null;
    target.tvNumberItem = null;
    target.tvTimeItem = null;
    target.tvFlagItem = null;
  }
}
