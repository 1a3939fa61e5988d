/*
 * Attaches the seven annotated views of the message detail screen to the inflated layout and
 * clears them again on unbind. These are four text labels (type, title, time and content) and
 * three relative layouts. The base activity's binder handles the inherited fields first in both
 * directions.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class MessageMoreActivity$$ViewBinder<T extends MessageMoreActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // Each view is looked up as required and cast to the field's declared type. A missing id
        // or a mismatched widget class in the layout therefore stops binding with an error that
        // names the field.
        View view = finder.findRequiredView(source, R.id.tv_type_messagemore, "field 'tvTypeMessagemore'");
        target.tvTypeMessagemore = finder.castView(view, R.id.tv_type_messagemore, "field 'tvTypeMessagemore'");
        View view2 = finder.findRequiredView(source, R.id.tv_title_messagemore, "field 'tvTitleMessagemore'");
        target.tvTitleMessagemore = finder.castView(view2, R.id.tv_title_messagemore, "field 'tvTitleMessagemore'");
        View view3 = finder.findRequiredView(source, R.id.tv_time_messagemore, "field 'tvTimeMessagemore'");
        target.tvTimeMessagemore = finder.castView(view3, R.id.tv_time_messagemore, "field 'tvTimeMessagemore'");
        View view4 = finder.findRequiredView(source, R.id.llt, "field 'llt'");
        target.llt = finder.castView(view4, R.id.llt, "field 'llt'");
        View view5 = finder.findRequiredView(source, R.id.tv_content_messagemore, "field 'tvContentMessagemore'");
        target.tvContentMessagemore = finder.castView(view5, R.id.tv_content_messagemore, "field 'tvContentMessagemore'");
        View view6 = finder.findRequiredView(source, R.id.llt1, "field 'llt1'");
        target.llt1 = finder.castView(view6, R.id.llt1, "field 'llt1'");
        View view7 = finder.findRequiredView(source, R.id.rl_zong, "field 'rlZong'");
        target.rlZong = finder.castView(view7, R.id.rl_zong, "field 'rlZong'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after the base unbind releases every view reference this subclass
        // holds.
        super.unbind(target);
        target.tvTypeMessagemore = null;
        target.tvTitleMessagemore = null;
        target.tvTimeMessagemore = null;
        target.llt = null;
        target.tvContentMessagemore = null;
        target.llt1 = null;
        target.rlZong = null;
    }
}
