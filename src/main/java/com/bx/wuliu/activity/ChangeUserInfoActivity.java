/*
 * Edits one text value (name, company or profession) and hands it back to the caller. The
 * launching intent supplies the screen title and the starting text. The title also decides which
 * result code is returned. On confirm, a non-empty edit is written into that same intent under
 * KEY_TITLE and the activity finishes. An empty edit keeps the screen open.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;

/**
 * 功能：修改姓名，修改公司
 */
public class ChangeUserInfoActivity extends BaseActivity {
	/**
	 * The edit field, prefilled from KEY_CONTENT.
	 */
	@Bind(R.id.etv_name_content_userinfo)
	EditText etvNameContentUserinfo;
	

	/**
	 * 头标题
	 */
	public static final String KEY_TITLE="title";
	/**
	 * 编辑内容
	 */
	public static final String KEY_CONTENT="content";
	/**
	 * 修改姓名
	 */
	public static final int NAME_ACTIVITY_RESULT=1;
	/**
	 * 性别
	 */
	public static final int SEX_ACTIVITY_RESULT=2;
	/**
	 * 年龄
	 */
	public static final int AGE_ACTIVITY_RESULT=3;
	/**
	 * 行业
	 */
	public static final int INDUSTRY_ACTIVITY_RESULT=4;
	/**
	 * 所在公司
	 */
	public static final int COMPANY_ACTIVITY_RESULT=5;
	
	/**
	 * 职业
	 */
	public static final int PROFESSION_ACTIVITY_RESULT=6;
	
	/**
	 * Holds the title from the intent. It is shown in the header and later compared with string
	 * resources to choose the result code.
	 */
	private String title;
	private String content;
	/**
	 * The launching intent, reused as the result intent so any extras the caller sent travel back
	 * with it.
	 */
	Intent intent;
	RelativeLayout rl;
	
	public static final int REQUESTCODE_DROP_IMAGE=7;
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_change_userinfo);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
	@Override
	public void initData() {
		super.initData();
		// A missing KEY_CONTENT extra gives null, which leaves the field empty.
		intent=getIntent();
		title=intent.getStringExtra(KEY_TITLE);
		content=intent.getStringExtra(KEY_CONTENT);
		tvTitle.setText(title);
		etvNameContentUserinfo.setText(content);
		
	}
	@Override
	public void initWidget() {
		super.initWidget();
		tvOk.setOnClickListener(this);
		imgBack.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		//返回按钮
		case R.id.img_back:
			this.finish();
			break;
		//确定按钮
		case R.id.tv_ok:
			// This local shadows the content field; only the edited text is returned.
			String content=etvNameContentUserinfo.getText().toString();
			if (!"".equals(content)) {
				// The edited value goes back under KEY_TITLE, not KEY_CONTENT, so callers must
				// read that key.
				intent.putExtra(KEY_TITLE, content);
				// Example: a title equal to activity_company_title returns code 5. A title
				// matching none of the three sets no result but still finishes.
				if (getResources().getString(R.string.activity_name_title).equals(title)) {
					setResult(ChangeUserInfoActivity.NAME_ACTIVITY_RESULT, intent);
				}else if(getResources().getString(R.string.activity_company_title).equals(title)){
					setResult(ChangeUserInfoActivity.COMPANY_ACTIVITY_RESULT, intent);
				}else if(getResources().getString(R.string.activity_profession_title).equals(title)){
					setResult(ChangeUserInfoActivity.PROFESSION_ACTIVITY_RESULT, intent);
				}
				
				this.finish();
			}
			break;
		}
	}

	
}
