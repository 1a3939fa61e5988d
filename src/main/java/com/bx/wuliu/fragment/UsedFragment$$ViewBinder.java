package com.bx.wuliu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UsedFragment$$ViewBinder<T extends com.bx.wuliu.fragment.UsedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.plv_coupon, "field 'plvCoupon'");
    target.plvCoupon = (PullToRefreshListView) finder.castView(view, R.id.plv_coupon, "field 'plvCoupon'");
    view = (View) finder.findRequiredView(source, R.id.ll_nodata, "field 'mLlNodata'");
    target.mLlNodata = (LinearLayout) finder.castView(view, R.id.ll_nodata, "field 'mLlNodata'");
    view = (View) finder.findRequiredView(source, R.id.message_text_tip, "field 'mTvNodata'");
    target.mTvNodata = (TextView) finder.castView(view, R.id.message_text_tip, "field 'mTvNodata'");
  }

  @Override
  public void unbind(T target) {
    target.plvCoupon = null;
    target.mLlNodata = null;
    target.mTvNodata = null;
  }
}
