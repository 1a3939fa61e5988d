/*
 * Shows one order: it posts the order id with the user's uid and pncode, parses the reply into an
 * OrderInfo, and fills the driver, fare and rating views. From there the user can rate the driver,
 * file an appeal, open the fare breakdown or dial the driver. initData reads the intent extras and
 * starts the request, and initWidget routes clicks and rating changes into this class. orderInfo
 * and drive stay null until a request succeeds, and starNums keeps the last star count chosen
 * until the evaluate button sends it. The boolean flag extra decides whether leaving opens
 * MainActivity or simply finishes.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.entry.DriveInfo;
import com.bx.wuliu.entry.OrderAssetClientEntity;
import com.bx.wuliu.entry.OrderAssetServiceEntity;
import com.bx.wuliu.entry.OrderInfo;
import com.bx.wuliu.entry.OrderInfoClientEntity;
import com.bx.wuliu.entry.OrderInfoServiceEntity;
import com.bx.wuliu.entry.RrailInfo;
import com.bx.wuliu.util.EditTextHeightUtil;
import com.bx.wuliu.weight.MyRatingBar;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity {

    @Bind(R.id.img_icon_order)
    CircleImageView imgIconOrder;
    @Bind(R.id.tv_diverName_order)
    TextView tvDiverNameOrder;
    @Bind(R.id.tv_carNumber_order)
    TextView tvCarNumberOrder;
    @Bind(R.id.tv_endNumber_order)
    TextView tvEndNumberOrder;
    @Bind(R.id.tv_evaluate_order)
    TextView tvEvaluateOrder;

    @Bind(R.id.tv_appeal_order)
    TextView tvEvaluateAppeal;
    @Bind(R.id.mrb_order)
    MyRatingBar mrbOrder;
    @Bind(R.id.tv_score_order)
    TextView tvScoreOrder;
    @Bind(R.id.tv_money_order)
    TextView tvMoneyOrder;
    @Bind(R.id.tv_detailed_order)
    TextView tvDetailedOrder;
    @Bind(R.id.ll_details)
    LinearLayout llDetails;
    @Bind(R.id.etv_order)
    EditText etvOrder;

    @Bind(R.id.img_phone_orderDetails)
    ImageView imgPhoneOrderDetails;
    @Bind(R.id.tv_carName_order)
    TextView tvCarNameOrder;
    @Bind(R.id.tv_allMoney_order)
    TextView tvAllMoneyOrder;
    @Bind(R.id.tv_startMoney_order)
    TextView tvStartMoneyOrder;
    @Bind(R.id.img_detailed)
    ImageView imgDetailed;

    private boolean mapChangeFlag = true;
    /**
     * Set when the order's state matches the "evaluation finished" resource; setEvaluate then
     * locks the rating inputs.
     */
    private boolean evaluateFlag = false;
    /**
     * Copied from the "flag" extra, false when absent. When true, back opens MainActivity and
     * clears the flag, so a later back finishes the screen.
     */
    private boolean flag;
    /**
     * Whole stars from the rating bar's latest change. Zero means nothing has been chosen, and the
     * evaluate button then does nothing.
     */
    private int starNums;
    private String evaluateStr = "";
    private String orderId;


    private static final String KEY_EVALUATE = "evaluate";
    private OrderInfo orderInfo;
    private OrderInfoServiceEntity oise;
    private DriveInfo drive;

    private AnimationSet visibleSet;
    private AnimationSet closeSet;
    private static final int WHAT_SETDATA = 1;
    private Polyline mPolyline;
    private final static LatLng[] latlngs = {new LatLng(36.12097761210421, 120.4564807296539),new LatLng(36.12088286095692, 120.45660649242531),new LatLng(36.12064233829564, 120.4568041196375),new LatLng(36.12046741225691, 120.4569119162987),
    new LatLng(36.120285197215125, 120.4571095435109),new LatLng(36.12005924997081, 120.4573520859986),new LatLng(36.11990618856163, 120.45747784876998),
    new LatLng(36.120030095439894, 120.45766649292707),new LatLng(36.120175867985274, 120.45802581513107),
    new LatLng(36.12035079467932, 120.45829530678407),new LatLng(36.12051114380346, 120.45862767982275),new LatLng(36.12068606974389, 120.45896903591655),
    new LatLng(36.120212311078944, 120.45927445978994),new LatLng(36.119774992828454, 120.45964276504903),new LatLng(36.11956362145982, 120.45976852782043),
    new LatLng(36.11933038342129, 120.46001107030813),new LatLng(36.118754574020855, 120.46049615528351),
    new LatLng(36.118492178450715, 120.460720731661),new LatLng(36.117938229341945, 120.4611968335813)};

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_order_details);
        EditTextHeightUtil.assistActivity(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_orderDetails_title));
        // Hides the base layout's confirm view; this screen submits through its own evaluate
        // button instead.
        tvOk.setVisibility(View.GONE);
        // May be null if the extra is missing; it is sent as-is in both requests and passed on to
        // the appeal screen.
        orderId = getIntent().getStringExtra("orderId");
        flag = getIntent().getBooleanExtra("flag", false);

        getOrderDetails();
    }

    /**
     * Does nothing unless evaluateFlag is set. When it is set, the comment box and rating bar
     * become read-only and the submit button is hidden, so an already-rated order cannot be rated
     * twice.
     */
    private void setEvaluate() {
        if (evaluateFlag) {
            etvOrder.setFocusable(false);
            etvOrder.setEnabled(false);
            mrbOrder.setClickable(false);
            tvEvaluateOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Fire-and-forget request; the views are only filled later, inside the success callback.
     */
    private void getOrderDetails() {
        OrderInfoClientEntity oice = new OrderInfoClientEntity();
        oice.setOrderid(orderId);
        oice.setUid(app.getUid());
        oice.setPncode(app.getPncode());
        MyBxHttp.getBXhttp().post("https://api.example/customerOrderAction/service.do", oice.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Stored in a field because setData reads the parsed reply from there rather than
                // taking it as a parameter.
                oise = Parser.getSingleton().getParserServiceEntity(OrderInfoServiceEntity.class, t);
                // The constant is compared first, so a null status takes the else branch and goes
                // on to fill the views.
                if (MainActivity.KEY_LOGOUT.equals(oise.getStatus())) {
                    MainActivity.loginOut(oise, OrderDetailsActivity.this, app);
                } else {
                    setData();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // On failure only the message is shown. orderInfo and drive stay null, so the
                // detail and phone buttons return without acting.
                showMessage(strMsg);
            }
        });
    }

    /**
     * A headimg that is exactly empty skips Picasso, so the avatar keeps its layout image.
     */
    private void setData() {
        orderInfo = oise.getResults();
        drive = orderInfo.getDrive();
        if (!"".equals(drive.getHeadimg())) {
            Picasso.with(this).load(drive.getHeadimg()).fit().into(imgIconOrder);
        }
        tvDiverNameOrder.setText(drive.getDrivename());
        tvCarNumberOrder.setText(drive.getCarnum());
        // Appends the order-count suffix; a prdernum of 12 shows as "12单".
        tvEndNumberOrder.setText(drive.getPrdernum() + "单");
        // Reads like "35元(8公里)" for a money of 35 and a mileage of 8.
        tvAllMoneyOrder.setText(orderInfo.getMoney() + "元(" + orderInfo.getMileage() + "公里)");
        tvStartMoneyOrder.setText("起步价:" + orderInfo.getBaseprice() + "元");
        tvCarNameOrder.setText(drive.getCartype());
        // Appending "" yields a String, so setText treats the value as text; a bare int would be
        // taken as a resource id.
        tvMoneyOrder.setText(orderInfo.getMoney() + "");
        tvScoreOrder.setText(orderInfo.getDrive().getDrivescore() + "分");
        mrbOrder.setStarCheckStep(1);
        // The bar starts at the order's saved score and is left clickable. setEvaluate below may
        // lock it again.
        mrbOrder.setStar(orderInfo.getScore());
        mrbOrder.setClickable(true);
        MapStatus.Builder builder = new MapStatus.Builder();
        // startdimension is parsed as latitude and startlongitude as longitude. A non-numeric
        // string throws NumberFormatException from parseDouble.
        builder.target(new LatLng(Double.parseDouble(orderInfo.getStartdimension()), Double.parseDouble(orderInfo.getStartlongitude())));
        builder.zoom(16);
        // A match with the "evaluation finished" resource string marks the order as already rated.
        if (orderInfo.getOrderstate().equals(getResources().getString(R.string.orderInfo_state_evaluateEnd))) {
            evaluateFlag = true;
            setEvaluate();
        }
        drawPolyLine();

    }

    /**
     * Converts each route point's dimension and longitude strings to a LatLng, keeping their
     * order. The first and last points become the start and end marker positions.
     */
    private void drawPolyLine() {
        List<LatLng> polylines = new ArrayList<>();
        List<RrailInfo> rountList = orderInfo.getRount();
        for (int i = 0; i < rountList.size(); i++) {
            LatLng item = new LatLng(Double.parseDouble(rountList.get(i).getDimension()), Double.parseDouble(rountList.get(i).getLongitude()));
            polylines.add(item);
        }
        // With fewer than two points no line or markers are prepared, since a single point cannot
        // form a route.
        if (polylines.size() >= 2) {
            // Overlay options are built but not added to any map
            new PolylineOptions().points(polylines).width(10).color(getResources().getColor(R.color.system));
            BitmapDescriptor startBitMap = BitmapDescriptorFactory.fromResource(R.mipmap.start_order);
            new MarkerOptions().position(polylines.get(0)).icon(startBitMap);
            BitmapDescriptor endBitMap = BitmapDescriptorFactory.fromResource(R.mipmap.end_order);
            new MarkerOptions().position(polylines.get(polylines.size() - 1)).icon(endBitMap);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Every one of these clicks is handled by this class's onClick switch.
        tvEvaluateOrder.setOnClickListener(this);
        tvEvaluateAppeal.setOnClickListener(this);
        tvDetailedOrder.setOnClickListener(this);
        imgPhoneOrderDetails.setOnClickListener(this);
        llDetails.setOnClickListener(this);
        mrbOrder.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The cast truncates, so a rating of 3.5 is stored as 3; anything below 1 stays 0
                // and blocks submission.
                starNums = (int) ratingCount;
            }
        });
    }

    /**
     * super.onClick runs after the appeal case, after the detail, phone and evaluate cases when
     * they act, and for any other id. The back case and the guarded cases that do nothing return
     * first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Same rule as the hardware back key in onKeyDown.
                if (flag) {
                    startActivity(new Intent(this, MainActivity.class));
                    flag = false;
                } else {
                    finish();
                }
                return;
            case R.id.tv_appeal_order:
                Intent appealIntent = new Intent(OrderDetailsActivity.this, AppealActivity.class);
                // The title extra is the Chinese label for an order appeal.
                appealIntent.putExtra("title", "订单申诉");
                appealIntent.putExtra("orderId", orderId);
                startActivity(appealIntent);
                // Finishing removes this screen, so leaving the appeal screen does not return
                // here.
                finish();
                break;
            case R.id.tv_detailed_order:
                // Ignored until the details request has succeeded.
                if (orderInfo != null) {
                    Intent intent = new Intent(OrderDetailsActivity.this, DetailedActivity.class);
                    intent.putExtra("mileage", orderInfo.getMileage());
                    intent.putExtra("money", orderInfo.getMoney());
                    intent.putExtra("type", orderInfo.getPayway());
                    startActivity(intent);
                    break;
                }
                return;
            case R.id.img_phone_orderDetails:
                if (drive != null) {
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    phoneIntent.setData(Uri.parse("tel:" + drive.getPhone()));
                    startActivity(phoneIntent);
                    break;
                }
                return;
            case R.id.tv_evaluate_order:
                evaluateStr = etvOrder.getText().toString();
                // At least one star is required, but the text may be empty. Both buttons are
                // hidden at once to prevent a second send, and they come back only if the server
                // rejects the rating.
                if (starNums != 0) {
                    orderEvaluate();
                    tvEvaluateOrder.setVisibility(View.GONE);
                    tvEvaluateAppeal.setVisibility(View.GONE);
                    break;
                }
                return;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * Sends uid, pncode, orderId, the star count and the comment text. A success status finishes
     * the screen; a rejected status restores the buttons.
     */
    private void orderEvaluate() {
        OrderAssetClientEntity oace = new OrderAssetClientEntity();
        oace.setUid(app.getUid());
        oace.setPncode(app.getPncode());
        oace.setOrderid(orderId);
        oace.setScore(starNums);
        oace.setContent(evaluateStr);
        MyBxHttp.getBXhttp().post("https://api.example/customerOrderAction/service.do", oace.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                OrderAssetServiceEntity parserServiceEntity = Parser.getSingleton().getParserServiceEntity(OrderAssetServiceEntity.class, t);
                if (!MainActivity.firstIsTwo(parserServiceEntity.getStatus())) {
                    // 评价未成功，提示并可重新评价
                    showMessage(parserServiceEntity.getMessage());
                    tvEvaluateOrder.setVisibility(View.VISIBLE);
                    tvEvaluateAppeal.setVisibility(View.VISIBLE);
                    return;
                }
                // On success the application-wide evaluate flag is set and the inputs are locked
                // before the screen closes.
                app.setEvaluateFlag(true);
                etvOrder.setFocusable(false);
                etvOrder.setEnabled(false);
                mrbOrder.setClickable(false);
                finish();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A network failure only shows the message. The evaluate and appeal buttons stay
                // hidden, so the rating cannot be resent without reopening the screen.
                showMessage(strMsg);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate has returned, so the bound views are available to the
        // code that runs after it.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // When flag is set, MainActivity is started and flag is cleared.
                if (flag) {
                    startActivity(new Intent(this, MainActivity.class));
                    flag = false;
                } else {
                    finish();
                }
                break;
        }
        // The key is still passed to super, so the platform's own back handling also runs after
        // this.
        return super.onKeyDown(keyCode, event);
    }
}
