/*
 * Copies the name text, the delete icon and the row layout, found by id in the inflated row, onto
 * an OtherNeedMainAdapter.ViewHolder. bind looks up each id as required, so a missing id or a
 * wrong view type fails with an error naming the field.
 */
package com.bx.wuliu.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class OtherNeedMainAdapter$ViewHolder$$ViewBinder<T extends OtherNeedMainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_need, "field 'tvNeed'");
    target.tvNeed = finder.castView(view, R.id.tv_need, "field 'tvNeed'");
    view = finder.findRequiredView(source, R.id.img_delete_need, "field 'imgDeleteNeed'");
    target.imgDeleteNeed = finder.castView(view, R.id.img_delete_need, "field 'imgDeleteNeed'");
    view = finder.findRequiredView(source, R.id.rl_need, "field 'rlNeed'");
    target.rlNeed = finder.castView(view, R.id.rl_need, "field 'rlNeed'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding nulls all three fields so the holder keeps no views.
    target.tvNeed = null;
    target.imgDeleteNeed = null;
    target.rlNeed = null;
  }
}
