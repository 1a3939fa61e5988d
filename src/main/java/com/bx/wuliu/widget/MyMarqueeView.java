/*
 * A ViewFlipper that shows one notice at a time. Every three seconds it slides the current notice
 * up and out while the next one slides in from below. setViews replaces all children and starts
 * flipping only when there are at least two, since one view has nothing to flip to.
 */
package com.bx.wuliu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 公告跑马灯：setViews 放入各条公告，每隔几秒向上滚出下一条，循环播放。
 */
public class MyMarqueeView extends ViewFlipper
{
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MyMarqueeView(Context context)
    {
        this(context, null);
    }

    public MyMarqueeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Offsets are fractions of the view's own height. The incoming view starts one height
        // below and ends in place; the outgoing view moves one height up over 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY)
    {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setViews(List<View> views)
    {
        // Flipping is stopped before the children change. A later call with zero or one view
        // therefore leaves it stopped.
        stopFlipping();
        removeAllViews();
        for (View view : views)
        {
            addView(view);
        }
        if (views.size() > 1)
        {
            startFlipping();
        }
    }
}
