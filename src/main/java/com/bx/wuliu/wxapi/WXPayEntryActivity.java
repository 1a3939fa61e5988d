/*
 * Handles the WeChat SDK pay result and then finishes the payment flow that started it. onCreate
 * registers the API and passes it the intent, and onResp stores the response code in errCode. A
 * non-3 payWay extra makes the payCode extra override errCode. On success, WuliuApplication's
 * wxPayFlag picks the flow: order confirmation, top-up, or transfer. On failure the screen shows
 * an error text; on cancel it closes. Shared state such as the order id, amounts and the
 * open-activity list lives in WuliuApplication.
 */
package com.bx.wuliu.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.activity.AddMoneyActivity;
import com.bx.wuliu.activity.ConfirmOrderActivity;
import com.bx.wuliu.activity.DistributeLeafletsActivity;
import com.bx.wuliu.activity.MainActivity;
import com.bx.wuliu.activity.MoneyToActivity;
import com.bx.wuliu.entry.WxpaySuccessClientEntity;
import com.bx.wuliu.entry.WxpaySuccessServiceEntity;
import com.bx.wuliu.util.WuliuApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	

	private IWXAPI api;
	@Bind(R.id.tv_result)
	TextView tvResult;

	private WuliuApplication app;
	/**
	 * Stays -1 unless onResp or the payCode extra replaces it, so a missing result leads to the
	 * failure branch.
	 */
	private int errCode = ERRCODE_NO;

	/**
	 * These result codes are compared with resp.errCode or with the payCode extra.
	 */
	public static final int ERRCODE_OK = 0;
	public static final int ERRCODE_NO = -1;
	public static final int ERRCODE_CANCEL = -2;
	/**
	 * These flow markers are compared with app.getWxPayFlag() to tell which screen began the
	 * payment.
	 */
	public static final int WXPAYY_CONFIRM = 1;
	public static final int WXPAYY_ADDMONEY = 2;
	public static final int WXPAYY_MONEYTO = 3;
	public static final String KEY_PAYWAY = "payWay";
	public static final String KEY_PAYCODE = "payCode";// 微信支付状态码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (WuliuApplication) getApplication();
		// Registering here lets the flows below walk the application's activity list and finish
		// screens by type.
		app.addActivity(this);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
		try {
			api.handleIntent(getIntent(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_wxpay);
		ButterKnife.bind(this);
		// payWay defaults to 3 when the extra is absent. Example: payWay=1 with no payCode gives
		// errCode 0, the success branch.
		int payWay = getIntent().getIntExtra(KEY_PAYWAY, 3);
		if (payWay != 3) {
			errCode = getIntent().getIntExtra(KEY_PAYCODE, ERRCODE_OK);
		}
		switch (errCode) {
		case ERRCODE_OK:
			switch (app.getWxPayFlag()) {
			case WXPAYY_CONFIRM:
				wxpayOK(app, payWay, this);
				break;
			case WXPAYY_ADDMONEY:
				addMoneyWxOK(payWay);
				break;
			case WXPAYY_MONEYTO:
				moneyToWxOK();
				break;
			}
			break;
		case ERRCODE_NO:
			switch (app.getWxPayFlag()) {
			case WXPAYY_ADDMONEY:
				// A failed top-up resets the stored amount to "0".
				app.setAddMoneyStr("0");
				break;
			}
			tvResult.setText("支付失败");
			break;
		case ERRCODE_CANCEL:
			// Any other errCode matches no case and just leaves the layout showing.
			app.setPayOkFlag(false);
			finish();
			break;
		}

	}

	/**
	 * 微信支付转账成功
	 */
	private void moneyToWxOK() {
		// Finishes this screen and then every registered MoneyToActivity.
		MoneyToActivity.moneyPayOK(app, 1, app.getMoneyToMOney(), this);
		finish();
		List<Activity> activitys = app.getActivityList();
		for (Activity activity : activitys) {
			if (activity instanceof MoneyToActivity) {
				((MoneyToActivity) activity).finish();
			}
		}
	}

	/**
	 * 微信充值
	 */
	private void addMoneyWxOK(int payWay) {
		AddMoneyActivity.addMoney(app, app.getAddMoneyStr(), payWay, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("TAG", "onPayFinish,errCode=" + req.openId);
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.v("TAG", "" + resp.errCode);
		// Runs for any response, failure included; onCreate's cancel branch turns the flag back
		// off.
		app.setPayOkFlag(true);
		errCode = resp.errCode;
	}

	/**
	 * Does nothing when app is null. Otherwise it posts the order's confirmation and, without
	 * waiting for the reply, dismisses the loading dialog, which must already exist. It then
	 * finishes every registered activity except the Main, DistributeLeaflets and MoneyTo screens,
	 * and opens DistributeLeafletsActivity for the order.
	 */
	public static void wxpayOK(WuliuApplication app, int payWay,
			final Context context) {
		if (app != null) {
			WxpaySuccessClientEntity wsce = new WxpaySuccessClientEntity();
			wsce.setOrderid(app.getOrderId());
			wsce.setUid(app.getUid());
			wsce.setPncode(app.getPncode());
			wsce.setPayway(payWay);
			MyBxHttp.getBXhttp().post("https://goods.example/customerOrderAction/service.do",
					wsce.getHttpParams(), new HttpCallBack() {
						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							// The reply is parsed into a WxpaySuccessServiceEntity, and its
							// message is shown through the given context.
							WxpaySuccessServiceEntity wsse = (WxpaySuccessServiceEntity) Parser
									.getSingleton().getParserServiceEntity(
											WxpaySuccessServiceEntity.class, t);
							BxUtil.showMessage(context, wsse.getMessage());
							if (MainActivity.firstIsTwo(wsse.getStatus())) {
								
							}

						}

						@Override
						public void onFailure(int errorNo, String strMsg) {
							super.onFailure(errorNo, strMsg);
							BxUtil.showMessage(context, strMsg);
						}

					});
			Intent intent = new Intent(context, DistributeLeafletsActivity.class);
			intent.putExtra("orderId", app.getOrderId());
			ConfirmOrderActivity.loadingDialog.dismiss();
			List<Activity> activities = app.getActivityList();
			for (Activity activity : activities) {
				if (activity instanceof MainActivity)
					continue;
				if (activity instanceof DistributeLeafletsActivity)
					continue;
				if (activity instanceof MoneyToActivity)
					continue;
				activity.finish();
			}
			context.startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// After a successful payment the back key is consumed, so the user cannot back out of the
		// result screen.
		case KeyEvent.KEYCODE_BACK:
			switch (errCode) {
			case ERRCODE_OK:
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
