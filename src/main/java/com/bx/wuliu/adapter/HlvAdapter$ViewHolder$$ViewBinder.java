/*
 * Connects HlvAdapter's row holder to its layout: bind finds the required icon, name, underline
 * and container views by id in source and casts each into its field (two ImageViews, a TextView
 * and a LinearLayout), and unbind clears all four.
 */
package com.bx.wuliu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class HlvAdapter$ViewHolder$$ViewBinder<T extends HlvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * HlvAdapter resizes llHlv right after the holder is built, so ll_hlv must be present here or
   * creating the holder fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon_hlv, "field 'imgIconHlv'");
    target.imgIconHlv = finder.castView(view, R.id.img_icon_hlv, "field 'imgIconHlv'");
    view = finder.findRequiredView(source, R.id.tv_name_hlv, "field 'tvNameHlv'");
    target.tvNameHlv = finder.castView(view, R.id.tv_name_hlv, "field 'tvNameHlv'");
    view = finder.findRequiredView(source, R.id.img_line_hlv, "field 'imgLineHlv'");
    target.imgLineHlv = finder.castView(view, R.id.img_line_hlv, "field 'imgLineHlv'");
    view = finder.findRequiredView(source, R.id.ll_hlv, "field 'llHlv'");
    target.llHlv = finder.castView(view, R.id.ll_hlv, "field 'llHlv'");
  }

  @Override public void unbind(T target) {
    target.imgIconHlv = null;
    target.tvNameHlv = null;
    target.imgLineHlv = null;
    target.llHlv = null;
  }
}
