/*
 * Thin AlertDialog subclass whose protected constructor only forwards the context.
 */
package com.bx.frame.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 自定义弹出框基类
 *
 */
public class BaseDialog2 extends AlertDialog {
	protected BaseDialog2(Context context) {
		super(context);
	}
}
