/*
 * Modal loading dialog that shows a looping frame animation above one line of text on a
 * transparent window. The constructor only stores the text and the context and turns off
 * cancel-on-outside-touch. The views are built in onCreate, which the dialog framework runs when
 * the dialog is first shown, so the text is read from the field at that moment.
 */
package com.bx.frame.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bx.frame.R;

public class LoadingDialog extends BaseDialog2{
	String content;
	Context context;
	TextView tv;

	public LoadingDialog(Context context, String content) {
		super(context);
		this.content = content;
		this.context = context;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		ImageView img = (ImageView) this.findViewById(R.id.img);
		img.setImageResource(R.drawable.anim_loading);
		// The cast needs anim_loading to be a frame animation drawable, otherwise a
		// ClassCastException is thrown here.
		AnimationDrawable animationDrawable = (AnimationDrawable) img
				.getDrawable();
		animationDrawable.start();
		tv = (TextView) findViewById(R.id.text);
		tv.setText(content);
	}
}
