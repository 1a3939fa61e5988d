/*
 * Lets the user appeal an order, reusing the feedback layout with an extra remark line and turning
 * the title bar's right-hand button into the appeal button. The title and order id arrive as
 * intent extras in initData. A click on that button reads the typed text and, if it is not empty,
 * posts uid, pncode, order id, content and flag 1 to the server. A success status sets the
 * application's evaluate lock and closes the screen, a logout status hands over to
 * MainActivity.loginOut, and any other status or a network failure is shown as a message.
 */
package com.bx.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.entry.lock.OrderlockClientEntity;
import com.bx.wuliu.entry.lock.OrderlockServiceEntity;

public class AppealActivity extends BaseActivity {// 申诉
	@Bind(R.id.etv_feedback_feedback) EditText etvFeedbackFeedback;
	@Bind(R.id.tv_remark_appeal) TextView mTvRemarkAppeal;
	/**
	 * Replaced by the intent's orderId extra in initData and sent with the appeal.
	 */
	private String orderId = "";
	private String appealContent;
	
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_back_idea);
	}
	
	@Override
	public void initData() {
		super.initData();
		String title = getIntent().getStringExtra("title");
		orderId = getIntent().getStringExtra("orderId");
		setTitle(title);
		tvOk.setText("申诉");
		mTvRemarkAppeal.setVisibility(View.VISIBLE);
		etvFeedbackFeedback.setHint(getResources().getString(R.string.activity_appeal_etv_hint));
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		tvOk.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_ok:
			appealContent = etvFeedbackFeedback.getText().toString();
			if(appealContent.equals("")||appealContent==null){
				showMessage("请输入要申诉的内容");
			}else{
				backIdea();			
			}
			break;
		default:
			break;
		}
	}
	
//	 未评星的点击申诉
	private void backIdea() {
		if (etvFeedbackFeedback.getText().length() >= 1) {
			OrderlockClientEntity olce = new OrderlockClientEntity();
			olce.setUid(app.getUid());
			olce.setPncode(app.getPncode());
			olce.setOrderid(orderId);
			olce.setContent(appealContent);
			olce.setFlag(1);
			MyBxHttp.getBXhttp().post("https://api.freight.example/customerFreeAction/service.do", olce.getHttpParams(), new HttpCallBack() {

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					OrderlockServiceEntity olse = Parser.getSingleton().getParserServiceEntity(OrderlockServiceEntity.class, t);
					if (MainActivity.KEY_LOGOUT.equals(olse.getStatus()))
						MainActivity.loginOut(olse,AppealActivity.this,app);
					else if (MainActivity.firstIsTwo(olse.getStatus())) {
						// The lock flag is kept on the application object, so it outlives this
						// screen, which finishes on the next line.
						app.setEvaluateLock(true);
						finish();
					} else
						showMessage(olse.getMessage());
				}

				@Override
				public void onFailure(int errorNo, String strMsg) {
					super.onFailure(errorNo, strMsg);
					showMessage(strMsg);
				}
			});
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind finds this class's binder, which also fills the base class's title bar
		// fields before this screen's two fields.
		ButterKnife.bind(this);
	}
}
