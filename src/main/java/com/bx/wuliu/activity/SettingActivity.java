/*
 * Presents the settings screen, where six rows send their taps to one onClick that opens web
 * pages, other screens or a logout confirmation. ButterKnife binds the views in onCreate, initData
 * sets the title and hides the inherited tvOk button, and initWidget registers this activity as
 * the click listener for every row. The about-us and user-rule page addresses come from the
 * HttpUtil singleton.
 */
package com.bx.wuliu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.bx.wuliu.util.HttpUtil;

public class SettingActivity extends BaseActivity {
	@Bind(R.id.rl_account_setting)
	RelativeLayout rlAccountSetting;
	@Bind(R.id.rl_user_setting)
	RelativeLayout rlUserSetting;
	@Bind(R.id.rl_money_setting)
	RelativeLayout rlMoneySetting;
	@Bind(R.id.rl_backIdea_setting)
	RelativeLayout rlBackIdeaSetting;
	@Bind(R.id.rl_aboutMIne_setting)
	RelativeLayout rlAboutMIneSetting;
	@Bind(R.id.tv_logout_setting)
	TextView tvLogoutSetting;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_setting);

	}

	@Override
	public void initData() {
		super.initData();
		setTitle(getResources().getString(R.string.activity_setting_title));
		tvOk.setVisibility(View.GONE);

	}

	@Override
	public void initWidget() {
		super.initWidget();
		rlAboutMIneSetting.setOnClickListener(this);
		rlAccountSetting.setOnClickListener(this);
		rlBackIdeaSetting.setOnClickListener(this);
		rlMoneySetting.setOnClickListener(this);
		rlUserSetting.setOnClickListener(this);
		tvLogoutSetting.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// This WebViewActivity intent is used unchanged only by the about and user-rule cases,
		// which add title and url extras; the feedback case replaces it, and the account and
		// ZiFeiShuoMing cases start their own intents.
		Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
		HttpUtil hu = HttpUtil.getInstance();

		switch (v.getId()) {
		case R.id.rl_aboutMIne_setting:// 关于我们
			intent.putExtra("title", getResources().getString(R.string.activity_setting_aboutMine));
			intent.putExtra("url", hu.getAbountus());
			startActivity(intent);
			break;
		case R.id.rl_account_setting:// 账号设置
			startActivity(new Intent(SettingActivity.this, AccountActivity.class));
			break;
		case R.id.rl_backIdea_setting:// 意见反馈
			intent = new Intent(SettingActivity.this, BackIdeaActivity.class);
			intent.putExtra("title", getResources().getString(R.string.activity_setting_backIdea));
			startActivity(intent);
			break;
		case R.id.rl_money_setting:// 资费说明
			 startActivity(new Intent(SettingActivity.this, ZiFeiShuoMing.class));
			break;
		case R.id.rl_user_setting:// 用户守则
			intent.putExtra("title", getResources().getString(R.string.activity_setting_user));
			// Writes the user-rule URL to the verbose log before it is passed as the url extra.
			Log.v("用户守则", "用户守则" + hu.getUserRule());
			intent.putExtra("url", hu.getUserRule());
			startActivity(intent);
			break;
		case R.id.tv_logout_setting:// 退出登录
			showLogoutDialog();
			break;

		default:
			break;
		}

	}

	/**
	 * Confirming calls app.exit() and then starts MainActivity. The cancel button has no listener,
	 * so it only closes the dialog.
	 */
	private void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.activity_setting_loginOut));
		builder.setPositiveButton(getResources().getString(R.string.view_include_ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				app.exit();
				startActivity(new Intent(SettingActivity.this, MainActivity.class));
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.view_include_cancel), null);
		builder.create().show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
