/*
 * Sends user feedback, with the title taken from the intent's title extra and the title bar's
 * right-hand button turned into a send button. A click on it posts uid, pncode and the typed text
 * to the server, but only when the field holds at least one character. On the reply, a logout
 * status hands over to MainActivity.loginOut and a success status closes the screen. Any other
 * status, or a network failure, shows the server's message.
 */
package com.bx.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.entry.CustomerReplyClientEntity;
import com.bx.wuliu.entry.CustomerReplyServiceEntity;

public class BackIdeaActivity extends BaseActivity {// 意见反馈
	@Bind(R.id.etv_feedback_feedback) EditText etvFeedbackFeedback;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_back_idea);
	}

	@Override
	public void initData() {
		super.initData();
		String title = getIntent().getStringExtra("title");
		setTitle(title);
		tvOk.setText(getResources().getString(R.string.activity_feedback_send));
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
			backIdea();
			break;
		default:
			break;
		}
	}

	private void backIdea() {
		// An empty field makes the click do nothing, and the user gets no prompt.
		if (etvFeedbackFeedback.getText().length() >= 1) {
			CustomerReplyClientEntity crce = new CustomerReplyClientEntity();
			crce.setUid(app.getUid());
			crce.setPncode(app.getPncode());
			crce.setContent(etvFeedbackFeedback.getText().toString());
			MyBxHttp.getBXhttp().post("https://api.freight.example/customerAction/service.do", crce.getHttpParams(), new HttpCallBack() {

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					CustomerReplyServiceEntity crse = Parser.getSingleton().getParserServiceEntity(CustomerReplyServiceEntity.class, t);
					if (MainActivity.KEY_LOGOUT.equals(crse.getStatus()))
						MainActivity.loginOut(crse,BackIdeaActivity.this,app);
					else if (MainActivity.firstIsTwo(crse.getStatus()))
						finish();
					else
						showMessage(crse.getMessage());
				}

				// A network failure leaves the screen open with the typed text, so the user can
				// tap send again.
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
		ButterKnife.bind(this);
	}
}
