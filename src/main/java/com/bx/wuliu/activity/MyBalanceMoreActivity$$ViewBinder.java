/*
 * Binds MyBalanceMoreActivity's one required field, the PullToRefreshListView plb_myBalanceMore,
 * after the BaseActivity binder fills the inherited fields. unbind nulls that field again after
 * the base unbinds.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyBalanceMoreActivity$$ViewBinder<T extends com.bx.wuliu.activity.MyBalanceMoreActivity> extends com.bx.wuliu.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.plb_myBalanceMore, "field 'plbMyBalanceMore'");
    target.plbMyBalanceMore = finder.castView(view, R.id.plb_myBalanceMore, "field 'plbMyBalanceMore'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.plbMyBalanceMore = null;
  }
}
