/*
 * Connects HlvCarSizeAdapter's row holder to its layout: bind finds the required views tv_name and
 * ll by id in source and casts them into tvName and ll, and unbind clears both.
 */
package com.bx.wuliu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class HlvCarSizeAdapter$ViewHolder$$ViewBinder<T extends HlvCarSizeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.ll = null;
  }
}
