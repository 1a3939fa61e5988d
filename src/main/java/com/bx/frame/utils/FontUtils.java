package com.bx.frame.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {

	/**
	 * 给 view 及其子控件中的文字设置字体：应用没有自带字体，用系统默认字体并保留原有粗细样式
	 */
	public static void logingViewFont(View view) {
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			int style = textView.getTypeface() == null ? Typeface.NORMAL : textView.getTypeface().getStyle();
			textView.setTypeface(Typeface.DEFAULT, style);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				logingViewFont(group.getChildAt(i));
			}
		}
	}
}
