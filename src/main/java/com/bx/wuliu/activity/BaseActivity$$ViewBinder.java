/*
 * Fills the title bar fields declared by BaseActivity; each subclass binder reaches this by
 * calling super.bind first. Unbind sets all eight fields back to null.
 */
package com.bx.wuliu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class BaseActivity$$ViewBinder<T extends com.bx.wuliu.activity.BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Every lookup here is required, so any layout used by a BaseActivity subclass must contain
    // all eight ids, including those a screen hides. A single missing id fails the whole bind.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is a plain View, so the found view is assigned without a cast.
    target.view = view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.img_search, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.img_center, "field 'imgCenter'");
    target.imgCenter = finder.castView(view, R.id.img_center, "field 'imgCenter'");
    view = finder.findRequiredView(source, R.id.tv_msg_nums, "field 'tvMsgNums'");
    target.tvMsgNums = finder.castView(view, R.id.tv_msg_nums, "field 'tvMsgNums'");
  }

  @Override public void unbind(T target) {
    // Subclass unbinders call this first and then clear their own fields.
    target.view = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.tvOk = null;
    target.imgSearch = null;
    target.imgCenter = null;
    target.tvMsgNums = null;
  }
}
