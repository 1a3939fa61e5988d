package com.bx.wuliu.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.bx.wuliu.R;
import com.bx.wuliu.weight.lanjiazai.LazyViewPager;

public class MessageActivity$$ViewBinder<T extends MessageActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view = (View) finder.findRequiredView(source, R.id.viewPager_message, "field 'viewPager'");
        target.viewPager = (LazyViewPager) finder.castView(view, R.id.viewPager_message, "field 'viewPager'");
        View view2 = (View) finder.findRequiredView(source, R.id.rg_message, "field 'mRgMessage'");
        target.mRgMessage = (RadioGroup) finder.castView(view2, R.id.rg_message, "field 'mRgMessage'");
        View view3 = (View) finder.findRequiredView(source, R.id.rb_message_system, "field 'mRbSystem'");
        target.mRbSystem = (BGABadgeRadioButton) finder.castView(view3, R.id.rb_message_system, "field 'mRbSystem'");
        View view4 = (View) finder.findRequiredView(source, R.id.rb_message_service, "field 'mRbService'");
        target.mRbService = (BGABadgeRadioButton) finder.castView(view4, R.id.rb_message_service, "field 'mRbService'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.viewPager = null;
        target.mRgMessage = null;
        target.mRbSystem = null;
        target.mRbService = null;
    }
}
