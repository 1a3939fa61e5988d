/*
 * Shows the user's coupons, requested with flag 2, in a pull-to-refresh list and lets the user
 * delete one. Pull-down resets pages to 1 and replaces the rows. Pull-up raises pages and appends
 * the rows, and a failed later page lowers pages again. A delete tap removes the row and redraws
 * the list before posting that coupon's system id. It then shows the server's message or starts a
 * re-login.
 */
package com.bx.wuliu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.activity.MainActivity;
import com.bx.wuliu.adapter.UnDiscountCouponAdapter;
import com.bx.wuliu.entry.MessageDelClientEntity;
import com.bx.wuliu.entry.MessageDelServiceEntity;
import com.bx.wuliu.entry.myCoupon.CouponInfo;
import com.bx.wuliu.entry.myCoupon.GetMyCouponClientEntity;
import com.bx.wuliu.entry.myCoupon.GetMyCouponServiceEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 *已使用
 */
public class UsedFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.plv_coupon)
    PullToRefreshListView plvCoupon;
    @Bind(R.id.ll_nodata)
    LinearLayout mLlNodata;
    @Bind(R.id.message_text_tip)
    TextView mTvNodata;
    private UnDiscountCouponAdapter adapter;
    /**
     * The page sent with the next request starts at 1. Pull-down resets it, pull-up raises it, and
     * a failed later page lowers it, never below 1.
     */
    private int pages = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view; onDestroyView unbinds them and nulls them
        // again.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_coupon, null);
    }

    @Override
    protected void lazyInitData() {
        // Fetches the page held in pages, which is 1 unless a pull has already changed it.
        getData();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        adapter = new UnDiscountCouponAdapter(getActivity());
        plvCoupon.setAdapter(adapter);

        adapter.setOnItemListener(new UnDiscountCouponAdapter.OnItemListener() {
            @Override
            public void deleteClick(int position) {
                // The adapter reports the tapped row's position, and deleteData treats it as an
                // index into adapter.getData().
                deleteData(position);
            }
        });

        plvCoupon.setMode(PullToRefreshBase.Mode.BOTH);
        plvCoupon.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                pages = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // For example, a pull-up while on page 2 requests page 3, and if that fails the
                // callbacks put pages back to 2.
                pages++;
                getData();
            }
        });

    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {

        }
    }


    public void getData() {
        GetMyCouponClientEntity getMyCouponClientEntity = new GetMyCouponClientEntity();
        getMyCouponClientEntity.setUid(app.getUid());
        getMyCouponClientEntity.setPncode(app.getPncode());
        getMyCouponClientEntity.setPage(pages);
        getMyCouponClientEntity.setFlag(2);// 1, 未使用 2, 已使用
        getMyCouponClientEntity.setType(1);
        MyBxHttp.getBXhttp().post("https://goods.coupon-service.example/customerFreeAction/service.do", getMyCouponClientEntity.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                GetMyCouponServiceEntity getMyCouponServiceEntity = Parser.getSingleton()
                        .getParserServiceEntity(GetMyCouponServiceEntity.class, response);
                // A logout status starts a re-login and skips the refresh-complete call below.
                if (MainActivity.KEY_LOGOUT.equals(getMyCouponServiceEntity.getStatus())) {
                    MainActivity.loginOut(getMyCouponServiceEntity, getActivity(), app);//重新登录
                } else {
                    // Only this status code displays the results; any other non-logout status
                    // shows the server's message.
                    if (getMyCouponServiceEntity.getStatus().equals("2100137")) {
                        List<CouponInfo> couponInfoList = getMyCouponServiceEntity.getResults();
                        // Page 1 replaces the adapter's rows and later pages append to them. The
                        // second argument is the same 2 used as the request flag.
                        if (pages == 1) {
                            adapter.setData(couponInfoList, 2);
                        } else {
                            adapter.addData(couponInfoList, 2);
                        }
                        // mTvNodata is null after onDestroyView, so a late response skips the
                        // empty-state setup.
                        if (couponInfoList.size() == 0 && mTvNodata != null) {
                            mTvNodata.setText("暂无数据");
                            plvCoupon.setEmptyView(mLlNodata);
                        }
                    } else {
                        showMessage(getMyCouponServiceEntity.getMessage());
                        // This undoes the pull-up increment so the failed page is requested again;
                        // page 1 is never lowered.
                        if (pages > 1) {
                            pages--;
                        }
                    }
                    // Stops the refresh indicator. The null check skips this once the view is
                    // unbound.
                    if (null != plvCoupon) {
                        plvCoupon.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A network failure rolls pages back in the same way as an error status.
                if (pages > 1) {
                    pages--;
                }
                if (null != plvCoupon) {
                    plvCoupon.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 删除优惠券
     */
    private void deleteData(int position) {
        List<CouponInfo> data = adapter.getData();
        MessageDelClientEntity mdce = new MessageDelClientEntity();
        mdce.setUid(app.getUid());
        mdce.setPncode(app.getPncode());

        List<String> deleteList = new ArrayList<>();
        // position must be a valid index, otherwise List.get throws IndexOutOfBoundsException. The
        // id is read before the row is removed.
        deleteList.add(data.get(position).getSystemid());
        // The row is removed and the list handed back to the adapter before the request is sent,
        // so it disappears without waiting for the server.
        data.remove(position);
        if (deleteList.size() >= 1) {
            // The request carries a list holding the single coupon's system id.
            mdce.setMid(deleteList);
            adapter.setData(data, 2);
            MyBxHttp.getBXhttp().post("https://goods.coupon-service.example/customerAction/service.do", mdce.getHttpParams(), new HttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    MessageDelServiceEntity mdse = Parser.getSingleton()
                            .getParserServiceEntity(MessageDelServiceEntity.class, response);
                    // A logout status starts a re-login; any other status just shows the server's
                    // message.
                    if (MainActivity.KEY_LOGOUT.equals(mdse.getStatus())) {
                        MainActivity.loginOut(mdse, getActivity(), app);//重新登录
                    } else {
                        showMessage(mdse.getMessage());
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the null checks in getData's callbacks rely on.
        ButterKnife.unbind(this);
    }
}
