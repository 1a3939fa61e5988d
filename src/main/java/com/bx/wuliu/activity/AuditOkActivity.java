/*
 * Shows a verified identity: under the real-name title it displays the real name and identity id
 * from the user info on the application object, with no action button.
 */
package com.bx.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class AuditOkActivity extends BaseActivity {// 认证成功
	@Bind(R.id.tv_name_auditOk) TextView tvNameAuditOk;
	@Bind(R.id.tv_id_auditOk) TextView tvIdAuditOk;
	
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_audit_ok);
	}
	
	@Override
	public void initData() {
		super.initData();
		setTitle(getResources().getString(R.string.activity_account_realName));
		tvOk.setVisibility(View.GONE);
		// app is assigned in BaseActivity.initData, which the super call above runs first, so it
		// is already set here.
		tvNameAuditOk.setText(app.getUserInfo().getRealname());
		tvIdAuditOk.setText(app.getUserInfo().getIdentityid());
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
