/*
 * Binds the withdrawal-type screen's three option rows onto the activity's fields, after the
 * parent binder binds the base activity's own views, and clears them again on unbind. Each lookup
 * is required, so a layout that lacks one of these ids fails at bind time instead of leaving a
 * null field.
 */
package com.bx.wuliu.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class WithDrawTypeActivity$$ViewBinder<T extends com.bx.wuliu.activity.WithDrawTypeActivity> extends com.bx.wuliu.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_zhifubao_withdrawtype, "field 'rlZhifubaoWithdrawtype'");
    target.rlZhifubaoWithdrawtype = finder.castView(view, R.id.rl_zhifubao_withdrawtype, "field 'rlZhifubaoWithdrawtype'");
    view = finder.findRequiredView(source, R.id.rl_weixin_withdrawtype, "field 'rlWeixinWithdrawtype'");
    target.rlWeixinWithdrawtype = finder.castView(view, R.id.rl_weixin_withdrawtype, "field 'rlWeixinWithdrawtype'");
    view = finder.findRequiredView(source, R.id.rl_yinlian_withdrawtype, "field 'rlYinlianWithdrawtype'");
    target.rlYinlianWithdrawtype = finder.castView(view, R.id.rl_yinlian_withdrawtype, "field 'rlYinlianWithdrawtype'");
  }

  /**
   * Calls the parent's unbind first, then nulls the three rows so the activity drops its
   * references to those views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rlZhifubaoWithdrawtype = null;
    target.rlWeixinWithdrawtype = null;
    target.rlYinlianWithdrawtype = null;
  }
}
