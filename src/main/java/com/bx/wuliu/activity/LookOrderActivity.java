/*
 * Shows one order: the driver's photo, name, car and order count, the order's score and remark,
 * and a fee line with distance. initData takes the order id from the launching intent and posts it
 * with the app's uid and pncode. A successful reply is parsed into oise, and unless its status
 * equals MainActivity.KEY_LOGOUT, setData copies it into the views. onClick dials the driver once
 * driveInfo is set, or opens MainActivity.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.bx.wuliu.weight.MyRatingBar;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class LookOrderActivity extends BaseActivity {

    @Bind(R.id.ll_addView_lookOrder)
    LinearLayout llAddViewLookOrder;

    @Bind(R.id.mrb_lookOrder)
    MyRatingBar mrbLookOrder;

    @Bind(R.id.img_starOne_lookOrder)
    ImageView imgStarOneLookOrder;

    @Bind(R.id.tv_endNumber_lookOrder)
    TextView tvEndNumberLookOrder;

    @Bind(R.id.tv_carNumber_lookOrder)
    TextView tvCarNumberLookOrder;

    @Bind(R.id.tv_carName_lookOrder)
    TextView tvCarNameLookOrder;

    @Bind(R.id.tv_diverName_lookOrder)
    TextView tvDiverNameLookOrder;

    @Bind(R.id.img_icon_lookOrder)
    CircleImageView imgIconLookOrder;

    @Bind(R.id.tv_score_lookOrder)
    TextView tvScoreLookOrder;

    @Bind(R.id.img_phone_lookOrder)
    ImageView imgPhoneLookOrder;

    @Bind(R.id.tv_myEvaluate_lookOrder)
    TextView tvMyEvaluateLookOrder;

    @Bind(R.id.tv_addOrder_lookOrder)
    TextView tvAddOrderLookOrder;

    @Bind(R.id.tv_evaluate_lookOrder)
    TextView tvEvaluateLookOrder;

    @Bind(R.id.rl_driver_lookOrder)
    RelativeLayout rlDriverLookOrder;

    /**
     * getStringExtra returns null when the launching intent has no "orderId" extra, and that null
     * replaces this empty default.
     */
    private String orderId = "";
    /**
     * oise, orderInfo and driveInfo stay null until a non-logout success reply reaches setData.
     */
    private OrderInfoServiceEntity oise;
    private OrderInfo orderInfo;
    private DriveInfo driveInfo;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_lookorder);
    }


    @Override
    public void initData() {
        super.initData();
        orderId = getIntent().getStringExtra("orderId");
        // Hides the inherited tvOk view, which this screen gives no use.
        tvOk.setVisibility(View.GONE);
        setTitle(getResources().getString(R.string.activity_lookOrder_title));
        // The views fill in only later, from the request's success callback.
        getOrderDetails();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        imgPhoneLookOrder.setOnClickListener(this);
        tvAddOrderLookOrder.setOnClickListener(this);
    }

    //  /customerOrderAction/service.do
    private void getOrderDetails() {
        OrderInfoClientEntity oice = new OrderInfoClientEntity();
        oice.setOrderid(orderId);
        oice.setUid(app.getUid());
        oice.setPncode(app.getPncode());
        MyBxHttp.getBXhttp().post("https://goods.example/customerOrderAction/service.do", oice.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                oise = Parser.getSingleton().getParserServiceEntity(OrderInfoServiceEntity.class, t);
                // A logout status hands the reply to MainActivity.loginOut and skips setData, so
                // the views stay at their layout defaults.
                if (MainActivity.KEY_LOGOUT.equals(oise.getStatus())) {
                    MainActivity.loginOut(oise, LookOrderActivity.this, app);
                } else {
                    setData();
                }
            }


            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showMessage(strMsg);
            }
        });
    }


    private void setData() {
        orderInfo = oise.getResults();
        driveInfo = orderInfo.getDrive();
        // An empty head image URL skips Picasso and leaves the layout's own image; fit() scales
        // the picture to the view's size.
        if (!"".equals(driveInfo.getHeadimg())) {
            Picasso.with(this).load(driveInfo.getHeadimg()).fit().into(imgIconLookOrder);
        }
        tvDiverNameLookOrder.setText(driveInfo.getDrivename());
        tvCarNumberLookOrder.setText(driveInfo.getCarnum());
        tvEndNumberLookOrder.setText(driveInfo.getPrdernum() + "单");
        tvCarNameLookOrder.setText(driveInfo.getCartype());
        tvMyEvaluateLookOrder.setText(orderInfo.getAssetcontent());
        tvScoreLookOrder.setText(orderInfo.getScore() + "分");
        // One score feeds both the text and the star bar, and setClickable(false) keeps the bar
        // display-only.
        mrbLookOrder.setStar(orderInfo.getScore());
        mrbLookOrder.setClickable(false);
        if ("".equals(driveInfo.getPhone())) {
            rlDriverLookOrder.setVisibility(View.GONE);
        }
        // A non-empty cancel reason hides the rating label and bar, overwrites the remark text set
        // above with the reason, and switches the title to the cancelled-state string.
        if (!"".equals(orderInfo.getCancelreason())) {
            tvEvaluateLookOrder.setVisibility(View.GONE);
            mrbLookOrder.setVisibility(View.GONE);
            tvMyEvaluateLookOrder.setText(orderInfo.getCancelreason());
            setTitle(getResources().getString(R.string.orderInfo_state_Cancel));
        }
        // Each call appends two view_addtxt rows to llAddViewLookOrder, a heading and the fee
        // text, so a second call would add them again.
        View viewTitle = LayoutInflater.from(this).inflate(R.layout.view_addtxt, null);
        TextView tvFeeTitle = (TextView) viewTitle.findViewById(R.id.tv_addTxt);
        tvFeeTitle.setText("费用详情:");

        View viewTxt = LayoutInflater.from(this).inflate(R.layout.view_addtxt, null);
        TextView tvTxt = (TextView) viewTxt.findViewById(R.id.tv_addTxt);
        // money and mileage must be numeric text for Double.valueOf; for example "12.5" parses to
        // 12.5 before setDoubleToValueTwo formats it.
        tvTxt.setText("¥ " + MyBalanceActivity.setDoubleToValueTwo(Double.valueOf(orderInfo.getMoney()))+" ("+MyBalanceActivity.setDoubleToValueTwo(Double.valueOf((orderInfo.getMileage())))+"公里)");
        llAddViewLookOrder.addView(viewTitle);
        llAddViewLookOrder.addView(viewTxt);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_phone_lookOrder:
                // A tap before the reply arrives, or after a logout reply, finds driveInfo null
                // and does nothing.
                if (driveInfo != null) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + driveInfo.getPhone());
                    intent.setData(data);
                    startActivity(intent);
                }

                break;
            case R.id.tv_addOrder_lookOrder:
                startActivity(new Intent(this, MainActivity.class));

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this call, which runs after super.onCreate.
        ButterKnife.bind(this);
    }
}
