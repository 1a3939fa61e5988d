package com.bx.frame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 界面基类：onCreate 中依次 setRootView()、绑定控件、initData()、initWidget()
 */
public abstract class BxBaseActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRootView();
		// 运行时类的 $$ViewBinder 连同父类 BaseActivity 的控件一起绑定，子类再次 bind 只是重新赋值
		ButterKnife.bind(this);
		initData();
		initWidget();
	}

	/**
	 * 设置布局 setContentView
	 */
	public abstract void setRootView();

	/**
	 * 初始化数据
	 */
	public void initData() {
	}

	/**
	 * 初始化控件
	 */
	public void initWidget() {
	}

	@Override
	public void onClick(View v) {
	}
}
