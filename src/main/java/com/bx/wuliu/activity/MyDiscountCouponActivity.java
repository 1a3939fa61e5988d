/*
 * Lists coupons fetched from the server for an amount passed in by the caller, and returns the
 * chosen coupon to the caller. initData reads the "money" extra and requests page 1. Pull-down
 * resets to page 1 and pull-up asks for the next page; both go through getData, which shares the
 * pages counter with its callbacks. A successful response replaces the adapter's list for page 1
 * and is appended to it for later pages. A tapped row sends its amount and id back through
 * setResult and finishes.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.adapter.DiscountCouponAdapter;
import com.bx.wuliu.entry.myCoupon.CouponInfo;
import com.bx.wuliu.entry.myCoupon.GetMyCouponClientEntity;
import com.bx.wuliu.entry.myCoupon.GetMyCouponServiceEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 优惠卷页面
 */
public class MyDiscountCouponActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.plv_discount_coupon)
    PullToRefreshListView pLvDiscountCoupon;
    @Bind(R.id.ll_nodata)
    LinearLayout mLlNodata;
    @Bind(R.id.message_text_tip)
    TextView mTvNodata;
    @Bind(R.id.tv_coupon_count)
    TextView mTvCouponCount;
    private DiscountCouponAdapter discountCouponAdapter;
    /**
     * Holds only the most recent response's results; the adapter keeps the accumulated rows.
     */
    private List<CouponInfo> couponInfoList;
    /**
     * Amount from the launching intent's "money" extra, sent with every request; it must parse as
     * a double.
     */
    private String money;
    /**
     * Page number for the next request; starts at 1 and is shared by the refresh listeners and the
     * failure callback.
     */
    private int pages = 1;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_diacount_coupon);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_discount_coupon));
        tvOk.setVisibility(View.GONE);

        // Read before getData because getData parses this value into the request.
        money = getIntent().getStringExtra("money");
        getData();

    }

    @Override
    public void initWidget() {
        super.initWidget();
        imgBack.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        discountCouponAdapter = new DiscountCouponAdapter(MyDiscountCouponActivity.this);
        pLvDiscountCoupon.setAdapter(discountCouponAdapter);
        discountCouponAdapter.setOnItemListener(new DiscountCouponAdapter.OnItemListener() {
            @Override
            public void deleteClick(int position) {
                // The position indexes the adapter's list, which holds every page loaded so far.
                String couponMoney = discountCouponAdapter.getData().get(position).getMoney();
                String couponid = discountCouponAdapter.getData().get(position).getSystemid();
                Intent intent = new Intent(MyDiscountCouponActivity.this, ConfirmOrderActivity.class);
                intent.putExtra(ConfirmOrderActivity.KEY_COUPONMONEY, couponMoney);
                intent.putExtra(ConfirmOrderActivity.KEY_COUPONID, couponid);
                // RESULTCODE_COUPON hands the coupon's amount and id back under "couponmoney" and
                // "couponid", then closes this screen.
                setResult(ConfirmOrderActivity.RESULTCODE_COUPON, intent);
                finish();
            }
        });
        // BOTH enables the pull-down and pull-up gestures, which map to reload and next page
        // below.
        pLvDiscountCoupon.setMode(PullToRefreshBase.Mode.BOTH);
        pLvDiscountCoupon.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Resetting to 1 makes the success callback replace the adapter's data instead of
                // appending.
                pages = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Advanced before the request, and onFailure steps it back so the same page is
                // asked for again on the next pull-up: pages goes 2 → 3, the request fails, and
                // pages returns to 2.
                pages++;
                getData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back arrow is handled here; tvOk is hidden in initData.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Builds the coupon query from the app's uid and pncode, the current page, fixed flag and type
     * values and the amount. It then posts the query and updates the list and count in the
     * callback.
     */
    public void getData() {
        GetMyCouponClientEntity getMyCouponClientEntity = new GetMyCouponClientEntity();
        getMyCouponClientEntity.setUid(app.getUid());
        getMyCouponClientEntity.setPncode(app.getPncode());
        getMyCouponClientEntity.setPage(pages);
        getMyCouponClientEntity.setFlag(1);
        getMyCouponClientEntity.setType(2);
        Log.v("money====", "money====" + money);
        // Double.parseDouble throws when the extra is missing or not numeric, so the launching
        // intent must always carry "money".
        getMyCouponClientEntity.setMoney(Double.parseDouble(money));
        MyBxHttp.getBXhttp().post("https://goods.example/customerFreeAction/service.do",
                getMyCouponClientEntity.getHttpParams(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        GetMyCouponServiceEntity getMyCouponServiceEntity = Parser.getSingleton().getParserServiceEntity(GetMyCouponServiceEntity.class, t);
                        // 登录失效
                        if (MainActivity.KEY_LOGOUT.equals(getMyCouponServiceEntity.getStatus())) {
                            MainActivity.loginOut(getMyCouponServiceEntity, MyDiscountCouponActivity.this, app);
                        } else {
                            // Only this status counts as success; any other status shows the
                            // server's message and leaves the list as it was.
                            if (getMyCouponServiceEntity.getStatus().equals("2100137")) {

                                couponInfoList = getMyCouponServiceEntity.getResults();
                                // The count is taken from this response's list size.
                                mTvCouponCount.setText("优惠券(" + couponInfoList.size() + ")");
                                if (pages == 1) {
                                    discountCouponAdapter.setData(couponInfoList, 1);
                                } else {
                                    discountCouponAdapter.addData(couponInfoList, 1);
                                }
                                // An empty response installs the no-data layout as the list's
                                // empty view, which shows only while the adapter holds no rows.
                                if (couponInfoList.size() == 0) {
                                    mTvNodata.setText("暂无数据");
                                    pLvDiscountCoupon.setEmptyView(mLlNodata);
                                }

                            } else {
                                showMessage(getMyCouponServiceEntity.getMessage());
                            }
                            // Stops the refresh indicator on success or on a status error; the
                            // logout branch above does not reach this call.
                            if (pLvDiscountCoupon != null) {
                                pLvDiscountCoupon.onRefreshComplete();
                            }
                        }


                    }


                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        if (pages > 1) {// 加载失败的页下次重新加载
                            pages--;
                        }
                        if (pLvDiscountCoupon != null) {
                            pLvDiscountCoupon.onRefreshComplete();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through MyDiscountCouponActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
