/*
 * Binds the fee-description screen's views onto the activity's fields, after the parent binder
 * binds the base activity's views. These are the tab strip, the lazy-loading pager, the price and
 * distance text views, and two containers for the optional special-size and extra-requirement
 * sections together with their text views. Every lookup is required, so a missing id makes binding
 * fail. Unbind first runs the parent's unbind and then nulls every field bound here.
 */
package com.bx.wuliu.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.bx.wuliu.weight.lanjiazai.LazyViewPager;

public class ZiFeiShuoMing$$ViewBinder<T extends com.bx.wuliu.activity.ZiFeiShuoMing> extends com.bx.wuliu.activity.BaseActivity$$ViewBinder<T> {
  /**
   * Order of lookups does not matter; each pair finds the view by id and casts it to the field's
   * declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_jia, "field 'tvJia'");
    target.tvJia = finder.castView(view, R.id.tv_jia, "field 'tvJia'");
    view = finder.findRequiredView(source, R.id.tv_feiyongshuoming, "field 'tvFeiyongshuoming'");
    target.tvFeiyongshuoming = finder.castView(view, R.id.tv_feiyongshuoming, "field 'tvFeiyongshuoming'");
    // These two containers are bound separately from their text views so the activity can hide a
    // whole section, label included, when its text is empty.
    view = finder.findRequiredView(source, R.id.ll_teshuguige, "field 'mLlTeshuguige'");
    target.mLlTeshuguige = finder.castView(view, R.id.ll_teshuguige, "field 'mLlTeshuguige'");
    view = finder.findRequiredView(source, R.id.tv_teshuguige, "field 'tvTeshuguige'");
    target.tvTeshuguige = finder.castView(view, R.id.tv_teshuguige, "field 'tvTeshuguige'");
    view = finder.findRequiredView(source, R.id.ll_ewaixuqiu, "field 'mLlEwaixuqiu'");
    target.mLlEwaixuqiu = finder.castView(view, R.id.ll_ewaixuqiu, "field 'mLlEwaixuqiu'");
    view = finder.findRequiredView(source, R.id.tv_ewaixuqiu, "field 'tvEwaixuqiu'");
    target.tvEwaixuqiu = finder.castView(view, R.id.tv_ewaixuqiu, "field 'tvEwaixuqiu'");
    view = finder.findRequiredView(source, R.id.tv_startMoney, "field 'tvStartMoney'");
    target.tvStartMoney = finder.castView(view, R.id.tv_startMoney, "field 'tvStartMoney'");
    // The field name and the layout id differ here; the id ends in kilometre, while the field is
    // tvStartKilo.
    view = finder.findRequiredView(source, R.id.tv_startkilometre, "field 'tvStartKilo'");
    target.tvStartKilo = finder.castView(view, R.id.tv_startkilometre, "field 'tvStartKilo'");
    view = finder.findRequiredView(source, R.id.tv_otherMoney, "field 'tvOtherMoney'");
    target.tvOtherMoney = finder.castView(view, R.id.tv_otherMoney, "field 'tvOtherMoney'");
  }

  /**
   * Clears exactly the eleven fields set in bind, so none keeps a view reference after the
   * activity unbinds.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabLayout = null;
    target.viewPager = null;
    target.tvJia = null;
    target.tvFeiyongshuoming = null;
    target.mLlTeshuguige = null;
    target.tvTeshuguige = null;
    target.mLlEwaixuqiu = null;
    target.tvEwaixuqiu = null;
    target.tvStartMoney = null;
    target.tvStartKilo = null;
    target.tvOtherMoney = null;
  }
}
