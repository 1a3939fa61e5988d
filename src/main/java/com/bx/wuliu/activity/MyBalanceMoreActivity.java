/*
 * Lists all money records page by page. initData loads page 1, reaching the last item loads the
 * next page, and pulling to refresh reloads from page 1. The page and oldPage fields are shared by
 * the request callback and both listeners, and together they decide whether another page may be
 * fetched. A page-1 response replaces the adapter's data; later pages are appended.
 */
package com.bx.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.adapter.BalanceAdapter;
import com.bx.wuliu.entry.MoneyRecordClientEntity;
import com.bx.wuliu.entry.MoneyRecordServiceEntity;
import com.bx.wuliu.entry.Record;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 查看更多
 */
public class MyBalanceMoreActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener {

	@Bind(R.id.plb_myBalanceMore)
	PullToRefreshListView plbMyBalanceMore;
	private BalanceAdapter adapter;
	private List<Record> recordList;
	/**
	 * page is the next page to request and advances only after a full page. oldPage is the page
	 * last requested, so the two differ only when a further page is due.
	 */
	private int oldPage = 1, page = 1;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_my_balance_more);
	}

	
	@Override
	public void initData() {
		super.initData();
		setTitle(getResources().getString(R.string.activity_myBalanceMore_title));
		adapter = new BalanceAdapter(this);
		getBalanceData();
		tvOk.setVisibility(View.GONE);
	}

	private void getBalanceData() {
		MoneyRecordClientEntity mrce = new MoneyRecordClientEntity();
		mrce.setUid(app.getUid());
		mrce.setPncode(app.getPncode());
		mrce.setPage(page);
		MyBxHttp.getBXhttp().post("https://goods.freight.example/customerMoneyAction/service.do", mrce.getHttpParams(),
				new HttpCallBack() {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						MoneyRecordServiceEntity mrse = (MoneyRecordServiceEntity) Parser
								.getSingleton()
								.getParserServiceEntity(
										MoneyRecordServiceEntity.class, t);
						recordList = mrse.getResults();
						setBalanceData();
						// Called on success and on failure alike, so the refresh indicator stops
						// after either outcome.
						plbMyBalanceMore.onRefreshComplete();
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						super.onFailure(errorNo, strMsg);
						showMessage(strMsg);
						plbMyBalanceMore.onRefreshComplete();
					}
				});
	}

	private void setBalanceData() {
		if (page == 1) {
			adapter.setData(recordList);
			plbMyBalanceMore.setAdapter(adapter);
		}else {
			adapter.addData(recordList);
		}
		// Ten or more records count as a full page, so page advances. For example, page 1 returns
		// 10, page becomes 2 while oldPage is still 1, and onLastItemVisible then requests page 2.
		// A shorter page leaves page unchanged and ends paging.
		if(recordList.size() >= 10){
			page++;
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		plbMyBalanceMore.setOnLastItemVisibleListener(this);
		plbMyBalanceMore.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting both counters makes setBalanceData take the page-1 branch and replace
				// the list.
				oldPage = 1;
				page = 1;
				getBalanceData();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public void onLastItemVisible() {
		// oldPage is set before the request, so repeated last-item events do not fetch the same
		// page twice.
		if(oldPage != page){
			oldPage = page;
			getBalanceData();
		}
	}
}
