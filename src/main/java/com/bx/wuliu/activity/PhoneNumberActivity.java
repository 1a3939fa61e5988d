/*
 * Shows the user's current phone number with its middle digits masked, plus one tappable row that
 * opens UpdataPhoneActivity with TYPE_NEWPHONE as its type extra. The number arrives as the
 * KEY_PHONE intent extra. ButterKnife.bind in onCreate fills the two @Bind fields, and initWidget
 * routes taps on the row to this activity's onClick.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class PhoneNumberActivity extends BaseActivity {
	public static final String KEY_PHONE = "phone";
	@Bind(R.id.tv_phoneNumber)
	TextView tvPhoneNumber;
	@Bind(R.id.tv_phone_phoneNumber)
	TextView tvPhonePhoneNumber;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_phone);
	}

	@Override
	public void initData() {
		super.initData();
		tvOk.setVisibility(View.GONE);
		setTitle(getResources().getString(R.string.activity_updataPhone_phone));
		// The extra must be present and at least seven characters long, or substring throws; for
		// 13812345678 the text is the hint string followed by 138****5678.
		String phone = getIntent().getStringExtra(PhoneNumberActivity.KEY_PHONE);
		// Mask the middle four digits of the phone number
		tvPhonePhoneNumber.setText(getResources().getString(R.string.activity_phoneNumber_hintPhone) + phone.substring(0, 3) + "****" + phone.substring(7));

	}

	@Override
	public void initWidget() {
		super.initWidget();
		tvPhoneNumber.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// Only this row has a case here; any other id does nothing beyond what BaseActivity's
		// onClick has already done.
		case R.id.tv_phoneNumber:
			Intent intent = new Intent(this, UpdataPhoneActivity.class);
			intent.putExtra(UpdataPhoneActivity.KEY_TYPE, UpdataPhoneActivity.TYPE_NEWPHONE);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);	

	
	}

}
