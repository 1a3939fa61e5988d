/*
 * Copies three views found by id in the inflated row onto an OtherNeedAdapter.ViewHolder, and
 * clears them again. bind looks up each id as required, so a missing id or a wrong view type fails
 * with an error naming the field.
 */
package com.bx.wuliu.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class OtherNeedAdapter$ViewHolder$$ViewBinder<T extends OtherNeedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_need, "field 'tvNeed'");
    target.tvNeed = finder.castView(view, R.id.tv_need, "field 'tvNeed'");
    view = finder.findRequiredView(source, R.id.ck_need, "field 'ckNeed'");
    target.ckNeed = finder.castView(view, R.id.ck_need, "field 'ckNeed'");
    view = finder.findRequiredView(source, R.id.rl_need, "field 'rlNeed'");
    target.rlNeed = finder.castView(view, R.id.rl_need, "field 'rlNeed'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding drops the holder's view references, leaving its fields null until it is bound
    // again.
    target.tvNeed = null;
    target.ckNeed = null;
    target.rlNeed = null;
  }
}
