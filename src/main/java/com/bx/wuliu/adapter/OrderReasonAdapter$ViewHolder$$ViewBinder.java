/*
 * Wires an OrderReasonAdapter.ViewHolder to one reason row: bind finds the title and selector
 * views by id and casts them to the holder's field types, and unbind sets both fields back to
 * null.
 */
package com.bx.wuliu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class OrderReasonAdapter$ViewHolder$$ViewBinder<T extends OrderReasonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a row layout lacking either id fails during bind.
    view = finder.findRequiredView(source, R.id.tv_title_item, "field 'tvTitleItem'");
    target.tvTitleItem = finder.castView(view, R.id.tv_title_item, "field 'tvTitleItem'");
    view = finder.findRequiredView(source, R.id.img_selecter_item, "field 'imgSelecterItem'");
    target.imgSelecterItem = finder.castView(view, R.id.img_selecter_item, "field 'imgSelecterItem'");
  }

  @Override public void unbind(T target) {
    target.tvTitleItem = null;
    target.imgSelecterItem = null;
  }
}
