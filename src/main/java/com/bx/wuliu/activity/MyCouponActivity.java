/*
 * Shows three coupon tabs, each a fragment in a LazyViewPager, and opens the coupon-rules web page
 * from a row. When UnUsedFragment reports a choice through OnCouponListener, it returns that
 * coupon's money and id to the caller as a result and closes.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.bx.wuliu.adapter.MyFragmentAdapter;
import com.bx.wuliu.fragment.OverDueFragment;
import com.bx.wuliu.fragment.UnUsedFragment;
import com.bx.wuliu.fragment.UsedFragment;
import com.bx.wuliu.weight.lanjiazai.LazyViewPager;

import java.util.ArrayList;

/**
 * 卡券
 */
public class MyCouponActivity extends BaseActivity implements View.OnClickListener, UnUsedFragment.OnCouponListener {

	@Bind(R.id.tab_coupon)
	TabLayout tabLayout;
	@Bind(R.id.viewPager_coupon)
	LazyViewPager mVpCoupon;
	@Bind(R.id.ll_ticketuserUrl)
	LinearLayout mLlTicketuserUrl;

	private ArrayList<Fragment> mFragmentList;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_coupon);
	}

	@Override
	public void initData() {
		super.initData();
		setTitle(getResources().getString(R.string.activity_discount_coupon));
		tvOk.setVisibility(View.GONE);
		// 数据添加
		ArrayList<String> mTitleList = new ArrayList<String>();
		// Titles and fragments are matched by position, so both lists must keep the same order and
		// length.
		mTitleList.add("未使用");
		mTitleList.add("已使用");
		mTitleList.add("已过期");
		// 添加布局
		mFragmentList = new ArrayList<Fragment>();
		mFragmentList.add(new UnUsedFragment());
		mFragmentList.add(new UsedFragment());
		mFragmentList.add(new OverDueFragment());

		// 设置ViewPager
		mVpCoupon.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(),
				mFragmentList, mTitleList));
		// Runs after setAdapter, so the tabs are built from the pager's pages.
		tabLayout.setupWithViewPager(mVpCoupon);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		imgBack.setOnClickListener(this);
		tvOk.setOnClickListener(this);
		mLlTicketuserUrl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.ll_ticketuserUrl:
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("title", "优惠券使用规则");
				// The rules URL comes from the stored login state; the page title is fixed.
				intent.putExtra("url", app.getLoginState().getTicketuserUrl());
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	//选择优惠券回调监听
	@Override
	public void onCouponChosen(String couponMoney,String couponId) {
		// Only the extras and the result code reach the caller: setResult sends them with
		// RESULTCODE_COUPON to the activity that started this one for a result. The
		// ConfirmOrderActivity class set on the Intent plays no part in delivering it.
		Intent intent = new Intent(MyCouponActivity.this,ConfirmOrderActivity.class);
		intent.putExtra(ConfirmOrderActivity.KEY_COUPONMONEY, couponMoney);
		intent.putExtra(ConfirmOrderActivity.KEY_COUPONID, couponId);
		setResult(ConfirmOrderActivity.RESULTCODE_COUPON,intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
