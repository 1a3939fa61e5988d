package com.bx.wuliu.dialog;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 横向的滚轮选择器，左右拖动选择
 */
public class HorizontalPickerView extends PickerView
{
    public HorizontalPickerView(Context context)
    {
        this(context, null);
    }

    public HorizontalPickerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        horizontal = true;
    }
}
