/*
 * Shows one order on a Baidu map together with the assigned driver's details, and polls the server
 * so car markers move along each car's latest route segment. The order fetch picks the mode. A
 * waiting or in-distribution order shows the driver panel and starts either single-car polling
 * (getOneCar) or car-list polling (getMoreCar); any other state shows the top panel and polls the
 * car list. Each poll updates the shared carRountList. drawPolyLine then trims every car to its
 * last two points, and moveLooper posts a MyRunnable to that car's own HandlerThread, which steps
 * the marker along the segment and hands each position to the main thread. Push broadcasts reload
 * the order, and a resume after an add-money payment updates the shown amount.
 */
package com.bx.wuliu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.entry.CarRount;
import com.bx.wuliu.entry.CarrouteClientEntity;
import com.bx.wuliu.entry.CarrouteServiceEntity;
import com.bx.wuliu.entry.DriveInfo;
import com.bx.wuliu.entry.OrderInfo;
import com.bx.wuliu.entry.OrderInfoClientEntity;
import com.bx.wuliu.entry.OrderInfoServiceEntity;
import com.bx.wuliu.entry.RrailInfo;
import com.bx.wuliu.util.HttpUtil;
import com.bx.wuliu.util.LocationUtil;
import com.bx.wuliu.util.MyThreadPool;
import com.bx.wuliu.wxapi.WXPayEntryActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DistributeLeafletsActivity extends BaseActivity {
    /**
     * Milliseconds MyRunnable sleeps between two marker steps, so a segment of n steps takes about
     * n × 80 ms.
     */
    private static final int TIME_INTERVAL = 80;
    private static double DISTANCE = 2.02518e-05;
    /**
     * Static, so the two-press exit window of exitBy2Click is shared by every instance of this
     * activity; a timer clears it 2000 ms after the first press.
     */
    private static Boolean isExit = false;
    @Bind(R.id.baimap_distribute)
    MapView baimapDistribute;
    @Bind(R.id.tv_distribute_moneyHint)
    TextView tvDistributeMoneyHint;
    @Bind(R.id.tv_time_distribute)
    TextView tvTimeDistribute;
    @Bind(R.id.tv_startAddress_distribute)
    TextView tvStartAddressDistribute;
    @Bind(R.id.tv_endAddress_distribute)
    TextView tvEndAddressDistribute;
    @Bind(R.id.ll_moneyMore_distribute)
    LinearLayout llMoneyMoreDistribute;
    @Bind(R.id.tv_money_distribute)
    TextView tvMoneyDistribute;
    @Bind(R.id.tv_addmoney_distribute)
    TextView tvAddmoneyDistribute;
    @Bind(R.id.rl_top_distribute)
    RelativeLayout rlTopDistribute;
    @Bind(R.id.img_icon_distribute)
    CircleImageView imgIconDistribute;
    @Bind(R.id.tv_diverName_distribute)
    TextView tvDiverNameDistribute;
    @Bind(R.id.img_starOne_distribute)
    ImageView imgStarOneDistribute;
    @Bind(R.id.tv_score_distribute)
    TextView tvScoreDistribute;
    @Bind(R.id.tv_carNumber_distribute)
    TextView tvCarNumberDistribute;
    @Bind(R.id.tv_carName_distribute)
    TextView tvCarNameDistribute;
    @Bind(R.id.tv_endNumber_distribute)
    TextView tvEndNumberDistribute;
    @Bind(R.id.img_phone_distribute)
    ImageView imgPhoneDistribute;
    @Bind(R.id.ll_wait_distribute)
    LinearLayout llWaitDistribute;
    @Bind(R.id.img_regression_distribute)
    ImageView imgRegressionDistribute;
    public static final String KEY_ORDERID = "orderId";
    public static final String KEY_MONEY = "money";
    public static final String KEY_MILEAGE = "mileage";
    public static final String KEY_FLAG = "flag";
    /**
     * These start as empty strings. initData overwrites them from the Intent, giving null when an
     * extra is absent, and setOrderDetails then replaces money and mileage with the server's
     * values.
     */
    private String orderId = "", money = "", mileage = "";
    private BaiduMap mBaiduMap;
    private boolean loginFlag;
    private LocationClient mLocationClient;
    /**
     * Counts location fixes. Fix number 0 centres the map and makes it visible; every later fix
     * only moves the location dot.
     */
    private int setMapNums;
    /**
     * The polyline most recently added by drawPolyLine; getAngle(int) reads its points to get the
     * starting rotation of the marker.
     */
    private Polyline mPolyline;
    /**
     * Only the first fix is stored here, so the return-to-my-position button always goes back to
     * that first fix.
     */
    private BDLocation location;
    private MessageReceiver mMessageReceiver;
    /**
     * Runs on the main looper; MyRunnable posts marker rotation and position changes through it
     * from the per-car threads.
     */
    private Handler mHandler;
    /**
     * These gate the timer ticks: a tick whose flag is false sends no request. Switching mode
     * therefore only flips flags while both timers may keep firing.
     */
    boolean getMoreCarFlag = true, getONeCarFlag = true;
    /**
     * Each polling method cancels and replaces its own timer, so at most one timer of each kind is
     * alive.
     */
    private Timer getMoreCarTimer, getOneCarTimer;
    private PopupWindow popupWindow;
    private DriveInfo driveInfo;
    private static final LatLng[] latlngs = new LatLng[]{
            new LatLng(36.12097761210421, 120.4564807296539),
            new LatLng(36.12035079467932, 120.45829530678407),
            new LatLng(36.117938229341945, 120.4611968335813),
    };
    /**
     * Polling period in milliseconds for both timers. moveLooper also uses it in the step-size
     * divisor: 12000 × 1000 + 1000000 = 13,000,000.
     */
    private long intervalTime = 12000;
    /**
     * One entry per car; drawPolyLine addresses cars by their index in this list, and MyRunnable takes
     * its car from it on the main thread.
     */
    private List<CarRount> carRountList;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_distribute);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_distribute_title));
        // The map stays hidden until MyLocationListener receives its first fix.
        baimapDistribute.setVisibility(View.INVISIBLE);
        // Has to exist before the order fetch, because setOrderDetails and the poll callbacks read
        // and clear it.
        carRountList = new ArrayList<>();
        //设置监听广播
        registerMessageReceiver();
        setImg();
        orderId = getIntent().getStringExtra(KEY_ORDERID);
        money = getIntent().getStringExtra(KEY_MONEY);
        mileage = getIntent().getStringExtra(KEY_MILEAGE);
        // Asynchronous; the response decides which panel is shown and which polling mode starts.
        getOrderDetails(orderId);

        app.setOrderId(orderId);
        // Created with imgSearch as placeholder content, which is replaced right away by the
        // inflated popup layout; showPopWindow resets the size on each show.
        popupWindow = new PopupWindow(imgSearch, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = LayoutInflater.from(this).inflate(R.layout.popu_distribute, null);
        popupWindow.setContentView(view);
        loginFlag = app.isLoginFlag();
        // Sets mBaiduMap and mHandler, which drawPolyLine and MyRunnable depend on.
        iniMap();
    }


    /**
     * Formats the amount to two decimals: "#.00" turns 5 into 5.00 and 0.5 into .50. The label is
     * shown in black and the amount in red, split at the first space. A non-numeric string makes
     * Double.valueOf throw.
     */
    private void setTvMoney(String money) {
        DecimalFormat df = new DecimalFormat("#.00");
        String formattedMoney = df.format(Double.valueOf(money));
        SpannableString styledText = new SpannableString(getResources()
                .getString(R.string.activity_tomoney_money)
                + " " + formattedMoney);
        String text = styledText.toString();
        //找出空格的位置
        int index = text.indexOf(" ");
        // The black span covers the label and the space (0 to index + 1); the red span covers the
        // rest of the text.
        styledText.setSpan(new TextAppearanceSpan(this,
                        R.style.text_black_14), 0, index + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(this,
                        R.style.text_red_14), index + 1,
                text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMoneyDistribute.setText(styledText);
    }

    /**
     * 设置下拉和更多菜单
     */
    private void setImg() {
        imgSearch.setImageResource(R.mipmap.more);
        imgSearch.setVisibility(View.VISIBLE);
        imgCenter.setImageResource(R.mipmap.icon);
        imgCenter.setVisibility(View.GONE);
        //设置显示
        tvTitle.setVisibility(View.VISIBLE);
        tvOk.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                imgSearch.getLayoutParams();
        // Keeps the more button 20 dp from the right edge of its parent.
        layoutParams.setMargins(0, 0, BxUtil.dip2px(this, 20), 0);
        imgSearch.setLayoutParams(layoutParams);
    }

    /**
     * 得到订单详情
     *
     * @param orderId
     */
    private void getOrderDetails(String orderId) {
        // Sends the order ID with the user's uid and pncode. A logout status hands control to
        // MainActivity.loginOut, any other status renders the result, and a failure only shows the
        // server message.
        OrderInfoClientEntity oice = new OrderInfoClientEntity();
        oice.setOrderid(orderId);
        oice.setUid(app.getUid());
        oice.setPncode(app.getPncode());
        MyBxHttp.getBXhttp().post("https://api.example/customerOrderAction/service.do", oice.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                OrderInfoServiceEntity oise = Parser.getSingleton()
                        .getParserServiceEntity(OrderInfoServiceEntity.class, t);
                if (MainActivity.KEY_LOGOUT.equals(oise.getStatus())) {
                    MainActivity.loginOut(oise, DistributeLeafletsActivity.this, app);
                } else {
                    setOrderDetails(oise.getResults());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showMessage(strMsg);
            }
        });
    }

    /**
     * 设置详情，包括按呼单状态设置显示
     *
     * @param orderInfo
     */
    private void setOrderDetails(OrderInfo orderInfo) {
        // The server's values replace the Intent extras, so onResume adds any extra amount to the
        // current total.
        mileage = orderInfo.getMileage() + "";
        money = orderInfo.getMoney() + "";
        // An empty appointment time falls back to the send time.
        if (!"".equals(orderInfo.getAppointtime())) {
            tvTimeDistribute.setText("时间：" + orderInfo.getAppointtime());
        } else {
            tvTimeDistribute.setText("时间：" + orderInfo.getSendtime());
        }
        tvStartAddressDistribute.setText("地点：" + orderInfo.getStartaddress());
        tvEndAddressDistribute.setText("终点：" + orderInfo.getEndaddress());
        setTvMoney(money);
        // Both the waiting and the in-distribution state hide rlTopDistribute and show
        // llWaitDistribute with the driver's data; every other state does the opposite and polls
        // the car list.
        if (orderInfo.getOrderstate().equals(
                getResources().getString(R.string.orderInfo_state_wait)) || orderInfo.getOrderstate().equals(getResources().getString(R.string.orderInfo_state_distributionIng))) {
            rlTopDistribute.setVisibility(View.GONE);
            llWaitDistribute.setVisibility(View.VISIBLE);
            driveInfo = orderInfo.getDrive();
            {//set司机数据
                // The avatar loads only when a URL is given; otherwise the layout's image stays.
                if (!"".equals(driveInfo.getHeadimg())) {
                    Picasso.with(this).load(driveInfo.getHeadimg()).into(imgIconDistribute);
                }

                // Shows only the first character of the driver's name, followed by 师傅.
                tvDiverNameDistribute.setText(driveInfo.getDrivename().subSequence(0, 1) + "师傅");
                tvScoreDistribute.setText(driveInfo.getDrivescore());
                tvCarNumberDistribute.setText(driveInfo.getCarnum());
                tvCarNameDistribute.setText(driveInfo.getCartype());
                tvEndNumberDistribute.setText(driveInfo.getPrdernum() + "单");
            }
            setTitle(orderInfo.getOrderstate());
            // Resets every animation before polling restarts. Clearing the map removes old markers
            // and polylines, and quitting each HandlerThread stops its looper from taking further
            // runnables. Emptying the list makes the next poll rebuild the cars from scratch.
            baimapDistribute.getMap().clear();
            for (CarRount carRount : carRountList) {
                carRount.getHandlerThread().quit();
            }
            carRountList.clear();
            // Both flags go false first, so only the mode picked below keeps sending requests from
            // its timer.
            getMoreCarFlag = false;
            getONeCarFlag = false;
            // In distribution, the single assigned car is followed; while waiting, the car list is
            // polled.
            if (!orderInfo.getOrderstate().equals((
                    getResources().getString(R.string.orderInfo_state_wait)))) {
                getONeCarFlag = true;
                getOneCar();
            } else {
                getMoreCarFlag = true;
                getMoreCar();
            }

        } else {
            rlTopDistribute.setVisibility(View.VISIBLE);
            llWaitDistribute.setVisibility(View.GONE);
            // The flags are left unchanged here, so getMoreCarFlag keeps its initial true unless
            // an earlier response cleared it.
            getMoreCar();
        }
    }

    /**
     * 得到一车的回放点
     */
    private void getOneCar() {
        // Replaces any earlier single-car timer and polls at once, then every intervalTime ms.
        // Each response's route points become LatLngs, with getDimension as latitude and
        // getLongitude as longitude; a non-numeric value makes parseDouble throw.
        if (getOneCarTimer != null) {
            getOneCarTimer.cancel();
        }
        getOneCarTimer = new Timer();
        getOneCarTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ticks keep firing after a mode change; this flag makes them send nothing.
                if (getONeCarFlag) {
                    OrderInfoClientEntity oice = new OrderInfoClientEntity();
                    oice.setOrderid(orderId);
                    oice.setUid(app.getUid());
                    oice.setPncode(app.getPncode());
                    MyBxHttp.getBXhttp().post("https://api.example/customerOrderAction/service.do",
                            oice.getHttpParams(), new HttpCallBack() {
                                @Override
                                public void onSuccess(String t) {
                                    super.onSuccess(t);
                                    OrderInfoServiceEntity oise = (OrderInfoServiceEntity) Parser
                                            .getSingleton()
                                            .getParserServiceEntity(OrderInfoServiceEntity.class, t);

                                    OrderInfo orderInfo = oise.getResults();
                                    List<RrailInfo> rountList = orderInfo.getRount();
                                    List<LatLng> newRountList = new ArrayList<LatLng>();

                                    for (RrailInfo rrailInfo : rountList) {
                                        newRountList.add(new LatLng(Double.parseDouble(rrailInfo.getDimension()),
                                                Double.parseDouble(rrailInfo.getLongitude())));
                                    }
                                    // The single car's route always lives at index 0. Its
                                    // HandlerThread is started when the list is empty; later
                                    // responses only swap the point list of entry 0.
                                    if (carRountList.size() < 1) {
                                        HandlerThread handlerThread = new HandlerThread("0");
                                        handlerThread.start();
                                        carRountList.add(new CarRount("0", newRountList, handlerThread, new Handler(handlerThread.getLooper())));
                                    } else {
                                        carRountList.get(0).setLatLngList(newRountList);
                                    }
                                    // drawPolyLine trims the route to its last two points and
                                    // animates the marker between them.
                                    drawPolyLine(0);
                                }

                                @Override
                                public void onFailure(int errorNo, String strMsg) {
                                    super.onFailure(errorNo, strMsg);
                                }
                            });
                }
            }
        }, 0, intervalTime);
    }

    /**
     * 得到一群车的回放点
     */
    private void getMoreCar() {
        // Follows the same timer pattern as getOneCar but fetches the list of cars for this order
        // and passes it to setMoreCar; a failing tick shows the server message.
        if (getMoreCarTimer != null) {
            getMoreCarTimer.cancel();
        }
        getMoreCarTimer = new Timer();
        getMoreCarTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getMoreCarFlag) {
                    CarrouteClientEntity cce = new CarrouteClientEntity();
                    cce.setUid(DistributeLeafletsActivity.this.app.getUid());
                    cce.setPncode(DistributeLeafletsActivity.this.app.getPncode());
                    cce.setOrderid(DistributeLeafletsActivity.this.orderId);
                    MyBxHttp.getBXhttp().post("https://api.example/customerOrderAction/service.do", cce.getHttpParams(),
                            new HttpCallBack() {
                                @Override
                                public void onSuccess(String t) {
                                    super.onSuccess(t);
                                    CarrouteServiceEntity cse = Parser.getSingleton()
                                            .getParserServiceEntity(CarrouteServiceEntity.class, t);
                                    List<CarRount> results = cse.getResults();
                                    setMoreCar(results);
                                }

                                @Override
                                public void onFailure(int errorNo, String strMsg) {
                                    super.onFailure(errorNo, strMsg);
                                    showMessage(strMsg);
                                }
                            });
                }
            }
        }, 0, intervalTime);

    }

    /**
     * Merges one poll's positions into carRountList by carid, then redraws every stored car. An
     * empty result changes nothing.
     */
    private void setMoreCar(List<CarRount> results) {
        if (results.size() != 0) {
            for (CarRount cr : results) {
                boolean addFlag = true;
                for (int i = 0; i < carRountList.size(); i++) {
                    CarRount storedCar = carRountList.get(i);
                    if (cr.getCarid().equals(storedCar.getCarid())) {
                        addFlag = false;
                        List<LatLng> latLngList = storedCar.getLatLngList();
                        if (latLngList.size() > 2) {
                            latLngList.set(0, latLngList.get(latLngList.size() - 1));
                            latLngList.set(1, new LatLng(Double.valueOf(cr.getCardimension()),
                                    Double.valueOf(cr.getCarlongitude())));
                        } else if (latLngList.size() > 0) {
                            latLngList.add(new LatLng(Double.valueOf(cr.getCardimension()),
                                    Double.valueOf(cr.getCarlongitude())));
                        }
                        carRountList.set(i, storedCar);
                        break;
                    }
                }

                //若这个车不存在就create
                if (addFlag) {
                    // A new car starts with one point. drawPolyLine pads it to a two-point line
                    // and places the marker, but moveLooper animates nothing until a second
                    // position arrives.
                    List<LatLng> latLngs = new ArrayList<LatLng>();
                    if ("".equals(cr.getCardimension())
                            || ("".equals(cr.getCarlongitude()))) {
                        return;
                    }
                    latLngs.add(new LatLng(Double.valueOf(cr.getCardimension()),
                            Double.valueOf(cr.getCarlongitude())));
                    // Each car gets its own low-priority HandlerThread named after its carid, so
                    // cars animate in parallel while one car's runnables run one after another.
                    HandlerThread handlerThread = new HandlerThread(cr.getCarid());
                    handlerThread.setPriority(Thread.MIN_PRIORITY);
                    handlerThread.start();
                    carRountList.add(new CarRount(cr.getCarid(), latLngs, handlerThread, new Handler(handlerThread.getLooper())));
                }
            }
            // Redraws every stored car, including cars missing from this response.
            for (int i = 0; i < carRountList.size(); i++) {
                drawPolyLine(i);
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The more button, phone icon, add-money text and return icon all route to onClick;
        // showPopWindow adds the popup items.
        imgSearch.setOnClickListener(this);
        imgPhoneDistribute.setOnClickListener(this);
        tvAddmoneyDistribute.setOnClickListener(this);
        imgRegressionDistribute.setOnClickListener(this);
    }

    /**
     * 点击事件处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        HttpUtil.getInstance();
        switch (v.getId()) {
            //更多
            case R.id.img_search:
                showPopWindow(popupWindow);
                break;
            case R.id.ll_delete_popu:
                Intent intent;
                intent = new Intent(this, CancelOrderActivity.class);
                try {
                    // Drops the first two characters of the shown amount text and parses the rest.
                    // If parsing fails, the exception is swallowed, so neither the new screen
                    // opens nor the popup closes.
                    intent.putExtra("money",
                            Double.valueOf(tvMoneyDistribute.getText().toString()
                                    .substring(2, tvMoneyDistribute.getText().toString().length())));
                    startActivity(intent);
                    popupWindow.dismiss();
                } catch (Exception e) {
                }
                break;
            case R.id.ll_addMOney_popu:
                //开启加价页面
                intent = new Intent(this, AddMoneyActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
                break;
            case R.id.ll_help_popu:
                //转入帮助中心
                intent = new Intent(this, BackIdeaActivity.class);
                intent.putExtra("title", getResources().getString(R.string.activity_setting_backIdea2));
                startActivity(intent);
                popupWindow.dismiss();
                break;
            case R.id.rl_popu:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.img_phone_distribute:
                //开启系统拨号器
                Intent dialIntent = new Intent(
                        "android.intent.action.DIAL");
                // driveInfo is set only by setOrderDetails in the driver-panel branch. ACTION_DIAL
                // opens the dialer with the number filled in but does not place the call.
                dialIntent.setData(Uri.parse("tel:" + driveInfo.getPhone()));
                startActivity(dialIntent);
                break;
            case R.id.img_regression_distribute:
                //回归自己的位置
                if (location != null) {
                    setMapBefore(location.getLatitude(), location.getLongitude());
                }
                break;
            case R.id.tv_addmoney_distribute:
                //开启加价页面
                intent = new Intent(this, AddMoneyActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

        // Every click, whether handled above or not, is passed on to the base class afterwards.
        super.onClick(v);
    }

    /**
     * Shows the popup below the more button at full display height and full width, and rewires its
     * four items to onClick on every show.
     */
    private void showPopWindow(PopupWindow popupWindow) {
        View view = popupWindow.getContentView();
        popupWindow.setHeight(getWindowManager().getDefaultDisplay().getHeight());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(imgSearch);

        LinearLayout ll_addMoney = (LinearLayout) view.findViewById(R.id.ll_addMOney_popu);
        LinearLayout ll_help = (LinearLayout) view.findViewById(R.id.ll_help_popu);
        LinearLayout ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete_popu);
        RelativeLayout rl_popu = (RelativeLayout) view.findViewById(R.id.rl_popu);

        rl_popu.setOnClickListener(this);
        ll_addMoney.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_delete.setOnClickListener(this);


    }

    /**
     * 初始化地图和定位
     */
    private void iniMap() {
        MyLocationListener listener = new MyLocationListener();

        //初始化定位
        mLocationClient = new LocationClient(this);
        //定位配置
        LocationUtil.initLocation(0, listener, mLocationClient);
        //初始化地图
        mBaiduMap = baimapDistribute.getMap();
        //禁用显示3D显示
        LocationUtil.setOverlookEnable(mBaiduMap);
        //禁用手势旋转
        LocationUtil.setRotateEnable(mBaiduMap);

        baimapDistribute.showZoomControls(true);
        // Removes the map view's child at index 1; removeViewAt throws if there are fewer than two
        // children.
        baimapDistribute.removeViewAt(1);

        // Built on the main looper so the per-car threads can post marker updates to the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());

    }

    /**
     * 进入定位
     *
     * @param latitude
     * @param longitude
     */
    private void setMapBefore(double latitude, double longitude) {
        // Animates the camera to the point. It switches to zoom 16 only when the current zoom is
        // exactly 12 and keeps any other zoom, then updates the location dot.
        LatLng ll = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        float zoom = mBaiduMap.getMapStatus().zoom;
        if (zoom == 12) {
            zoom = 16.0f;
        }
        builder.target(ll).zoom(zoom);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
        setMap(latitude, longitude);
    }

    private void setMap(double latitude, double longitude) {
        // Only places the location dot, with a fixed accuracy of 20; the camera does not move
        // here.
        mBaiduMap.setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(20)
                .direction(5000000).latitude(latitude)
                .longitude(longitude).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        Log.v("LLL", "定位啦");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields to the content view once the base onCreate has returned.
        ButterKnife.bind(this);
    }


    /**
     * 动态画折线，并且移动小车
     */
    private void drawPolyLine(final int i) {
        // Works on the stored list itself: removing from the front leaves the car's last two
        // points in carRountList, which setMoreCar and moveLooper rely on.
        List<LatLng> latLngList = carRountList.get(i)
                .getLatLngList();
        while (latLngList.size() > 2) {
            latLngList.remove(0);
        }
        List<LatLng> polylines = new ArrayList<>();
        for (int index = 0; index < latLngList.size(); index++) {
            polylines.add(latLngList.get(index));
        }
        // An empty list draws nothing; a single point is doubled so the polyline and getAngle(0)
        // have two points.
        if (polylines.size() < 2) {
            if (polylines.size() == 0) {
                return;
            }
            polylines.add(polylines.get(0));
        }
        // Drawn transparent, so the line itself is not seen. It is kept in mPolyline only so that
        // getAngle(0) can read the marker's starting rotation, and a new overlay is added on every
        // call.
        PolylineOptions polylineOptions = new PolylineOptions().points(polylines)
                .width(10).color(Color.TRANSPARENT);
        mPolyline = (Polyline) mBaiduMap.addOverlay(polylineOptions);

        OverlayOptions markerOptions = new MarkerOptions().flat(true)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.car))
                .position(polylines.get(0))
                .rotate((float) getAngle(0));

        // A car's marker is created once and stored on its CarRount; later calls only restart its
        // animation.
        if (carRountList.get(i).getMarker() == null) {
            Marker mMoveMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
            carRountList.get(i).setMarker(mMoveMarker);
            moveLooper(i, mMoveMarker);
        } else {
            moveLooper(i, carRountList.get(i).getMarker());

        }

    }

    /**
     * Latitude intercept b of the line lat = slope × lon + b through the point; MyRunnable inverts
     * it as lon = (lat − b) / slope.
     */
    private double getInterception(double slope, LatLng point) {
        return point.latitude - point.longitude * slope;
    }

    /**
     * 获得根据A,B点获得斜率
     *
     * @param from
     * @param to
     * @return
     */
    private double getSlope(LatLng from, LatLng to) {
        // Slope is latitude change per longitude change. Equal longitudes mean a vertical segment,
        // and Double.MAX_VALUE is the sentinel that getAngle, getXMoveDistance and MyRunnable test
        // for.
        if (to.longitude == from.longitude) {
            return Double.MAX_VALUE;
        }
        return ((to.latitude - from.latitude) / (to.longitude - from.longitude));

    }

    /**
     * 根据点获取图标转的角度
     */
    private double getAngle(int startIndex) {
        // Needs a point after startIndex; drawPolyLine's padding guarantees two points for index
        // 0.
        if ((startIndex + 1) >= mPolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mPolyline.getPoints().get(startIndex);
        LatLng endPoint = mPolyline.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }

    /**
     * 根据两点算取图标转的角度
     */
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            // On a vertical segment, northward gives 0 and southward gives 180.
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        // Δlat × slope is negative when the longitude decreases and the latitude changes, which
        // adds 180. Example: (0,0) to (1,1) has slope 1 and atan 45°, so 45 − 90 = −45. (1,1) to
        // (0,0) also has slope 1, but the product is −1, so 45 + 180 − 90 = 135.
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radian = Math.atan(slope);
        return 180 * (radian / Math.PI) + deltAngle - 90;

    }

    /**
     * Moves one car's marker over each consecutive pair of its points. For each segment it sets
     * the rotation once, then repeatedly shifts the latitude by one step, solves the line for the
     * longitude, posts that position to the main thread and sleeps 80 ms.
     */
    class MyRunnable implements Runnable {
        //小车的下标
        private int index;
        //小车的Marker
        private Marker mMoveMarker;
        //小车，在主线程取出，carRountList 清空后仍可用
        private CarRount carRount;

        public MyRunnable(int index, Marker mMoveMarker) {
            this.index = index;
            this.mMoveMarker = mMoveMarker;
            this.carRount = carRountList.get(index);
        }

        /**
         * Lets moveLooper reuse a stored runnable with the current marker and car before posting
         * it again.
         */
        public void setData(int index, Marker mMoveMarker) {
            this.index = index;
            this.mMoveMarker = mMoveMarker;
            this.carRount = carRountList.get(index);

        }

        @Override
        public void run() {
            synchronized (this) {
                List<LatLng> latLngList = carRount.getLatLngList();
                for (int i = 0; i < latLngList.size() - 1; i++) {
                    final LatLng startPoint = latLngList.get(i);
                    final LatLng endPoint = latLngList.get(i + 1);
                    mMoveMarker
                            .setPosition(startPoint);
                    // Rotation is applied on the main thread, once per segment.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // refresh marker's rotate
                            if (baimapDistribute != null) {
                                mMoveMarker.setRotate((float) getAngle(startPoint,
                                        endPoint));
                            }
                        }
                    });
                    double slope = getSlope(startPoint, endPoint);
                    // 是不是反向的标示
                    boolean isReverse = (startPoint.latitude > endPoint.latitude);

                    double intercept = getInterception(slope, startPoint);

                    // Signed latitude step. It is positive when heading south, so j -= step goes
                    // down, and negative when heading north, so j grows.
                    double xMoveDistance = isReverse ? getXMoveDistance(slope, carRount) :
                            -1 * getXMoveDistance(slope, carRount);
                    // Runs until j passes the end latitude: heading north it stops once j > end,
                    // heading south once j <= end. A zero step would never end. moveLooper returns
                    // early when the two points share a latitude, and drawPolyLine's two-point
                    // limit makes that the only segment. Example: step 1e-5 over a latitude gap of
                    // 1e-4 gives about 10 steps, roughly 0.8 s.
                    for (double j = startPoint.latitude; !((j > endPoint.latitude) ^ isReverse);
                         j = j
                                 - xMoveDistance) {
                        LatLng latLng = null;
                        // Vertical segments keep the start longitude; all others solve the line
                        // for the longitude.
                        if (slope == Double.MAX_VALUE) {
                            latLng = new LatLng(j, startPoint.longitude);
                        } else {
                            latLng = new LatLng(j, ((j - intercept) / slope));
                        }
                        final LatLng finalLatLng = latLng;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // refresh marker's position
                                if (baimapDistribute != null) {
                                    mMoveMarker.setPosition(finalLatLng);
                                }
                            }
                        });
                        try {
                            Thread.sleep(TIME_INTERVAL);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 获得每一次间隔X的移动距离
     *
     * @param slope
     * @return
     */
    private double getXMoveDistance(double slope, CarRount carRount) {
        // Latitude share of a step of length d along slope m is d·|m|/√(1+m²); a vertical line
        // moves the whole d. Example: m = 1 and d = 1e-5 give about 7.07e-6.
        if (slope == Double.MAX_VALUE) {
            return carRount.getDistance();
        }
        return Math.abs((carRount.getDistance() * slope) / Math.sqrt(1 +
                slope * slope));
    }


    public void moveLooper(final int index, final Marker mMoveMarker) {
        final List<LatLng> latLngList = carRountList.get(index).getLatLngList();
        // DistanceUtil gives metres. Dividing by 13,000,000 (with the default intervalTime) turns
        // 130 m into a step of 1e-5, which MyRunnable applies to latitude.
        double distance = DistanceUtil.getDistance(latLngList.get(0), latLngList.get(latLngList.size() -
                1));
        carRountList.get(index).setDistance(distance / (intervalTime * 1000 + 1000000));

        CarRount carRount = carRountList.get(index);
        // A single point, or a segment whose two points share a latitude, is not animated. The
        // handler is cleared, so the next call takes the else branch below.
        if (latLngList.size() < 2 || (latLngList.get(0).latitude == latLngList.get(1).latitude)) {
            carRount.setHandler(null);
            return;
        }
        // Reuses the car's stored runnable. removeCallbacks drops a copy still in the queue,
        // setData refreshes it, and the new post waits behind any animation already running,
        // because a HandlerThread runs one runnable at a time.
        if (carRount.getHandler() != null) {
            Handler handler = carRountList.get(index).getHandler();
            MyRunnable lastRunnable = (MyRunnable) carRountList.get(index).getLastRunnable();
            if (lastRunnable != null) {
                handler.removeCallbacks(lastRunnable);
                lastRunnable.setData(index, mMoveMarker);
                handler.post(lastRunnable);
            } else {
                MyRunnable myRunnable = new MyRunnable(index, mMoveMarker);
                carRountList.get(index).setLastRunnable(myRunnable);
                handler.post(myRunnable);
            }
        } else {
            // With no stored handler, a temporary one is made on the car's thread. It is not
            // saved, so every later call that reaches here builds another.
            Handler handler = new Handler(carRount.getHandlerThread().getLooper());
            MyRunnable myRunnable = new MyRunnable(index, mMoveMarker);
            carRountList.get(index).setLastRunnable(myRunnable);
            handler.post(myRunnable);
        }
    }


    /**
     * 定位监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The map becomes visible only here, on the first fix.
            if (setMapNums == 0) {
                //设置好信息
                setMapBefore(location.getLatitude(), location.getLongitude());
                DistributeLeafletsActivity.this.location = location;
                //定位成功，设置可见
                baimapDistribute.setVisibility(View.VISIBLE);

            } else {
                setMap(location.getLatitude(), location.getLongitude());
            }

            setMapNums++;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("onResume", "======================");
        MyThreadPool.creatMyThreadPool(10);
        baimapDistribute.onResume();
        //如果收到了充值的结果
        if (money != null && app.getWxPayFlag() == WXPayEntryActivity.WXPAYY_ADDMONEY) {
            money = String.valueOf(Float.valueOf(money) +
                    Float.valueOf(app.getAddMoneyStr()));
            app.setAddMoneyStr("0");
            setTvMoney(money);
        }

    }

    /**
     * 设置JPush的对象，以便接收广播
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new DistributeLeafletsActivity.MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Registered from initData at the highest filter priority and unregistered in onDestroy.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * for receive customer msg from jpush server
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the JSON extra. Action 121003 opens order details with flag true and closes
            // this screen, 121004 opens the main screen, and any other action reloads order
            // details. A missing key or malformed JSON throws JSONException, which is only
            // printed.
            if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                String extras = intent.getStringExtra("cn.jpush.android.EXTRA");
                JSONObject extraJson = null;
                try {
                    extraJson = new JSONObject(extras);
                    String action = extraJson.getString("action");
                    String orderId = extraJson.getString("orderid");
                    if ("121003".equals(action)) {
                        Intent detailsIntent = new Intent(context, OrderDetailsActivity.class);
                        detailsIntent.putExtra("orderId", orderId);
                        detailsIntent.putExtra("flag", true);
                        //开启orderDetailActivity，并结束当前页面
                        startActivity(detailsIntent);
                        finish();
                        return;
                    }
                    if ("121004".equals(action)) {
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        startActivity(mainIntent);
                        return;
                    }
                    // Uses the order ID from the message, not this screen's orderId field.
                    getOrderDetails(orderId);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView has to receive the activity's pause, save and destroy calls.
        baimapDistribute.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        baimapDistribute.onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        baimapDistribute.onDestroy();
        // Stops both polling timers, quits every car thread, stops location updates, clears the
        // overlays and unregisters the receiver.
        if (getMoreCarTimer != null) {
            getMoreCarTimer.cancel();
        }
        if (getOneCarTimer != null) {
            getOneCarTimer.cancel();
        }
        for (CarRount carRount : carRountList) {
            carRount.getHandlerThread().quit();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mBaiduMap.clear();
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
    }

    /**
     * 退出应用
     */
    private void exitBy2Click() {
        // A first press arms isExit and shows a hint. A second press within 2000 ms calls
        // app.exitActivity; otherwise the timer disarms the flag.
        Timer tExit = null;
        if (isExit == false) {
            isExit = true; // 准备退出
            showMessage(getResources().getString(R.string.activity_main_exitBy2Click));
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            app.exitActivity();
        }
    }

}
