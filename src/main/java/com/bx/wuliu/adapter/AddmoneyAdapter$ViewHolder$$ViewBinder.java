/*
 * Connects the AddmoneyAdapter row holder to its layout: bind finds the required view with id
 * tv_addMoney in source and casts it into tvAddMoney, and unbind clears that reference again.
 */
package com.bx.wuliu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class AddmoneyAdapter$ViewHolder$$ViewBinder<T extends AddmoneyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_addMoney, "field 'tvAddMoney'");
    target.tvAddMoney = finder.castView(view, R.id.tv_addMoney, "field 'tvAddMoney'");
  }

  @Override public void unbind(T target) {
    target.tvAddMoney = null;
  }
}
