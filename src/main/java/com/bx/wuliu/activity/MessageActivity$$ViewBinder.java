/*
 * Attaches MessageActivity's four annotated views to the inflated layout and detaches them again,
 * extending the base activity's binder so inherited fields are handled too.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binder runs first, so fields declared in the base activity are set before this
        // subclass's views.
        super.bind(finder, target, source);
        // findRequiredView stops binding with an error naming the field if the layout lacks this
        // id, so a renamed id shows up at bind time.
        View view = finder.findRequiredView(source, R.id.viewPager_message, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager_message, "field 'viewPager'");
        View view2 = finder.findRequiredView(source, R.id.rg_message, "field 'mRgMessage'");
        target.mRgMessage = finder.castView(view2, R.id.rg_message, "field 'mRgMessage'");
        View view3 = finder.findRequiredView(source, R.id.rb_message_system, "field 'mRbSystem'");
        target.mRbSystem = finder.castView(view3, R.id.rb_message_system, "field 'mRbSystem'");
        View view4 = finder.findRequiredView(source, R.id.rb_message_service, "field 'mRbService'");
        target.mRbService = finder.castView(view4, R.id.rb_message_service, "field 'mRbService'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing the fields drops the activity's references to the views.
        target.viewPager = null;
        target.mRgMessage = null;
        target.mRbSystem = null;
        target.mRbService = null;
    }
}
