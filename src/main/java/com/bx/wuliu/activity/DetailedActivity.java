/*
 * Shows a cost breakdown from three intent extras: amount, mileage and payment method. initData
 * formats them into five labels. The amount is reused for the total and the mileage charge, and
 * shown negated as the payment deduction. The activity has no input handling of its own beyond the
 * base class, and it hides the base OK button.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;

/**
 * 功能：明细
 */
public class DetailedActivity extends BaseActivity {

	/**
	 * 金额
	 */
	@Bind(R.id.tv_money_detailed)
	TextView tvMoneyDetailed;
	/**
	 * 行驶里程
	 */
	@Bind(R.id.tv_mileage_detailed)
	TextView tvMileageDetailed;
	/**
	 * 里程金额
	 */
	@Bind(R.id.tv_mileageMoney_detailed)
	TextView tvMileageMoneyDetailed;
	/**
	 * 代付
	 */
	@Bind(R.id.tv_payway_detailed)
	TextView tvPaywayDetailed;
	/**
	 * 代付金额
	 */
	@Bind(R.id.tv_paywayMoney_detailed)
	TextView tvPaywayMoneyDetailed;
	/**
	 * 金额
	 */
	public static final String KEY_MONEY="money";
	/**
	 * 行驶里程
	 */
	public static final String KEY_MILEAGE="mileage";
	/**
	 * 代付方式
	 */
	public static final String KEY_PAY_TYPE="type";
	
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_detailed);
	}
	
	@Override
	public void initData() {
		super.initData();
		setTitle(getResources().getString(R.string.activity_Detailed_title));
		tvOk.setVisibility(View.GONE);
		Intent intent=getIntent();
		// Missing numeric extras default to 0, so an absent amount shows as "0.0元".
		double mileage=intent.getDoubleExtra(KEY_MILEAGE, 0);
		double money=intent.getDoubleExtra(KEY_MONEY, 0);
		// A missing payment extra gives null.
		String payway=intent.getStringExtra(KEY_PAY_TYPE);
		// Double concatenation keeps one decimal place at least, e.g. money 25.5 and mileage 12.0
		// give "25.5元", "-25.5" and "里程（12.0公里）".
		tvMoneyDetailed.setText(money+"元");
		tvMileageMoneyDetailed.setText(money+"元");
		tvPaywayMoneyDetailed.setText("-"+money);
		tvMileageDetailed.setText("里程（"+mileage+"公里）");
		tvPaywayDetailed.setText(payway);
	}
	
	/**
	 * Adds nothing to the base setup; no listeners are registered here.
	 */
	@Override
	public void initWidget() {
		super.initWidget();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
