/*
 * Lets the user pick a reason and cancel the current order. initData reads the refund amount from
 * the intent and posts a request for the reason list. Its success callback stores the list and
 * builds the adapter, which preselects the first row. Tapping a row moves the selection. The
 * confirm button sends the selected reason's name with the order id, and on an accepted status
 * adds the refund to the cached balance before returning to MainActivity. reasonList and adapter
 * stay null until the reason request succeeds, and the confirm path checks both first.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.adapter.OrderReasonAdapter;
import com.bx.wuliu.entry.OrderCancelClientEntity;
import com.bx.wuliu.entry.OrderCancelServiceEntity;
import com.bx.wuliu.entry.Reason;
import com.bx.wuliu.entry.ReasonClientEntity;
import com.bx.wuliu.entry.ReasonServiceEntity;

import java.util.List;

/**
 * 功能：取消订单
 */
public class CancelOrderActivity extends BaseActivity {
	private List<Reason> reasonList;
	private OrderReasonAdapter adapter;
	/**
	 * 取消原因
	 */
	@Bind(R.id.lv_cancelOrder)
	ListView lvCancelOrder;
	/**
	 * 否
	 */
	@Bind(R.id.tv_cancelNO_cancelOrder)
	TextView tvCancelNOCancelOrder;
	/**
	 * 是
	 */
	@Bind(R.id.tv_cancelOK_cancelOrder)
	TextView tvCancelOKCancelOrder;
	/**
	 * 返还金额
	 */
	public static final String KEY_CANCEL_MONEY="money";
	/**
	 * Amount added back to the cached user balance after a successful cancel; 0 when the caller
	 * passes no extra.
	 */
	private double cancel_money;
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_cancelorder);
	}
	@Override
	public void initData() {
		super.initData();
		setTitle(getResources().getString(R.string.popuwindow_distribute_delete));
		tvOk.setVisibility(View.GONE);
		// Fetches reasons only after cancel_money is read; the reasons request does not depend on
		// it.
		cancel_money=getIntent().getDoubleExtra(KEY_CANCEL_MONEY, 0);
		getOrderReason();
	}
	/**
	 * 获取取消订单的原因
	 */
	private void getOrderReason(){
		ReasonClientEntity rce=new ReasonClientEntity();
		rce.setUid(app.getUid());
		rce.setPncode(app.getPncode());
		// Both requests post to the same endpoint and differ only in the parameters each client
		// entity builds.
		MyBxHttp.getBXhttp().post("https://orders.example/customerOrderAction/service.do", rce.getHttpParams(), new HttpCallBack(){
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				ReasonServiceEntity rse = Parser.getSingleton().getParserServiceEntity(ReasonServiceEntity.class, t);
				reasonList = rse.getResults();
				// The adapter is built only here, so list clicks and the confirm button do nothing
				// until this response arrives.
				setOrderReson();
			}
			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				showMessage(strMsg);
			}
		});
	}
	/**
	 * 设置取消订单的原因
	 */
	private void setOrderReson(){
		adapter = new OrderReasonAdapter(this);
		adapter.setData(reasonList);
		lvCancelOrder.setAdapter(adapter);
		// Sizes the list to its full content height, since it sits inside a layout that presumably
		// scrolls.
		BxUtil.setListViewHeightBasedOnChildren(lvCancelOrder);
		// Preselects row 0 so that confirming without tapping a row sends the first reason.
		adapter.setClickPosition(0);
	}
	@Override
	public void initWidget() {
		super.initWidget();
		tvCancelNOCancelOrder.setOnClickListener(this);
		tvCancelOKCancelOrder.setOnClickListener(this);
		lvCancelOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Guards taps that arrive before the reasons response has created the adapter.
				if (adapter!=null) {
					adapter.setClickPosition(position);
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_cancelNO_cancelOrder:
			finish();
			break;
		case R.id.tv_cancelOK_cancelOrder:
			cancelOrder();
			break;
		}
	}
	/**
	 * 取消订单
	 */
	private void cancelOrder(){
		// Does nothing if the reasons have not loaded yet; no message is shown in that case.
		if (reasonList!=null&&adapter!=null) {
			loadingDialog.show();
			final OrderCancelClientEntity occe=new OrderCancelClientEntity();
			occe.setUid(app.getUid());
			occe.setPncode(app.getPncode());
			occe.setOrderid(app.getOrderId());
			occe.setFlag(1);
			// Sends the reason's name, not its index, using the row last passed to
			// setClickPosition.
			occe.setNote(reasonList.get(adapter.getClickPosition()).getReasonname());
			MyBxHttp.getBXhttp().post("https://orders.example/customerOrderAction/service.do", occe.getHttpParams(), new HttpCallBack(){
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					final OrderCancelServiceEntity ocse = Parser.getSingleton().getParserServiceEntity(OrderCancelServiceEntity.class, t);
					// The dialog is dismissed on both success and failure so it never stays open
					// after a reply.
					loadingDialog.dismiss();
					//判断错误代码
					if (MainActivity.KEY_LOGOUT.equals(ocse.getStatus())) {
						MainActivity.loginOut(ocse, CancelOrderActivity.this,app);
					}else {
						showMessage(ocse.getMessage());
						if (MainActivity.firstIsTwo(ocse.getStatus())) {
							//取消订单成功
							app.getUserInfo().setMoney(app.getUserInfo().getMoney()+cancel_money);
							finish();
							startActivity(new Intent(CancelOrderActivity.this, MainActivity.class));
						}
					}
				}
				@Override
				public void onFailure(int errorNo, String strMsg) {
					super.onFailure(errorNo, strMsg);
					loadingDialog.dismiss();
					showMessage(strMsg);
				}
			});
		}	
	}
	/**
	 * Views are bound after the base onCreate; anything reading them earlier would see null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
