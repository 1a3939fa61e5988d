/*
 * Shows the real-name verification screen: a layout with an image, the real-name string as title,
 * and the title bar's right-hand button hidden, so the screen offers no action.
 */
package com.bx.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class AuditActivity extends BaseActivity {// 实名认证
	@Bind(R.id.img_audit) ImageView imgAudit;
	
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_audit);
	}
	
	@Override
	public void initData() {
		super.initData();
		setTitle(getResources().getString(R.string.activity_account_realName));
		tvOk.setVisibility(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
