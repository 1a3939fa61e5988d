/*
 * A ViewPager subclass that adds nothing: both constructors pass straight to ViewPager, so in a
 * layout it behaves exactly as ViewPager does.
 */
package com.bx.wuliu.weight.lanjiazai;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 配合 TabLayout 的 ViewPager。页面的数据懒加载由 BaseFragment 在页面显示时做
 * （lazyInitData），这里只负责翻页。
 */
public class LazyViewPager extends ViewPager
{
    public LazyViewPager(Context context)
    {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
