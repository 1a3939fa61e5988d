/*
 * Wires a MessageAdapter.ViewHolder to the views of one message row: bind looks up each required
 * view by its id in the source and stores it in the matching holder field, and unbind clears the
 * same four fields.
 */
package com.bx.wuliu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_item_message, "field 'tvTitleItemMessage'");
    target.tvTitleItemMessage = finder.castView(view, R.id.tv_title_item_message, "field 'tvTitleItemMessage'");
    view = finder.findRequiredView(source, R.id.tv_time_item_message, "field 'tvTimeItemMessage'");
    target.tvTimeItemMessage = finder.castView(view, R.id.tv_time_item_message, "field 'tvTimeItemMessage'");
    view = finder.findRequiredView(source, R.id.tv_content_item_message, "field 'tvContentItemMessage'");
    target.tvContentItemMessage = finder.castView(view, R.id.tv_content_item_message, "field 'tvContentItemMessage'");
    // The delete view is stored with no cast because its holder field is typed as a plain View,
    // not as a widget subclass.
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'delete'");
    target.delete = view;
  }

  @Override public void unbind(T target) {
    target.tvTitleItemMessage = null;
    target.tvTimeItemMessage = null;
    target.tvContentItemMessage = null;
    target.delete = null;
  }
}
