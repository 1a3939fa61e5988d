/*
 * Shows the user's orders in a list that reloads on pull-down and loads further pages when the
 * last row becomes visible. getData posts the page number, and setData either replaces or appends
 * the adapter's rows, then advances page only after a full page. page and oldPage together gate
 * paging: onLastItemVisible fetches only when page has moved past the last page requested there.
 * onResume patches the state text of the row the user last opened, using flags held on the app
 * object.
 */
package com.bx.wuliu.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.adapter.MyOrderAdapter;
import com.bx.wuliu.entry.OrderList;
import com.bx.wuliu.entry.OrderListClientEntity;
import com.bx.wuliu.entry.OrderListServiceEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener {

    @Bind(R.id.plv_myOrder)
    PullToRefreshListView plvMyOrder;

    private MyOrderAdapter adapter;
    private List<OrderList> orderList;
    /**
     * Page to request next; setData advances it only when a response holds 10 or more orders.
     */
    private int page = 1;
    /**
     * Last page requested through onLastItemVisible; when it equals page, no further page is
     * expected.
     */
    private int oldPage = 1;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public void initData() {
        super.initData();

        setTitle(getResources().getString(R.string.activity_mainLeft_mineOrder));
        tvOk.setText(getResources().getString(R.string.activity_myOrder_setting));
        tvOk.setVisibility(View.GONE);

        adapter = new MyOrderAdapter(MyOrderActivity.this);
        plvMyOrder.setAdapter(adapter);

        getData();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        plvMyOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Resetting both counters restarts paging from the first page after a reload.
                oldPage = 1;
                page = 1;
                getData();
            }
        });
        plvMyOrder.setOnLastItemVisibleListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void getData() {
        OrderListClientEntity olce = new OrderListClientEntity();
        olce.setUid(app.getUid());
        olce.setPncode(app.getPncode());
        olce.setPage(page);

        MyBxHttp.getBXhttp().post("https://goods.example/customerOrderAction/service.do", olce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                OrderListServiceEntity olse = Parser.getSingleton().getParserServiceEntity(OrderListServiceEntity.class, t);

                // 登录失效
                if (MainActivity.KEY_LOGOUT.equals(olse.getStatus())) {
                    MainActivity.loginOut(olse, MyOrderActivity.this, MyOrderActivity.this.app);
                } else {
                    orderList = olse.getResults();
                    setData();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

                // The message is shown only when it is non-null; the refresh indicator stops in
                // either case.
                if (strMsg != null){
                    BxUtil.showMessage(MyOrderActivity.this,strMsg);
                }
                plvMyOrder.onRefreshComplete();
            }


        });
    }

    private void setData() {
        // page still holds the requested page number here because it is advanced only after this
        // step.
        if (page == 1) {
            adapter.setData(orderList);
        } else {
            adapter.addData(orderList);
        }
        // 满一页才翻到下一页
        if (orderList.size() >= 10) {
            page++;
        }

        if (plvMyOrder != null) {
            plvMyOrder.onRefreshComplete();
        }
    }

    public void setTvOK() {
        tvOk.setText(getResources().getString(R.string.activity_myOrder_setting));
    }

    @Override
    public void onLastItemVisible() {
        // The check stops a second request for the same page; after a short page, oldPage already
        // equals page, so reaching the end does nothing until a pull-down reset.
        if (oldPage != page) {
            oldPage = page;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // clickPoision must index a row in the adapter's list. Each flag is cleared after use, so
        // each update is applied once per return to this screen.
        if (adapter != null && adapter.getData().size() != 0) {
            int clickPoision = app.getClickPoision();
            List<OrderList> data = adapter.getData();
            if (app.getEvaluateFlag()) {

                data.get(clickPoision).setState(getResources().getString(R.string.orderInfo_state_evaluateEnd));
                adapter.notifyDataSetChanged();
                app.setEvaluateFlag(false);
            }

            if (app.getEvaluateWait()) {
                data.get(clickPoision).setState(getResources().getString(R.string.orderInfo_state_approve));
                adapter.notifyDataSetChanged();
                app.setEvaluateWait(false);
            }

            if (app.getEvaluateLock()) {
                data.get(clickPoision).setState(getResources().getString(R.string.orderInfo_state_lock));
                adapter.notifyDataSetChanged();
                app.setEvaluateLock(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
