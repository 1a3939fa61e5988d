/*
 * Loads one order's details for the id passed in the intent and shows the driver, score, vehicle
 * and fee, and lets the user send a written request about the order. initData picks the title from
 * the "title" extra, hides the input when that title is the approval state, and starts the detail
 * request. The request's success callback stores the reply and calls setData, which fills the
 * views and keeps the driver for the dial button. onClick either dials that driver or, if the
 * input is not empty, sends the text through orderLock, whose success closes the screen.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.entry.DriveInfo;
import com.bx.wuliu.entry.OrderInfo;
import com.bx.wuliu.entry.OrderInfoClientEntity;
import com.bx.wuliu.entry.OrderInfoServiceEntity;
import com.bx.wuliu.entry.lock.OrderlockClientEntity;
import com.bx.wuliu.entry.lock.OrderlockServiceEntity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 描述:锁定订单activity
 */
public class LockOrderActivity extends BaseActivity {
    /**
     * Intent extra key whose value initData matches against the approval-state string.
     */
    public static final String KEY_TITLE = "title";
    @Bind(R.id.img_icon_lookOrder)
    CircleImageView imgIconLookOrder;
    @Bind(R.id.tv_diverName_lookOrder)
    TextView tvDiverNameLookOrder;
    @Bind(R.id.img_starOne_lookOrder)
    ImageView imgStarOneLookOrder;
    @Bind(R.id.tv_score_lookOrder)
    TextView tvScoreLookOrder;
    @Bind(R.id.tv_carNumber_lookOrder)
    TextView tvCarNumberLookOrder;
    @Bind(R.id.tv_carName_lookOrder)
    TextView tvCarNameLookOrder;
    @Bind(R.id.tv_endNumber_lookOrder)
    TextView tvEndNumberLookOrder;
    @Bind(R.id.img_phone_lookOrder)
    ImageView imgPhoneLookOrder;
    @Bind(R.id.tv_myEvaluate_lockOrder)
    EditText mEtMyEvaluateLockOrder;
    @Bind(R.id.ll_addView_lookOrder)
    LinearLayout llAddViewLookOrder;
    @Bind(R.id.tv_addOrder_lookOrder)
    TextView tvAddOrderLookOrder;
    @Bind(R.id.tv_evaluate_lookOrder)
    TextView tvEvaluateLookOrder;
    @Bind(R.id.rl_driver_lookOrder)
    RelativeLayout rlDriverLookOrder;
    private OrderInfo orderInfo;
    /**
     * Stays null until the detail request succeeds. The dial click checks it, so a tap before then
     * does nothing.
     */
    private DriveInfo driveInfo;

