/*
 * Shows the user's orders of one kind, chosen by the type argument, in a pull-to-refresh list, and
 * lets the user select and delete them. getData posts uid, pncode, type and page. On success the
 * page goes into orderList, and the handler then replaces or extends the adapter rows and may
 * advance page. onResume and pulling restart from page 1, while reaching the last row asks for the
 * next page. The delete text removes the checked rows locally and then sends their ids to the
 * server.
 */
package com.bx.wuliu.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.activity.MainActivity;
import com.bx.wuliu.activity.MyOrderActivity;
import com.bx.wuliu.adapter.MyOrderAdapter;
import com.bx.wuliu.entry.OrderDelClientEntity;
import com.bx.wuliu.entry.OrderDelServiceEntity;
import com.bx.wuliu.entry.OrderList;
import com.bx.wuliu.entry.OrderListClientEntity;
import com.bx.wuliu.entry.OrderListServiceEntity;
import com.bx.wuliu.util.WuliuApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyOrderFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener,PullToRefreshBase.OnLastItemVisibleListener{
    /**
     * Argument key for the order kind, whose value is sent as the request flag; FLAG_ING and
     * FLAG_OK are the two values named here.
     */
    public static final String KEY_TYPE="type";
    public static final int FLAG_ING =1;
    public static final int FLAG_OK =2;
    @Bind(R.id.plv_myOrder)
    PullToRefreshListView plvMyOrder;
    @Bind(R.id.cb_checkAll_message)
    CheckBox cbCheckAllMessage;
    @Bind(R.id.ll_checkAll_message)
    LinearLayout llCheckAllMessage;
    @Bind(R.id.tv_delete_message)
    TextView tvDeleteMessage;
    @Bind(R.id.tv_cancel_message)
    TextView tvCancelMessage;
    @Bind(R.id.ll_setting_MyOrder)
    LinearLayout llSettingMyOrder;
    private WuliuApplication app;
    private MyOrderAdapter adapter;
    /**
     * page is the next page to request and oldPage the page last requested by scrolling; while
     * they are equal, reaching the last row sends nothing.
     */
    private int page=1;
    private int oldPage = 1;
    private int type=FLAG_ING;
    /**
     * Holds only the latest response page, replaced on each success.
     */
    private List<OrderList> orderList;
    public static MyOrderFragment newInstance(int cuttType){
        Bundle args=new Bundle();
        args.putInt(KEY_TYPE,cuttType);
        MyOrderFragment fragment=new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing before onCreateView has built the adapter; otherwise it turns the row selection
     * controls and the bottom bar on or off together.
     */
    public void setSettingFlag(boolean b){
        if (adapter!=null){
            adapter.setViewVisibility(b);
            if (b){
                llSettingMyOrder.setVisibility(View.VISIBLE);
            }else {
                llSettingMyOrder.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, null);
        ButterKnife.bind(this, view);
        initData();
        initWidget();
        return view;
    }

    /**
     * Must run before initWidget and onResume, whose listeners and requests use the adapter, app
     * and list set here; a missing type argument reads as 0.
     */
    private void initData() {
        adapter=new MyOrderAdapter(getActivity());
        plvMyOrder.setAdapter(adapter);
        type=getArguments().getInt(KEY_TYPE);
        app=(WuliuApplication)getContext().getApplicationContext();
        orderList=new ArrayList<>();
    }
    private void getData(){
        OrderListClientEntity olce=new OrderListClientEntity();
        olce.setUid(app.getUid());
        olce.setPncode(app.getPncode());
        olce.setFlag(type);
        olce.setPage(page);
        MyBxHttp.getBXhttp().post("https://shipping.example/customerOrderAction/service.do", olce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                OrderListServiceEntity olse = Parser.getSingleton().getParserServiceEntity(OrderListServiceEntity.class,result);
                // A logout status goes to MainActivity.loginOut and leaves the list untouched.
                if (MainActivity.KEY_LOGOUT.equals(olse.getStatus())) {
                    MainActivity.loginOut(olse, getContext(), app);
                }else {
                    // The adapter is updated in the handler callback, which runs on the looper of
                    // the thread that created the fragment.
                    orderList = olse.getResults();

                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // After onDestroyView the bound fields are null, so a late failure only skips
                // stopping the refresh indicator.
                if (strMsg != null) {
                    BxUtil.showMessage(getContext(), strMsg);
                }
                if (plvMyOrder != null) {
                    plvMyOrder.onRefreshComplete();
                }
            }
        });
    }
    private void initWidget() {
        cbCheckAllMessage.setOnCheckedChangeListener(this);
        tvCancelMessage.setOnClickListener(this);
        tvDeleteMessage.setOnClickListener(this);
        // Resetting both counters to 1 makes the handler replace the rows instead of appending.
        plvMyOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                oldPage=1;
                page = 1;
                getData();
            }
        });
        plvMyOrder.setOnLastItemVisibleListener(this);

    }

    /**
     * By the time this runs the rows are already gone from the adapter; the reply, success or
     * failure, is only shown as a message.
     */
    private void deleteData(List<String> orderidList) {
        OrderDelClientEntity odce=new OrderDelClientEntity();
        odce.setUid(app.getUid());
        odce.setPncode(app.getPncode());
        odce.setOrderid(orderidList);
        MyBxHttp.getBXhttp().post("https://shipping.example/customerOrderAction/service.do", odce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                OrderDelServiceEntity odse = Parser.getSingleton().getParserServiceEntity(OrderDelServiceEntity.class,result);
                BxUtil.showMessage(getActivity(),odse.getMessage());
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                BxUtil.showMessage(getActivity(),strMsg);
            }
        });
    }
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            // Page 1 replaces the rows and later pages append. Example: 10 rows on page 1 move
            // page to 2, so the next last-row event loads page 2; 7 rows leave page at 1, equal to
            // oldPage, so nothing more loads.
            if (page==1){
                adapter.setData(orderList);
            }else {
                adapter.addData(orderList);
            }
            //传一个page可能会让多请求一次页面
            if (orderList.size()>=10)page++;
            if (plvMyOrder != null) {
                plvMyOrder.onRefreshComplete();
            }

            return false;
        }
    });

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Select-all marks every row in the adapter's selection map the same way.
        adapter.setMapAll(b);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel_message:
                // Leaving edit mode: unchecking select-all, if it was checked, fires
                // onCheckedChanged and clears every row's mark.
                llSettingMyOrder.setVisibility(View.GONE);
                adapter.setViewVisibility(false);
                ((MyOrderActivity)getActivity()).setTvOK();
                cbCheckAllMessage.setChecked(false);
                break;
            case R.id.tv_delete_message:
                if (adapter!=null){
                    Map<Integer,Boolean> map=adapter.getMap();
                    List<OrderList> list=adapter.getList();
                    List<String> orderidList=new ArrayList<>();
                    // Walking from the highest index down keeps lower indices valid while
                    // removing: with rows 0 and 2 checked, row 2 goes first, then row 0. Ascending
                    // order would shift row 2 to index 1.
                    for (int i=map.size()-1;i>=0;i--){
                        if (map.get(i)){
                            orderidList.add(list.get(i).getOrderid());
                            list.remove(i);
                        }
                    }
                    adapter.setData(list);
                    deleteData(orderidList);
                }
                break;
        }
    }
    //加载下一页
    @Override
    public void onLastItemVisible() {
        // Copying page into oldPage before requesting stops repeated last-row events from loading
        // the same page twice.
        if (oldPage!=page) {
            oldPage=page;
            getData();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1, and this is also the first load after
        // onCreateView.
        oldPage=1;
        page = 1;
        getData();
    }
}