    /**
     * Latest parsed detail reply; setData reads its results.
     */
    private OrderInfoServiceEntity oise;
    private String lockContent;//解除冻结原因
    /**
     * Replaced in initData by the "orderId" extra and sent with both requests.
     */
    private String orderId = "";
    private  String  head="";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_lockorder);
    }

    @Override
    public void initData() {
        super.initData();
        orderId = getIntent().getStringExtra("orderId");
        // tvOk is inherited from BaseActivity and is hidden on this screen.
        tvOk.setVisibility(View.GONE);
        head=getIntent().getStringExtra(KEY_TITLE);
        // In the approval state the text input and submit button are hidden, so orderLock cannot
        // be reached from this screen.
        if (!"".equals(head)&&head.equals(getResources().getString(R.string.orderInfo_state_approve))){
            //如果是待审批订单状态
            tvEvaluateLookOrder.setText("结算申请提交成功，等待客服审批。");
            mEtMyEvaluateLockOrder.setVisibility(View.GONE);
            tvAddOrderLookOrder.setVisibility(View.GONE);
            setTitle(getResources().getString(R.string.orderInfo_state_approve));
        } else {
            // Other states show this title until setData may switch it to the lock-state title.
            setTitle(getResources().getString(R.string.activity_lookOrder_title));
        }
        // The title is set before the request, so it shows while the details load.
        getOrderDetails();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        imgPhoneLookOrder.setOnClickListener(this);
        tvAddOrderLookOrder.setOnClickListener(this);
    }

    private void getOrderDetails() {
        // The request carries the order id plus the user id and pncode held by the app object.
        OrderInfoClientEntity oice = new OrderInfoClientEntity();
        oice.setOrderid(orderId);
        oice.setUid(app.getUid());
        oice.setPncode(app.getPncode());

        MyBxHttp.getBXhttp().post("https://api.example/customerOrderAction/service.do", oice.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                oise = Parser.getSingleton().getParserServiceEntity(OrderInfoServiceEntity.class, response);
                // A status equal to KEY_LOGOUT hands the reply to MainActivity.loginOut instead of
                // filling the views.
                if (MainActivity.KEY_LOGOUT.equals(oise.getStatus())) {
                    MainActivity.loginOut(oise, LockOrderActivity.this, app);
                } else {
                    setData();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // On failure the views keep their layout defaults and only the error text is
                // shown.
                showMessage(strMsg);
            }
        });
    }

    private void setData() {
        orderInfo = oise.getResults();
        driveInfo = orderInfo.getDrive();

        //设置头像
        if (!"".equals(driveInfo.getHeadimg())) {
            Picasso.with(this).load(driveInfo.getHeadimg()).fit().into(imgIconLookOrder);
        }
        tvDiverNameLookOrder.setText(driveInfo.getDrivename());
        tvCarNumberLookOrder.setText(driveInfo.getCarnum());
        // Suffixes are appended as they are, so an order count of 12 shows as "12单" and a score of
        // 5 as "5分".
        tvEndNumberLookOrder.setText(driveInfo.getPrdernum() + "单");
        tvCarNameLookOrder.setText(driveInfo.getCartype());
        tvScoreLookOrder.setText(orderInfo.getScore() + "分");

        // Without a phone number the driver row is hidden.
        if ("".equals(driveInfo.getPhone())) {
            rlDriverLookOrder.setVisibility(View.GONE);
        }

        // A non-empty cancel reason marks the order as locked. The evaluate text is hidden and the
        // lock-state title replaces the one set in initData.
        if (!"".equals(orderInfo.getCancelreason())) {
            //不为空代表取消原因有内容
            tvEvaluateLookOrder.setVisibility(View.GONE);
            setTitle(getResources().getString(R.string.orderInfo_state_lock));
        }

        // Two rows are inflated from the same single-text layout: a label, then the amount line.
        View feeDetailView = LayoutInflater.from(this).inflate(R.layout.view_addtxt, null);
        TextView tvName = (TextView) feeDetailView.findViewById(R.id.tv_addTxt);
        tvName.setText("费用详情:");
        View moneyView = LayoutInflater.from(this).inflate(R.layout.view_addtxt, null);
        final TextView mileageAndMoney = (TextView) moneyView.findViewById(R.id.tv_addTxt);
        // Money and mileage arrive as strings and go through Double.valueOf, which throws
        // NumberFormatException on non-numeric text. Each value is formatted by
        // MyBalanceActivity.setDoubleToValueTwo into the shape "¥ <money> (<mileage>公里)".
        mileageAndMoney.setText("¥ " + MyBalanceActivity.setDoubleToValueTwo(Double.valueOf(orderInfo.getMoney())
                ) + " (" + MyBalanceActivity.setDoubleToValueTwo(Double.valueOf(orderInfo.getMileage())) + "公里)");
        // Rows are appended and never removed, so each further run of setData adds another pair.
        llAddViewLookOrder.addView(feeDetailView);
        llAddViewLookOrder.addView(moneyView);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_phone_lookOrder:
                if (driveInfo != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + driveInfo.getPhone());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.tv_addOrder_lookOrder:
                lockContent = mEtMyEvaluateLockOrder.getText().toString();
                // Empty input shows a prompt instead of sending. orderLock reads lockContent, so
                // it must be set before the call.
                if (!lockContent.equals("") && lockContent != null) {
                    orderLock();
                } else {
                    showMessage("请输入解除锁定的内容");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sends the remark with flag 2. Any reply other than "4000110" shows the server message; a
     * success also sets evaluateWait and closes this screen.
     */
    private void orderLock(){
        OrderlockClientEntity olce = new OrderlockClientEntity();
        olce.setOrderid(orderId);
        olce.setUid(app.getUid());
        olce.setPncode(app.getPncode());
        olce.setContent(lockContent);
        olce.setFlag(2);
        MyBxHttp.getBXhttp().post("https://api.example/customerFreeAction/service.do", olce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                OrderlockServiceEntity olse = Parser.getSingleton().getParserServiceEntity(OrderlockServiceEntity.class, response);
                if (MainActivity.KEY_LOGOUT.equals(olse.getStatus())) {
                    MainActivity.loginOut(olse,LockOrderActivity.this,app);
                } else {
                    showMessage(olse.getMessage());
                    if (MainActivity.firstIsTwo(olse.getStatus())) {
                        app.setEvaluateWait(true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showMessage(strMsg);
            }
        });
    }

}
