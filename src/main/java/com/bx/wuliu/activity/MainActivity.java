/*
 * Runs the home screen where a customer picks a vehicle, a start point and up to three
 * destinations, sees a price, and goes on to order confirmation. A Baidu location fix triggers
 * syncMoreInfo. Its response fills bse, and posting HANDLER_SYNCUSER then builds one tab per
 * vehicle, loads page URLs and stores the extra-service options. Address pickers and extra-service
 * screens return through onActivityResult, which updates locationsList and endDestinationList and
 * calls getDistanceToHttp. That call's distance callback reprices through the handler and
 * setMoney. Login uses LoginDialog with an SMS code, or the red-packet dialog on first
 * certification, and every network callback hands UI work to the shared handler.
 */
package com.bx.wuliu.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.parser.ServiceBaseEntity;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.adapter.OtherNeedMainAdapter;
import com.bx.wuliu.adapter.VpFragmentAdapter;
import com.bx.wuliu.dialog.HuiFuDialog;
import com.bx.wuliu.dialog.LoginDialog;
import com.bx.wuliu.dialog.RedPacketDialog;
import com.bx.wuliu.dialog.TimeDialog;
import com.bx.wuliu.dialog.UpdateDialog;
import com.bx.wuliu.entry.BasicEditClientEntity;
import com.bx.wuliu.entry.BasicInfo;
import com.bx.wuliu.entry.BasicServiceEntity;
import com.bx.wuliu.entry.CarInfoList;
import com.bx.wuliu.entry.CarList;
import com.bx.wuliu.entry.CartypeList;
import com.bx.wuliu.entry.CustomerCodeClientEntity;
import com.bx.wuliu.entry.CustomerCodeServiceEntity;
import com.bx.wuliu.entry.CustomerInfo;
import com.bx.wuliu.entry.CustomerLoginClientEntity;
import com.bx.wuliu.entry.CustomerLoginServiceEntity;
import com.bx.wuliu.entry.CustomerSyncInfo;
import com.bx.wuliu.entry.CustomerSyncInfoClient;
import com.bx.wuliu.entry.CustomerSyncInfoService;
import com.bx.wuliu.entry.DestinationList;
import com.bx.wuliu.entry.FirstOrderInfo;
import com.bx.wuliu.entry.NeedList;
import com.bx.wuliu.entry.OrderFirstClientEntity;
import com.bx.wuliu.entry.OrderFirstServiceEntity;
import com.bx.wuliu.entry.Systemneed;
import com.bx.wuliu.entry.VersionUpdateClientEntity;
import com.bx.wuliu.entry.VersionUpdateServiceEntity;
import com.bx.wuliu.entry.firstLogin.FirstLoginClientEntity;
import com.bx.wuliu.entry.firstLogin.FirstLoginServiceEntity;
import com.bx.wuliu.entry.lamp.LampInfo;
import com.bx.wuliu.entry.lamp.LampInfoClient;
import com.bx.wuliu.entry.lamp.LampInfoService;
import com.bx.wuliu.entry.myCoupon.CouponLocationEntity;
import com.bx.wuliu.fragment.CarMainFragment;
import com.bx.wuliu.receiver.SMSReceiver;
import com.bx.wuliu.util.EditTextHeightUtil;
import com.bx.wuliu.util.HttpUtil;
import com.bx.wuliu.util.LocationUtil;
import com.bx.wuliu.util.RouteCalculation;
import com.bx.wuliu.util.UpData;
import com.bx.wuliu.util.WuliuApplication;
import com.bx.wuliu.weight.lanjiazai.LazyViewPager;
import com.bx.wuliu.widget.MyMarqueeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Function:主界面
 */
public class MainActivity extends BaseActivity implements TimeDialog.getTimeListener {

    public static final String APKNMAE = "example.apk";
    /**
     * Server status that the login, code and sync callbacks compare against before calling
     * loginOut to end the session.
     */
    public static final String KEY_LOGOUT = "4000110";
    public static final String KEY_MAP = "map";
    public static final String KEY_OTHER = "other";
    /**
     * KEY_OTHER carries the CouponLocationEntity built by setConfirmOrderIntents, and KEY_TIME
     * carries the pickup time chosen in TimeDialog, both read by ConfirmOrderActivity.
     */
    public static final String KEY_RESULT = "result";
    public static final String KEY_TIME = "time";

    @Bind(R.id.img_user_mainLeft)
    CircleImageView imgUserMainLeft;
    @Bind(R.id.ll_allNeed_main)
    LinearLayout llAllNeedMain;
    @Bind(R.id.lv_otherNeed_main)
    ListView lvOtherNeedMain;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.ll_distance_main)
    LinearLayout llDistanceMain;
    @Bind(R.id.rl_start_main)
    RelativeLayout rlStartMain;
    @Bind(R.id.img_start_main)
    ImageView imgStartMain;
    @Bind(R.id.tv_start_main)
    TextView tvStartMain;
    @Bind(R.id.rl_end_main)
    RelativeLayout rlEndMain;
    @Bind(R.id.tv_end_main)
    TextView tvEndMain;
    @Bind(R.id.img_add_main)
    ImageView imgAddMain;

    @Bind(R.id.img_zhongdian_main)
    ImageView imgZhongdianMain;
    @Bind(R.id.img_sex_mainLeft)
    ImageView imgSexMainLeft;
    @Bind(R.id.tv_name_mainLeft)
    TextView tvNameMainLeft;
    @Bind(R.id.tv_release_main)
    TextView tvReleaseMain;
    @Bind(R.id.tv_moneyExplain_main)
    TextView tvMoneyExplainMain;
    @Bind(R.id.img_award_mainLeft)
    ImageView imgAwardMainLeft;
    @Bind(R.id.img_order_mainLeft)
    ImageView imgOrderMainLeft;
    @Bind(R.id.img_setting_mainLeft)
    ImageView imgSettingMainLeft;
    @Bind(R.id.rl_user_mainLeft)
    RelativeLayout rlUserMainLeft;
    @Bind(R.id.rl_order_mainLeft)
    RelativeLayout rlOrderMainLeft;
    @Bind(R.id.rl_service_mainLeft)
    RelativeLayout rlServiceMainLeft;
    @Bind(R.id.rl_setting_mainLeft)
    RelativeLayout rlSettingMainLeft;
    @Bind(R.id.tv_companyHint2_mainLeft)
    TextView tvCompanyHint2MainLeft;
    @Bind(R.id.view_line_mainLeft)
    View viewLineMainLeft;

    /**
     * Message codes dispatched by handler. Network callbacks and the login countdown timer post
     * them so that the UI work runs in handleMessage.
     */
    private final int HANDLER_SYNCUSER = 1;
    private final int HANDLER_GETDISTANCE = 2;
    private final int HANDLER_SETUSERINFO = 3;
    private final int HANDLER_SETTIMER = 4;
    @Bind(R.id.rl_discount_coupon)
    RelativeLayout rlDiscountCoupon;
    @Bind(R.id.rl_money_main)
    RelativeLayout rlMoneyMain;
    @Bind(R.id.tv_money_main)
    TextView tvMoneyMain;
    @Bind(R.id.tv_order_main)
    TextView tvOrderMain;
    @Bind(R.id.tv_orderIng_main)
    TextView tvOrderIngMain;
    @Bind(R.id.rl_left_main)
    RelativeLayout rlLeftMain;
    @Bind(R.id.img_service_mainLeft)
    ImageView imgServiceMainLeft;
    @Bind(R.id.img_wallet_mainLeft)
    ImageView imgWalletMainLeft;
    @Bind(R.id.rl_otherNeed_main)
    RelativeLayout rlOtherNeedMain;
    @Bind(R.id.rl_award_mainLeft)
    RelativeLayout rlAwardMainLeft;
    @Bind(R.id.rl_wallet_mainLeft)
    RelativeLayout rlWalletMainLeft;
    @Bind(R.id.dl_main)
    DrawerLayout dlMain;
    @Bind(R.id.img_location_main)
    ImageView imgLocationMain;
    /**
     * Request codes for the fixed pickers. All are at least 100, so onActivityResult can tell them
     * apart from added destination rows, which use their child index (below 100) as request code.
     * REQUESTCODE_START is also the permission request code used in initData.
     */
    public static final int REQUESTCODE_START = 222;
    public static final int REQUESTCODE_END = 333;
    public static final int REQUESTCODE_OTHER = 111;
    /**
     * Free-text note returned by OtherNeedActivity, copied into the order as its note.
     */
    private String otherNeedNote;
    /**
     * Index 0 is the start, index 1 the main destination, and indexes 2 and 3 are added
     * destinations. A (0,0) entry means not yet located or chosen. addEndRl caps the size at 4.
     */
    private List<LatLng> locationsList;   // 定位到的地址列表
    /**
     * Destination details sent with the order. Entry 0 is the main destination, and entries
     * without an end longitude are dropped in setConfirmOrderIntents.
     */
    private List<DestinationList> endDestinationList; //终点列表
    private CustomerSyncInfo userInfo;
    /**
     * Stays null until getLastOrder first succeeds, and that null is what makes the resume-order
     * dialog appear only on the first fetch.
     */
    private List<FirstOrderInfo> firstOrderInfos;
    /**
     * Set by setOtherNeed when any selected extra need's name starts with "返程". setMoney then
     * multiplies the price by 1.41 instead of the usual factor.
     */
    public boolean goBackFlag;
    /**
     * Route length in kilometres, rounded half-up to one decimal in getDistanceToHttp. It stays 0
     * until a route is computed.
     */
    private double distance;
    /**
     * Current vehicle selection. It comes from the first tab in initCarTabs and is updated on page
     * change; setMoney reads the name and both prices.
     */
    private String carName; //车辆名称
    private CarList carSize;//车型信息
    private double basePrice;
    private double otherPrice;
    private final int SEX_BOY = 1;
    private final int SEX_GIRL = 2;
    /**
     * Result of syncMoreInfo. HANDLER_SYNCUSER reads its car types, URLs and needs, so it must be
     * set before that message is posted.
     */
    private BasicServiceEntity bse;
    private BDLocation location;
    /**
     * Makes syncMoreInfo run only for the first non-null fix. It is reset to false when a null fix
     * arrives.
     */
    private Boolean locationFlag = false;
    /**
     * Gates the drawer items, message centre and ordering; set in syncMoreInfo and after a
     * successful login.
     */
    private boolean loginFlag = false;
    private boolean pauseFlag;
    /**
     * Set false only when syncMoreInfo gets the city-not-open status. While false, ordering and
     * the in-progress link do nothing.
     */
    private boolean cityOpenFlag = false; // 城市是否开通
    /**
     * Start address text. Once non-empty, either from the first fix or from the start picker,
     * later location fixes no longer overwrite the start fields.
     */
    private String address = "";
    private ProgressDialog pd;
    /**
     * Static, so the double-back-to-exit window is shared by every MainActivity instance.
     */
    private static Boolean isExit = false;
    private boolean carFlag = false;
    private VersionUpdateServiceEntity vuse;
    /**
     * Marquee rows. setMarqueeView appends to this list before handing it to marqueeView.
     */
    List<View> views = new ArrayList<>();

    @Bind(R.id.viewPager)
    LazyViewPager viewPager;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Views of the red-packet dialog, assigned in showRedpacketPopWindow and used later by
     * getRedCode and TimeCount.
     */
    private TextView tv_packet_code;
    private EditText et_packet_code;
    private EditText et_packet_phone;
    private TimeCount time;
    @Bind(R.id.marqueeView)
    MyMarqueeView marqueeView;

    // 登录框
    private static LoginDialog loginDialog;
    /**
     * Dialogs created in initData, with transparent backgrounds and cancelable.
     */
    private RedPacketDialog redPacketDialog;
    private PopupWindow redPacketPop;

    private AlertDialog buggerDialog;
    /**
     * Start-point fields, filled from the first location fix or from the start picker result.
     * startdimension holds the latitude.
     */
    private String startProvince;
    private String startCity;
    private String startArea;
    private String startAddress;
    private double startlongitude;
    private double startdimension;
    /**
     * Sent nowhere in the shown code except as initial values; the destination fields are
     * refreshed on each picker result.
     */
    private String couponid = "";
    private String endFloor = "";
    private String endContactName = "";
    private String endContactPhone = "";
    private String startFloor = "";
    private String startContactName;
    private String startContactPhone;
    private String contactName;
    private String contactPhone;

    //获取地址定位实例
    private LocationClient mLocationClient;
    /**
     * Floor and contact returned for an added destination row, stored into that row's
     * DestinationList.
     */
    private String addressFloor;
    private TimeDialog timeDialog;
    /**
     * Passed to ConfirmOrderActivity under KEY_COUPONMONEY with each order.
     */
    private String couponMoney;
    /**
     * Registered in showLoginDialog and unregistered both before a new one is registered and in
     * onDestroy.
     */
    private SMSReceiver smsReceiver;

    TextWatcher myWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            et_packet_phone.setText("您还可以输入" + et_packet_phone.getText().length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Function:设置界面
     */
    @Override
    public void setRootView() {
        super.setRootView();
        // Inflates the main layout that the @Bind fields refer to.
        setContentView(R.layout.activity_main2);
        EditTextHeightUtil.assistActivity(MainActivity.this);
    }

    /**
     * Function:初始化数据
     */
    @Override
    public void initData() {
        super.initData();

        // The result arrives in onRequestPermissionsResult with grant results in this array's
        // order, so index 1 is ACCESS_FINE_LOCATION.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission
                .ACCESS_FINE_LOCATION, Manifest.permission.READ_SMS, Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest
                .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUESTCODE_START);
        setTitle("示例物流");
        // Starts Baidu location. The first fix calls syncMoreInfo, which loads vehicle types and
        // prices.
        setLocation();
        tvOk.setVisibility(View.GONE);
        setImg();
        // Tapping this text in the drawer calls getVersion for a manual update check.
        tvCompanyHint2MainLeft.setText("当前版本：" + APKVersionCodeUtils.getVerName(this) + "更新");
        getVersionOnStart();
        initMarquee();

        // Passing this as the listener makes TimeDialog call getTime with the chosen time.
        timeDialog = new TimeDialog(this, this);

        locationsList = new ArrayList<>();
        // 起点和终点的位置，未定位或未选择时为 0
        locationsList.add(new LatLng(0, 0));
        // Two placeholders make indexes 0 and 1 exist before any fix or pick, because later code
        // uses set(0, …) and set(1, …).
        locationsList.add(new LatLng(0, 0));
        // The field is static so loginOut can reach it; each new MainActivity replaces it here.
        loginDialog = new LoginDialog(this);
        loginDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loginDialog.setCancelable(true);

        redPacketDialog = new RedPacketDialog(this);
        redPacketDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        redPacketDialog.setCancelable(true);

        endDestinationList = new ArrayList<>();
        // Restores a saved session only when both the uid and the pncode are non-empty, then syncs
        // the profile.
        if (!"".equals(app.sp.getStringToSp(WuliuApplication.KEY_UID)) &&
                !"".equals(app.sp.getStringToSp(WuliuApplication.KEY_PNCODE))) {
            app.setUid(app.sp.getStringToSp(WuliuApplication.KEY_UID));
            app.setPncode(app.sp.getStringToSp(WuliuApplication.KEY_PNCODE));
            syncUserInfo(app.getUid(), app.getPncode());
        }
    }

    /**
     * Fetches announcement items with usertype 1 and, when the response has the expected status,
     * builds marquee rows from them. A failed or unmatched response leaves the marquee empty.
     */
    private void initMarquee() {
        LampInfoClient lampInfoClient = new LampInfoClient();
        lampInfoClient.setUsertype(1);
        MyBxHttp.getBXhttp().post("https://api.example/customerFreeAction/service.do", lampInfoClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LampInfoService lampInfoService = Parser.getSingleton().getParserServiceEntity(LampInfoService
                        .class, t);
                if (lampInfoService != null && lampInfoService.getStatus().equals("2100134")) {
                    List<LampInfo> LampResults = lampInfoService.getResults();
                    setMarqueeView(LampResults);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void setMarqueeView(List<LampInfo> LampResults) {
        // Inflates one row per announcement, filling the title (wrapped in 【】), the content and
        // the time.
        for (int i = 0; i < LampResults.size(); i++) {
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout
                    .item_marqueeview, null);
            TextView tvMarqueeTitle = (TextView) moreView.findViewById(R.id.tv_marquee_title);
            TextView tvMarqueeTime = (TextView) moreView.findViewById(R.id.tv_marquee_time);
            TextView tvContent = (TextView) moreView.findViewById(R.id.tv_marquee_content);

            tvMarqueeTitle.setText("【" + LampResults.get(i).getTitle() + "】");
            tvContent.setText(LampResults.get(i).getContent());
            tvMarqueeTime.setText(LampResults.get(i).getTime());
            views.add(moreView);
        }
        // Hands the whole accumulated list to the marquee.
        marqueeView.setViews(views);
    }

    /**
     * Function:获得版本更新信息
     */
    private void getVersionOnStart() {
        VersionUpdateClientEntity vce = new VersionUpdateClientEntity();
        vce.setFlag(2);
        vce.setCategroy(2);
        MyBxHttp.getBXhttp().post("https://api.example/customerMoneyAction/service.do", vce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                vuse = Parser.getSingleton().getParserServiceEntity(VersionUpdateServiceEntity
                        .class, t);
                if (vuse != null && vuse.getStatus().equals("2100132")) {
                    // Plain string inequality, so any difference from the installed version string
                    // opens the dialog, whichever is newer.
                    if (!APKVersionCodeUtils.getVersion(MainActivity.this).equals(vuse.getVersion())) { // 如果版本不同
                        showUpdateDialog(vuse);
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

    /**
     * Function:获得版本更新信息
     */
    private void getVersion() {
        VersionUpdateClientEntity vce = new VersionUpdateClientEntity();
        vce.setFlag(2);
        vce.setCategroy(2);
        MyBxHttp.getBXhttp().post("https://api.example/customerMoneyAction/service.do", vce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                vuse = Parser.getSingleton().getParserServiceEntity(VersionUpdateServiceEntity
                        .class, t);
                if (vuse != null && vuse.getStatus().equals("2100132")) {
                    if (!APKVersionCodeUtils.getVersion(MainActivity.this).equals(vuse.getVersion())) { // 如果版本不同
                        showUpdateDialog(vuse);
                    } else {
                        showMessage("当前版本是最新版本");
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

    /**
     * Kept as a field so onActivityResult can dismiss it after the unknown-sources settings screen
     * returns.
     */
    private UpdateDialog mUpdateDialog;

    /**
     * Shows a non-cancelable dialog with the server version and notes. Confirming starts UpData's
     * download at once, unless Android O or later lacks install permission. In that case the
     * system settings screen opens with REQUEST_CODE_UNKNOWN_APP, and onActivityResult starts the
     * download on return.
     */
    private void showUpdateDialog(final VersionUpdateServiceEntity vuse) {
        mUpdateDialog = new UpdateDialog(MainActivity.this);
        mUpdateDialog.show();
        mUpdateDialog.setCancelable(false);
        TextView tv_content = (TextView) mUpdateDialog.findViewById(R.id.tv_content);
        TextView tv_cancel = (TextView) mUpdateDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) mUpdateDialog.findViewById(R.id.tv_ok);
        TextView tv_version = (TextView) mUpdateDialog.findViewById(R.id.tv_version);

        tv_version.setText("版本更新(" + vuse.getVersion() + ")");
        tv_content.setText(vuse.getContent());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (getPackageManager().canRequestPackageInstalls()) {
                        mUpdateDialog.dismiss();
                        UpData upData = new UpData(MainActivity.this, vuse.getDownloadUrl());
                        upData.checkUpdate();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
                    }
                } else {
                    mUpdateDialog.dismiss();
                    UpData upData = new UpData(MainActivity.this, vuse.getDownloadUrl());
                    upData.checkUpdate();
                }
            }
        });
    }

    /**
     * Above 100, so onActivityResult never mistakes it for a destination row index. It is handled
     * outside the data-null check because the settings screen returns no data.
     */
    private static final int REQUEST_CODE_UNKNOWN_APP = 2001;// 用来标识请求安装未知应用来源的权限是否打开

    /**
     * Device model string sent as phonenum in login and firstLogin.
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }


    /**
     * Function:标题图片
     */
    private void setImg() {
        imgBack.setImageResource(R.mipmap.user_center);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgBack.getLayoutParams();
        lp.height = BxUtil.dip2px(this, 33);
        lp.width = BxUtil.dip2px(this, 33);
        imgBack.setLayoutParams(lp);
        imgSearch.setImageResource(R.mipmap.message);
        imgSearch.setVisibility(View.VISIBLE);

        imgCenter.setImageResource(R.mipmap.title_logo);
        imgCenter.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * Registers the JPush alias, then requests the profile. On the success status it copies flags
     * and URLs into the app's login state and loads the avatar. Any status except KEY_LOGOUT then
     * posts HANDLER_SETUSERINFO, which redraws from whatever userInfo holds.
     */
    private void syncUserInfo(String uid, String pncode) {
        CustomerSyncInfoClient csic = new CustomerSyncInfoClient();
        csic.setUid(uid);
        csic.setPncode(pncode);
        // The alias uses the phone saved in preferences, not the uid.
        addJp(app.sp.getStringToSp(WuliuApplication.KEY_PHONE));
        MyBxHttp.getBXhttp().post("https://api.example/customerAction/service.do", csic.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CustomerSyncInfoService csis = Parser.getSingleton().getParserServiceEntity
                        (CustomerSyncInfoService.class, t);
                if (csis != null) {
                    if (csis.getStatus().equals("2100103")) {
                        userInfo = csis.getResults();
                        app.getLoginState().setSysflag(userInfo.getSysflag());
                        app.getLoginState().setServiceflag(userInfo.getServiceflag());
                        app.getLoginState().setShareurl(userInfo.getShareurl());
                        app.getLoginState().setCouponUrl(userInfo.getCouponUrl());
                        app.getLoginState().setTicketuserUrl(userInfo.getTicketuserUrl());
                        app.getLoginState().setAddress(userInfo.getAddress());
                        // 设置头像
                        Glide.with(MainActivity.this)
                                .load(userInfo.getHeadimg())
                                .centerCrop()
                                .dontAnimate()
                                .error(R.mipmap.user_head)
                                .placeholder(R.mipmap.user_head)
                                .into(imgUserMainLeft);
                    }
                    // KEY_LOGOUT ends the session. Every other parsed response refreshes the
                    // drawer on the UI thread.
                    if (KEY_LOGOUT.equals(csis.getStatus())) {
                        loginOut(csis, MainActivity.this, app);
                    } else {
                        handler.sendEmptyMessage(HANDLER_SETUSERINFO);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * Function:同步信息
     */
    private void syncMoreInfo(BDLocation location) {
        BasicEditClientEntity bece = new BasicEditClientEntity();
        if (!"".equals(app.sp.getStringToSp(WuliuApplication.KEY_UID)) &&
                !"".equals(app.sp.getStringToSp(WuliuApplication.KEY_PNCODE))) {
            loginFlag = true;
            bece.setUid(app.sp.getStringToSp(WuliuApplication.KEY_UID));
            bece.setPncode(app.sp.getStringToSp(WuliuApplication.KEY_PNCODE));
            bece.setFlag(2);
        } else {
            loginFlag = false;
            bece.setUid("");
            bece.setPncode("");
            bece.setFlag(1);
        }
        // Sets the application-wide login flag, as well as this screen's copy.
        app.setLoginFlag(loginFlag);
        bece.setCity(location.getCity());
        bece.setProvince(location.getProvince());
        bece.setArea(location.getDistrict());
        bece.setAddress("");
        bece.setLongitude(location.getLongitude() + "");
        bece.setDimension(location.getLatitude() + "");
        MyBxHttp.getBXhttp().post("https://api.example/customerAction/service.do", bece.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                bse = Parser.getSingleton().getParserServiceEntity
                        (BasicServiceEntity.class, t);
                // Dismisses the loading dialog before parsing so it closes even when the body does
                // not parse.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (bse != null) {
                    if (bse.getStatus().equals("2100112")) {
                        handler.sendEmptyMessage(HANDLER_SYNCUSER);
                        app.setEtOtherNeedFlag(false);
                        // The red packet appears only while isRenzheng is 0. It is set to 1 first,
                        // so later syncs in the same login state skip it.
                        if (app.getLoginState().getIsRenzheng() == 0) {
                            app.getLoginState().setIsRenzheng(1);
                            showRedpacketPopWindow(MainActivity.this, redPacketPop, bse.getReward());
                        }
                    }
                    // 城市未开通
                    if ("23202001".equals(bse.getStatus())) {
                        // Tabs and URLs are still loaded so the screen is usable, but cityOpenFlag
                        // blocks ordering and the server message replaces the in-progress text.
                        handler.sendEmptyMessage(HANDLER_SYNCUSER);
                        cityOpenFlag = false;
                        tvOrderIngMain.setText(bse.getMessage());
                        tvOrderIngMain.setVisibility(View.VISIBLE);
                    } else {
                        // Any other status, including unrecognised ones, counts as an open city.
                        cityOpenFlag = true;
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                loadingDialog.dismiss();
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * Shows the red-packet dialog with the reward amount, forces the soft keyboard up and wires
     * three controls. The cross closes the dialog, the code button requests an SMS code for the
     * entered phone, and the claim button logs in through firstLogin.
     */
    private void showRedpacketPopWindow(Context mContext, PopupWindow popupWindow, String redword) {
        redPacketDialog.show();
        // Clearing these flags lets the dialog's EditTexts take focus and show the keyboard.
        redPacketDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        redPacketDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_VISIBLE);

        ImageView imageView = (ImageView) redPacketDialog.findViewById(R.id.iv_cha);
        TextView tv_packet_money = (TextView) redPacketDialog.findViewById(R.id.tv_packet_money);
        tv_packet_money.setText(redword + "元红包已到账");
        et_packet_phone = (EditText) redPacketDialog.findViewById(R.id.et_packet_phone);
        et_packet_code = (EditText) redPacketDialog.findViewById(R.id.et_packet_code);
        tv_packet_code = (TextView) redPacketDialog.findViewById(R.id.tv_packet_code);
        TextView tv_packet_get = (TextView) redPacketDialog.findViewById(R.id.tv_packet_get);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (redPacketDialog.isShowing()) {
                    redPacketDialog.dismiss();
                }
            }
        });

        tv_packet_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packetPhone = et_packet_phone.getText().toString();
                // Only emptiness is checked here; the phone's length and format are left to the
                // server.
                if (packetPhone.equals("")) {
                    showMessage("请输入11位手机号");
                } else {
                    getRedCode(packetPhone);
                }
            }
        });

        tv_packet_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packetPhone = et_packet_phone.getText().toString();
                String packetCode = et_packet_code.getText().toString();
                // The phone is checked first, then the code, so an empty phone is reported even
                // when the code is also empty.
                if (packetPhone.equals("")) {
                    showMessage("请输入11位手机号");
                }else if(packetCode.equals("")){
                    showMessage("请输入验证码");
                } else {
                    firstLogin(et_packet_phone.getText().toString(), et_packet_code.getText().toString());
                }
            }
        });
    }

    /**
     * Logs in from the red-packet dialog through the free endpoint, saving the phone in the app
     * first. The 2100136 status closes the dialog. Any status starting with "2" counts as success:
     * it stores uid and pncode, marks the user logged in, syncs the profile and fetches pending
     * orders.
     */
    private void firstLogin(String phoneNumber, String code) {
        FirstLoginClientEntity clce = new FirstLoginClientEntity();
        clce.setPhone(phoneNumber);
        clce.setAuthCode(code);
        clce.setType(1);
        clce.setPhonenum(getSystemModel());
        app.setPhone(phoneNumber);
        MyBxHttp.getBXhttp().post("https://api.example/customerFreeAction/service.do", clce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                FirstLoginServiceEntity clse = Parser.getSingleton().getParserServiceEntity(FirstLoginServiceEntity
                        .class, t);
                // The response is parsed and used directly, with no null check, unlike
                // syncUserInfo.
                if (KEY_LOGOUT.equals(clse.getStatus())) {
                    loginOut(clse, MainActivity.this, app);
                } else {
                    if(clse.getStatus().equals("2100136")){
                        redPacketDialog.dismiss();
                    }
                    Log.v("clse========", "======" + clse.getStatus());
                    showMessage(clse.getMessage());
                    if (firstIsTwo(clse.getStatus())) {
                        CustomerInfo results = clse.getResults();
                        app.setUid(results.getUid());
                        app.setPncode(results.getPncode());
                        loginFlag = true;
                        syncUserInfo(app.getUid(), app.getPncode());
                        getLastOrder();
                    }
                }
            }
        });
    }


    /**
     * Logs in from LoginDialog, which initWidget has already dismissed. The flow matches
     * firstLogin but uses the customer endpoint and never touches the red-packet dialog.
     */
    private void login(String phoneNumber, String code) {
        CustomerLoginClientEntity clce = new CustomerLoginClientEntity();
        clce.setPhone(phoneNumber);
        clce.setAuthCode(code);
        clce.setType(1);
        clce.setPhonenum(getSystemModel());
        app.setPhone(phoneNumber);
        MyBxHttp.getBXhttp().post("https://api.example/customerAction/service.do", clce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CustomerLoginServiceEntity clse = Parser.getSingleton().getParserServiceEntity
                        (CustomerLoginServiceEntity.class, t);
                if (KEY_LOGOUT.equals(clse.getStatus())) {
                    loginOut(clse, MainActivity.this, app);
                } else {
                    showMessage(clse.getMessage());
                    if (firstIsTwo(clse.getStatus())) {
                        CustomerInfo results = clse.getResults();
                        app.setUid(results.getUid());
                        app.setPncode(results.getPncode());
                        loginFlag = true;
                        syncUserInfo(app.getUid(), app.getPncode());
                        getLastOrder();
                    }
                }
            }
        });
    }

    /**
     * Binds the JPush alias "bxc_" plus the phone, so pushes for that number reach this device.
     * The callback only logs the result code and alias.
     */
    private void addJp(String phoneNumber) {
        JPushInterface.setAlias(this, "bxc_" + phoneNumber, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.v("JM", s);
                Log.v("JM", i + "");
            }
        });
    }

    /**
     * Flattens the car lists of every vehicle type into one list and makes one CarMainFragment and
     * tab per car, in that order. Tab titles are set after setupWithViewPager because that call
     * creates the tabs. The first car becomes the default selection. With no cars, the tabs stay
     * hidden and carName stays null, so setMoney shows nothing.
     */
    private void initCarTabs() {
        List<CartypeList> carTypeList = bse.getCartype();
        final List<CarList> carData = new ArrayList<>();
        for (CartypeList info : carTypeList) {
            carData.addAll(info.getCar());
        }

        List<Fragment> fragmentList = new ArrayList<>();
        for (CarList carList : carData) {
            fragmentList.add(CarMainFragment.newInstance(carList));
        }
        VpFragmentAdapter vpAdapter = new VpFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(vpAdapter);
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < fragmentList.size(); i++) {
            tabLayout.getTabAt(i).setText(carData.get(i).getCarname());
        }

        if (carData.size() >= 1) {
            carName = carData.get(0).getCarname();
            carSize = carData.get(0);
            basePrice = carData.get(0).getBaseprice();
            otherPrice = carData.get(0).getOtherprice();
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            // Swiping to another car updates the selection and posts HANDLER_GETDISTANCE so the
            // price is recomputed for that car.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    carName = carData.get(position).getCarname();
                    carSize = carData.get(position);
                    basePrice = carData.get(position).getBaseprice();
                    otherPrice = carData.get(position).getOtherprice();
                    handler.sendEmptyMessage(HANDLER_GETDISTANCE);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Returns true only when both saved credentials are non-empty, copying them into the app as a
     * side effect so the callers can read app.getUid().
     */
    private boolean getLoginFlag() {
        if (!"".equals(app.sp.getStringToSp(WuliuApplication.KEY_UID)) &&
                !"".equals(app.sp.getStringToSp(WuliuApplication.KEY_PNCODE))) {
            app.setUid(app.sp.getStringToSp(WuliuApplication.KEY_UID));
            app.setPncode(app.sp.getStringToSp(WuliuApplication.KEY_PNCODE));
            return true;
        }
        return false;
    }

    /**
     * Function:获得最新的订单
     */
    private void getLastOrder() {
        if (getLoginFlag()) {
            OrderFirstClientEntity ofce = new OrderFirstClientEntity();
            ofce.setUid(app.getUid());
            ofce.setPncode(app.getPncode());
            MyBxHttp.getBXhttp().post("https://api.example/customerOrderAction/service.do", ofce.getHttpParams(), new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    OrderFirstServiceEntity ofse = Parser.getSingleton().getParserServiceEntity
                            (OrderFirstServiceEntity.class, t);
                    // 启动或登录后第一次取到进行中的订单时提示恢复
                    if (firstOrderInfos == null && ofse.getResults().size() > 0) {
                        showResumeOrderDialog(ofse.getResults().get(0));
                    }
                    // Stored after the dialog check, so only the first successful fetch can offer
                    // to resume an order.
                    firstOrderInfos = ofse.getResults();
                    if (!cityOpenFlag) {
                        if (bse != null) {
                            tvOrderIngMain.setText(bse.getMessage());
                            tvOrderIngMain.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (firstOrderInfos.size() == 0) {
                            tvOrderIngMain.setVisibility(View.GONE);
                        } else {
                            tvOrderIngMain.setText("您有" + firstOrderInfos.size() + "个行程待处理>");
                            tvOrderIngMain.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                }
            });
        }
    }

    /**
     * Function:初始化控件
     */
    @Override
    public void initWidget() {
        // Routes every clickable view to this activity's onClick. The login dialog's code button
        // passes its phone tag to getCode. Its OK button dismisses the dialog and passes the phone
        // and code tags to login.
        super.initWidget();
        redPacketPop = new PopupWindow();
        rlStartMain.setOnClickListener(this);
        rlEndMain.setOnClickListener(this);
        rlOtherNeedMain.setOnClickListener(this);
        tvOrderMain.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        tvReleaseMain.setOnClickListener(this);
        imgLocationMain.setOnClickListener(this);
        imgAddMain.setOnClickListener(this);
        tvOrderIngMain.setOnClickListener(this);
        tvMoneyExplainMain.setOnClickListener(this);
        // 左侧栏
        rlUserMainLeft.setOnClickListener(this);
        rlOrderMainLeft.setOnClickListener(this);
        rlServiceMainLeft.setOnClickListener(this);
        rlWalletMainLeft.setOnClickListener(this);
        rlSettingMainLeft.setOnClickListener(this);
        rlAwardMainLeft.setOnClickListener(this);
        tvCompanyHint2MainLeft.setOnClickListener(this);
        rlDiscountCoupon.setOnClickListener(this);

        loginDialog.setOnLoginDialogClickListener(new LoginDialog.OnLoginDialogClickListener() {
            @Override
            public void onLoginDialogClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_code_login:
                        getCode((String) view.getTag(R.id.tag_phone));
                        break;
                    case R.id.tv_ok_login:
                        loginDialog.dismiss();
                        login((String) view.getTag(R.id.tag_phone), (String) view.getTag(R.id.tag_code));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Function:负责所有的按钮点击
     */
    @Override
    public void onClick(View v) {
        HttpUtil hu = HttpUtil.getInstance();
        switch (v.getId()) {
            case R.id.img_add_main: // 添加目的地
                addEndRl();
                break;
            case R.id.img_location_main: // 定位到当前位置
                // Restarts location with a fresh MyLocationListener and the same 300000 interval
                // that setLocation uses.
                LocationUtil.initLocation(300000, new MyLocationListener(), mLocationClient);
                break;
            case R.id.tv_orderIng_main: // 订单进行中
                if (cityOpenFlag) {
                    startActivity(new Intent(MainActivity.this, MyOrderActivity.class));
                }
                break;
            case R.id.tv_moneyExplain_main:
                startActivity(new Intent(MainActivity.this, ZiFeiShuoMing.class));
                break;
            // 左侧布局
            case R.id.rl_user_mainLeft:
                if (loginFlag) {
                    startActivity(new Intent(MainActivity.this, UserActivity.class));
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.rl_order_mainLeft:
                if (loginFlag) {
                    startActivity(new Intent(MainActivity.this, MyOrderActivity.class));
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.rl_service_mainLeft:
                if (loginFlag) {
                    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.activity_mainLeft_customerService));
                    intent.putExtra("url", hu.getOnLineService());
                    startActivity(intent);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.rl_wallet_mainLeft:
                if (loginFlag) {
                    startActivity(new Intent(MainActivity.this, MyBalanceActivity.class));
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.rl_setting_mainLeft:
                if (loginFlag) {
                    startActivity(new Intent(MainActivity.this, SettingActivity.class));
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.tv_companyHint2_mainLeft: // 版本更新
                getVersion();
                break;
            // 标题
            case R.id.img_back:
                if (loginFlag) {
                    dlMain.openDrawer(Gravity.LEFT);
                } else {
                    showLoginDialog();
                }
                // Returns so super.onClick is not run for the title's back view.
                return;
            case R.id.img_search:// 跳转至消息中心
                if (loginFlag) {
                    startActivity(new Intent(MainActivity.this, MessageActivity.class));
                } else {
                    showLoginDialog();
                }

                break;
            case R.id.tv_order_main:
                if (cityOpenFlag) {
                    // Rejects routes under 0.3 km, which includes the case where no route has been
                    // computed yet (distance 0).
                    if (distance < 0.3) {
                        showMessage(getResources().getString(R.string.activity_main_distanceClose));
                        return;
                    }
                    if (loginFlag) {
                        // While the price still shows the calculating placeholder, a route request
                        // is pending, so no time dialog opens.
                        if (!getResources().getString(R.string.activity_main_calculation).equals(tvMoneyMain.getText().toString())) {
                            showTimeDialog();
                        } else {
                            return;
                        }
                    } else {
                        showLoginDialog();
                    }
                    break;
                }
                return;
            case R.id.tv_release_main:
                if (cityOpenFlag) {
                    if (distance < 0.3) {
                        showMessage(getResources().getString(R.string.activity_main_distanceClose));
                        return;
                    }
                    if (loginFlag) {
                        Intent intent = new Intent(MainActivity.this, ConfirmOrderActivity.class);
                        // Opens confirmation only when a price exists and at least one destination
                        // has coordinates; otherwise it returns without a message.
                        if (!getResources().getString(R.string.activity_main_calculation).equals(tvMoneyMain.getText().toString
                                ())) {
                            CouponLocationEntity nrce = setConfirmOrderIntents();
                            if (nrce.getDestination().size() >= 1) {
                                intent.putExtra(KEY_OTHER, nrce);
                                intent.putExtra(ConfirmOrderActivity.KEY_COUPONMONEY, couponMoney);
                                startActivity(intent);
                                break;
                            }
                        }
                        return;
                    } else {
                        showLoginDialog();
                    }
                    break;
                }
                return;
            case R.id.rl_otherNeed_main: // 其他需求
                Intent intent = new Intent(MainActivity.this, OtherNeedActivity.class);
                startActivityForResult(intent, REQUESTCODE_OTHER);
                break;
            // 获奖记录
            case R.id.rl_award_mainLeft:
                intent = new Intent(MainActivity.this, WebViewActivity.class);
                intent.putExtra("visibility", true);
                intent.putExtra("url", hu.getRecommend());
                intent.putExtra("title", getResources().getString(R.string.activity_mainLeft_award));
                startActivity(intent);
                break;
            case R.id.rl_discount_coupon:
                if (loginFlag) {
                    intent = new Intent(MainActivity.this, MyCouponActivity.class);
                    startActivity(intent);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.rl_start_main: //选择起点
                intent = new Intent(this, AddressMapActivity.class);
                // The extra's key, not its value, tells AddressMapActivity which point is being
                // chosen; the same applies to REQUESTCODE_END below.
                intent.putExtra("REQUESTCODE_START", "REQUESTCODE_START");
                startActivityForResult(intent, REQUESTCODE_START);
                break;
            case R.id.rl_end_main: //选择终点
                intent = new Intent(this, AddressMapActivity.class);
                intent.putExtra("REQUESTCODE_END", "REQUESTCODE_END");
                startActivityForResult(intent, REQUESTCODE_END);
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * 显示登录框
     */
    private void showLoginDialog() {
        // Unregisters any earlier receiver so that repeated dialogs do not stack receivers on the
        // same broadcast.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                .READ_SMS}, 1);
        loginDialog.show();
        loginDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        EditText etv_phone = (EditText) loginDialog.findViewById(R.id.etv_code_login);
        // 收到短信时自动填入验证码
        smsReceiver = new SMSReceiver(etv_phone);
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, filter);
    }

    /**
     * Offers to resume the given order. Tapping the dialog's text opens OrderDetailsActivity when
     * the order awaits evaluation, and DistributeLeafletsActivity for any other state, passing the
     * order id.
     */
    private void showResumeOrderDialog(final FirstOrderInfo firstOrderInfo) {
        final HuiFuDialog dialog = new HuiFuDialog(this, "您有一个正在进行的订单是否立即恢复");
        dialog.show();
        TextView tv = (TextView) dialog.findViewById(R.id.text_lianxi);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (getResources().getString(R.string.orderInfo_state_evaluateWait).equals(firstOrderInfo.getOrderstate())) {
                    intent = new Intent(MainActivity.this, OrderDetailsActivity.class);
                } else {
                    intent = new Intent(MainActivity.this, DistributeLeafletsActivity.class);
                }
                intent.putExtra("orderId", firstOrderInfo.getOrderid());
                dialog.dismiss();
                startActivity(intent);
            }
        });
    }

    /**
     * Function:添加目的地列表
     */
    private void addEndRl() {
        // A size of 4 means the start plus three destinations, the maximum.
        if (locationsList.size() == 4) {
            showMessage("最多添加三个目的地");
        } else {
            // Inflates a destination row and appends a (0,0) placeholder and an empty
            // DestinationList. A row at child index i of llDistanceMain maps to locationsList
            // entry i-1 and endDestinationList entry i-2; for example, child index 3 maps to
            // locationsList[2] and endDestinationList[1].
            final View rlView = LayoutInflater.from(MainActivity.this).inflate(R.layout.rl_end_main, null);
            // 以在列表中的位置作为选择地址时的requestCode
            rlView.setTag(llDistanceMain.getChildCount());
            llDistanceMain.addView(rlView);
            locationsList.add(new LatLng(0, 0));
            endDestinationList.add(new DestinationList());
            ImageView img_delete = (ImageView) rlView.findViewById(R.id.img_add_main);
            img_delete.setImageResource(R.mipmap.delete);
            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's position is read at delete time, because earlier deletions shift
                    // the indexes.
                    int position = 2;
                    for (int i = 0; i < llDistanceMain.getChildCount(); i++) {
                        if (llDistanceMain.getChildAt(i) == rlView) {
                            position = i;
                        }
                    }
                    llDistanceMain.removeView(rlView);
                    // When the removed row had coordinates, the route and price are recomputed. An
                    // unset row is just dropped.
                    if (locationsList.get(position - 1).latitude != 0 && locationsList.get(position - 1).longitude != 0) {
                        locationsList.remove(position - 1);
                        tvMoneyMain.setText(getResources().getString(R.string.activity_main_calculation));
                        getDistanceToHttp();
                    } else {
                        locationsList.remove(position - 1);
                    }
                    // Guards the index, since endDestinationList may be shorter than the rows.
                    if (endDestinationList.size() > position - 2) {
                        endDestinationList.remove(position - 2);
                    }
                }
            });

            rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current child index is the request code, which onActivityResult's
                    // below-100 branch uses to find the row.
                    int position = llDistanceMain.indexOfChild(rlView);
                    Intent intent = new Intent(MainActivity.this, AddressMapActivity.class);
                    intent.putExtra("REQUESTCODE_END", "REQUESTCODE_END");
                    startActivityForResult(intent, position);
                }
            });
        }
    }

    /**
     * Function:初始化百度定位
     */
    private void setLocation() {
        MyLocationListener listener = new MyLocationListener();
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(listener);
        LocationUtil.initLocation(300000, listener, mLocationClient);
    }

    /**
     * Function:配合其他需求Activity设置其他需求列表
     * 并且设置其他需求中有返程字样的优惠
     */
    private void setOtherNeed() {
        OtherNeedMainAdapter adapter = new OtherNeedMainAdapter(this, lvOtherNeedMain);
        List<Systemneed> data = new ArrayList<>();
        List<Systemneed> systemneed = app.getSystemneed();
        for (int i = 0; i < systemneed.size(); i++) {
            Systemneed info = systemneed.get(i);
            if (info.getClickFlag()) {
                data.add(info);
            }
        }
        // With nothing selected the loop below never runs, so the flag has to be cleared here.
        if (data.size() == 0) {
            goBackFlag = false;
        }
        for (Systemneed infoOne : data) {
            if (infoOne.getNeedname().startsWith("返程")) {
                goBackFlag = true;
                break;
            } else {
                goBackFlag = false;
            }
        }
        adapter.setData(data);
        lvOtherNeedMain.setAdapter(adapter);
        BxUtil.setListViewHeightBasedOnChildren(lvOtherNeedMain);
        handler.sendEmptyMessage(HANDLER_GETDISTANCE);
        lvOtherNeedMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, OtherNeedActivity.class);
                startActivityForResult(intent, REQUESTCODE_OTHER);
            }
        });
    }

    /**
     * Packs the current selections into the entity sent to ConfirmOrderActivity. This covers the
     * vehicle (if chosen), the start address and coordinates, and the displayed price without "元"
     * (so "37.00元" becomes "37.00"). It also includes both unit prices, the distance, the note,
     * the selected need ids, the located destinations and the start floor and contact.
     */
    private CouponLocationEntity setConfirmOrderIntents() {
        CouponLocationEntity couponEntity = new CouponLocationEntity();
        if (carSize != null) {
            couponEntity.setCaraddInfo(new CarInfoList(carSize.getCarid(), carSize.getCarname()));
        }
        couponEntity.setSendprovince(startProvince);
        couponEntity.setSendcity(startCity);
        couponEntity.setSendaddress(startAddress);
        couponEntity.setSendarea(startArea);
        Log.v("startlongitude", "startlongitude===11===" + startProvince + startCity + startAddress);
        Log.v("startlongitude", "startlongitude===11===" + startlongitude);

        couponEntity.setStartlongitude(startlongitude + "");
        couponEntity.setStartdimension(startdimension + "");
        couponEntity.setFree(tvMoneyMain.getText().toString().replace("元", ""));
        couponEntity.setBaseprice(basePrice);
        couponEntity.setOtherprice(otherPrice);
        couponEntity.setMileage(distance + "");
        couponEntity.setNote(otherNeedNote);
        List<NeedList> lists = new ArrayList<>();
        for (int i = 0; i < app.getSystemneed().size(); i++) {
            Systemneed systemneed = app.getSystemneed().get(i);
            if (systemneed.getClickFlag()) {
                lists.add(new NeedList(systemneed.getNeedid() + ""));
            }
        }
        couponEntity.setNeed(lists);
        List<DestinationList> newDisList = new ArrayList<>();
        newDisList.addAll(endDestinationList);
            // Walks backwards so removing an entry does not shift the entries not yet checked.
            for (int i = newDisList.size() - 1; i >= 0; i--) {
                if ("".equals(newDisList.get(i).getEndlongitude()) || newDisList.get(i).getEndlongitude() == null) {
                    newDisList.remove(i);
                }
            }
        couponEntity.setDestination(newDisList);
        couponEntity.setOtheraddress(startFloor);
        couponEntity.setOthername(startContactName);
        couponEntity.setOtherphone(startContactPhone);
        return couponEntity;
    }

    @Override
    public void getTime(String time) {
        Intent intent = new Intent(MainActivity.this, ConfirmOrderActivity.class);
        intent.putExtra(KEY_TIME, time);
        CouponLocationEntity nrce = setConfirmOrderIntents();
        intent.putExtra(KEY_OTHER, nrce);
        intent.putExtra(ConfirmOrderActivity.KEY_COUPONMONEY, couponMoney);
        startActivity(intent);
    }

    /**
     * Function:处理其他需求、地址选择和安装权限页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as after backing out of a picker, leaves state unchanged. Only the
        // install-permission case below is handled without data.
        if (data != null) {
            if (requestCode == REQUESTCODE_OTHER) {
                otherNeedNote = data.getStringExtra(OtherNeedActivity.KEY_ONE_WORD);
                setOtherNeed();
            } else if (requestCode == REQUESTCODE_START) {
                ReverseGeoCodeResult reverseGeoCodeResult = data.getParcelableExtra(AddressMapActivity.KEY_ADDRESS);
                startlongitude = reverseGeoCodeResult.getLocation().longitude;
                startdimension = reverseGeoCodeResult.getLocation().latitude;
                // Setting address makes the location listener stop overwriting the start fields.
                address = reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail()
                        .streetNumber + reverseGeoCodeResult.getPoiList().get(0).name;
                tvStartMain.setText(reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail()
                        .streetNumber + reverseGeoCodeResult.getPoiList().get(0).name);

                // replace strips every 省, 市 or 区 character; for example, "广东省" becomes "广东".
                startProvince = reverseGeoCodeResult.getAddressDetail().province.replace("省", "");
                startCity = reverseGeoCodeResult.getAddressDetail().city.replace("市", "");
                LatLng latLng = reverseGeoCodeResult.getLocation();
                startAddress = tvStartMain.getText().toString();

                startArea = reverseGeoCodeResult.getAddressDetail().district.replace("区", "");

                Log.v("startProvince", "startProvince=======222=====" + startProvince + startCity);
                Log.v("startlongitude", "startlongitude=======333=====" + startProvince + startCity);

                if (latLng != null) {
                    // Only the start coordinate changes; destinations stay as they were.
                    locationsList.set(0, latLng);
                }
                tvMoneyMain.setText(getResources().getString(R.string.activity_main_calculation));
                getDistanceToHttp();
                // Floor and contact come back as the "floor", "name" and "way" extras and are sent
                // as the order's other fields.
                startFloor = data.getStringExtra("floor");
                startContactName = data.getStringExtra("name");
                startContactPhone = data.getStringExtra("way");
            } else if (requestCode == REQUESTCODE_END) {
                endFloor = data.getStringExtra("floor");
                endContactName = data.getStringExtra("name");
                endContactPhone = data.getStringExtra("way");
                ReverseGeoCodeResult reverseGeoCodeResult = data.getParcelableExtra(AddressMapActivity.KEY_ADDRESS);
                tvEndMain.setText(reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail()
                        .streetNumber + reverseGeoCodeResult.getPoiList().get(0).name);

                LatLng latLng = reverseGeoCodeResult.getLocation();
                addressSplit(reverseGeoCodeResult.getPoiList().get(0).address + reverseGeoCodeResult.getPoiList()
                        .get(0).name);

                if (latLng != null) {
                    // Appends or overwrites so the main destination always sits at index 1.
                    if (locationsList.size() < 2) {
                        locationsList.add(latLng);
                    } else {
                        locationsList.set(1, latLng);
                    }
                    // The main destination always occupies slot 0, whether the list is empty or
                    // already has entries.
                    if (endDestinationList.size() < 1) {
                        endDestinationList.add(0, new DestinationList(reverseGeoCodeResult.getAddressDetail().province,
                                reverseGeoCodeResult.getAddressDetail().city, reverseGeoCodeResult.getAddressDetail()
                                .district, latLng.longitude + "", latLng.latitude + "", 0, tvEndMain.getText()
                                .toString(), endContactName, endContactPhone, endFloor));
                    } else {
                        endDestinationList.set(0, new DestinationList(reverseGeoCodeResult.getAddressDetail().province,
                                reverseGeoCodeResult.getAddressDetail().city, reverseGeoCodeResult.getAddressDetail()
                                .district, latLng.longitude + "", latLng.latitude + "", 0, tvEndMain.getText()
                                .toString(), endContactName, endContactPhone, endFloor));
                    }
                }
                // Shows the calculating placeholder until getDistanceToHttp's callback reprices,
                // which also blocks ordering meanwhile.
                tvMoneyMain.setText(getResources().getString(R.string.activity_main_calculation));
                rlMoneyMain.setVisibility(View.VISIBLE);
                getDistanceToHttp();
            } else if (requestCode < 100) {//如果点击产生的requestCode < 100走这里
                // The row may have been deleted while the picker was open, leaving no child at
                // this index.
                if (requestCode >= llDistanceMain.getChildCount()) {
                    return;
                }
                RelativeLayout rl = (RelativeLayout) llDistanceMain.getChildAt(requestCode);
                TextView tv_end = (TextView) rl.findViewById(R.id.tv_end_main);
                ReverseGeoCodeResult reverseGeoCodeResult = data.getParcelableExtra(AddressMapActivity.KEY_ADDRESS);
                addressFloor = data.getStringExtra("floor");
                contactName = data.getStringExtra("name");
                contactPhone = data.getStringExtra("way");
                Log.v("addressFloor", "addressFloor=33==" + addressFloor);
                Log.v("addressFloor", "addressFloor===" + contactName);
                Log.v("addressFloor", "addressFloor===" + contactPhone);

                tv_end.setText(reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail()
                        .streetNumber + reverseGeoCodeResult.getPoiList().get(0).name);

                LatLng latLng = reverseGeoCodeResult.getLocation();
                addressSplit(reverseGeoCodeResult.getPoiList().get(0).address + reverseGeoCodeResult.getPoiList()
                        .get(0).name);
                if (latLng != null) {
                    // Uses the same row-to-index mapping as addEndRl: row i updates
                    // locationsList[i-1] and, when it exists, endDestinationList[i-2].
                    locationsList.set(requestCode - 1, latLng);
                    if (endDestinationList.size() > requestCode - 2) {
                        endDestinationList.set(requestCode - 2, new DestinationList(reverseGeoCodeResult
                                .getAddressDetail().province, reverseGeoCodeResult.getAddressDetail().city,
                                reverseGeoCodeResult.getAddressDetail().district, latLng.longitude + "", latLng
                                .latitude + "", 0, tv_end.getText().toString(), contactName, contactPhone,
                                addressFloor));
                    }
                }
                tvMoneyMain.setText(getResources().getString(R.string.activity_main_calculation));
                rlMoneyMain.setVisibility(View.VISIBLE);
                getDistanceToHttp();
            }
        }

        // Starts the download after returning from the unknown-sources settings screen.
        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            mUpdateDialog.dismiss();
            UpData upData = new UpData(MainActivity.this, vuse.getDownloadUrl());
            upData.checkUpdate();
        }
    }

    /**
     * Splits a Chinese address at the first 省, then the first 市, then at 区, returning [province,
     * city, address, area] with empty strings for missing parts. For example, "广东省深圳市南山区科技园" gives
     * ["广东","深圳","科技园","南山"]. Without 省, the 市 split runs on the whole string. When 区 appears,
     * only the first two pieces are kept.
     */
    private List<String> addressSplit(String allAddress) {
        String province = "";
        String city = "";
        String address = "";
        String sendarea = "";

        List<String> list = new ArrayList<>();
        String[] provinces = allAddress.split("省", 2);
        if (provinces != null) {
            if (provinces.length > 0) {
                String[] citys = provinces[0].split("市", 2);
                if (provinces.length > 1) {
                    province = provinces[0];
                    citys = provinces[1].split("市", 2);
                }
                if (citys != null) {
                    if (citys.length > 0) {
                        address = citys[0];
                        if (citys.length > 1) {
                            city = citys[0];
                            address = citys[1];
                        }
                        if (address.indexOf("区") != -1) {
                            String[] sendareas = address.split("区");
                            if (sendareas.length > 1) {
                                address = sendareas[1];
                                sendarea = sendareas[0];
                            } else {
                                address = sendareas[0];
                            }
                        }
                    }
                }
            }
        }
        list.add(province);
        list.add(city);
        list.add(address);
        list.add(sendarea);
        return list;
    }

    /**
     * Function:计算路线总距离
     */
    private void getDistanceToHttp() {
        RouteCalculation rc = new RouteCalculation(this);
        rc.setOnAllDistanceListener(new RouteCalculation.getAllDistanceListener() {
            @Override
            public void getAllDistance(float distance) {
                double kilometres = distance / 1000;
                MainActivity.this.distance = new BigDecimal(kilometres).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                Message msg = new Message();
                msg.what = HANDLER_GETDISTANCE;
                handler.sendMessage(msg);
            }
        });
        rc.getAllDistance(locationsList);
    }

    /**
     * Function:根据距离更新钱数
     */
    public void setMoney() {
        DecimalFormat df = new DecimalFormat("#.00");
        // Returns when tabs are not built yet, leaving the previous text, possibly the
        // placeholder.
        if (carName == null) { // 车型还未取到
            return;
        }
        if (carName.equals("摩托车")) {
            if (distance <= 3) {
                if (goBackFlag) {
                    tvMoneyMain.setText(Math.round(basePrice * 1.41) + ".00元");
                } else {
                    tvMoneyMain.setText(Math.round(basePrice) + ".00元");
                }
            } else {
                double newMoney = (basePrice + (distance - 3) * otherPrice);
                if (goBackFlag) {
                    tvMoneyMain.setText(Math.round(newMoney * 1.41) + ".00元");
                } else {
                    tvMoneyMain.setText(Math.round(newMoney * 1.01) + ".00元");
                }
            }
        } else {
            if (distance <= 5) {
                if (goBackFlag) {
                    tvMoneyMain.setText(Math.round(basePrice * 1.41) + ".00元");
                } else {
                    tvMoneyMain.setText(Math.round(basePrice) + ".00元");
                }
            } else {
                double newMoney = (basePrice + (distance - 5) * otherPrice);
                if (goBackFlag) {
                    tvMoneyMain.setText(Math.round(newMoney * 1.41) + ".00元");
                } else {
                    tvMoneyMain.setText(Math.round(newMoney * 1.01) + ".00元");
                }
            }
        }
        Log.v("tvMoneyMain", distance + "===" + basePrice + "====" + otherPrice + "====" +
                tvMoneyMain.getText().toString());
    }

    /**
     * Function:设置用户信息
     */
    private void setUserInfo() {
        if (userInfo != null) {
            app.setUserInfo(userInfo);
            if (!"".equals(userInfo.getHeadimg())) {
                Glide.with(this)
                        .load(userInfo.getHeadimg())
                        .centerCrop()
                        .dontAnimate()
                        .error(R.mipmap.user_head)
                        .placeholder(R.mipmap.user_head)
                        .into(imgUserMainLeft);
            }
            if (getResources().getString(R.string.activity_user_sexBoy).equals(userInfo.getSex())) {
                imgSexMainLeft.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.man02));
            } else {
                imgSexMainLeft.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.women02));
            }
            tvNameMainLeft.setText(userInfo.getNickname());
            if (userInfo.getMsgflag() == 0) {
                tvMsgNums.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Function:初始化HttpUtil的网址
     */
    private void setUrl() {
        BasicInfo urls = bse.getResults();
        HttpUtil hu = HttpUtil.getInstance();
        hu.setAbountus(urls.getAbountus());
        hu.setFreerule(urls.getFreerule());
        hu.setOnLineService(urls.getOnlineservice());
        hu.setUserRule(urls.getUserRule());
        hu.setRecommend(urls.getRecommend());
        hu.setProblems(urls.getProblems());
        hu.setShareurl(urls.getShareurl());
    }

    /**
     * Function:权限请求结果
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 各权限的授予结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUESTCODE_START) {
            if (grantResults.length > 2) {
                if (grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                }
                if (grantResults[4] == PackageManager.PERMISSION_GRANTED) {
                }
                if (grantResults[5] == PackageManager.PERMISSION_GRANTED) {
                }
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    setLocation();
                } else {
                    showMessage("系统检测到未开启GPS定位服务,请手动开启");
                }
            }
        }
    }

    /**
     * Function:获得验证码
     *
     * @param phoneNumber 电话号码
     */
    private void getCode(String phoneNumber) {
        startLoginDialogTime();
        CustomerCodeClientEntity ccce = new CustomerCodeClientEntity();
        ccce.setPhone(phoneNumber);
        MyBxHttp.getBXhttp().post("https://api.example/customerAction/service.do", ccce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ((TextView) loginDialog.findViewById(R.id.tv_code_login)).setClickable(true);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ((TextView) loginDialog.findViewById(R.id.tv_code_login)).setClickable(true);
                CustomerCodeServiceEntity ccse = Parser.getSingleton().getParserServiceEntity
                        (CustomerCodeServiceEntity.class, t);
                if (KEY_LOGOUT.equals(ccse.getStatus())) {
                    loginOut(ccse, MainActivity.this, app);
                }
            }
        });
    }

    /**
     * Requests an SMS code for the red-packet dialog. On the success status it disables the button
     * and starts a 60 s TimeCount ticking each second. Failure or an unexpected status re-enables
     * it, and KEY_LOGOUT logs out.
     */
    private void getRedCode(String phoneNumber) {
        CustomerCodeClientEntity ccce = new CustomerCodeClientEntity();
        ccce.setPhone(phoneNumber);
        MyBxHttp.getBXhttp().post("https://api.example/customerAction/service.do", ccce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                tv_packet_code.setEnabled(true);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CustomerCodeServiceEntity customerCodeServiceEntity = Parser.getSingleton().getParserServiceEntity
                        (CustomerCodeServiceEntity.class, t);
                if (customerCodeServiceEntity.getStatus().equals("2100102")) {
                    tv_packet_code.setEnabled(false);
                    time = new TimeCount(60000, 1000);
                    time.start();
                } else if (KEY_LOGOUT.equals(customerCodeServiceEntity.getStatus())) {
                    loginOut(customerCodeServiceEntity, MainActivity.this, app);
                } else {
                    tv_packet_code.setEnabled(true);
                    showMessage(customerCodeServiceEntity.getMessage());
                }
            }
        });
    }

    /**
     * Countdown for the red-packet code button. Each tick shows the remaining whole seconds (for
     * example, 59000 ms shows "59s"), and finishing re-enables the button with the retry text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_packet_code.setEnabled(true);
            tv_packet_code.setText("重新验证");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_packet_code.setEnabled(false);
            tv_packet_code.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * Function:绑定控件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field from the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Function:重新获取基本数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        getLastOrder();
        pauseFlag = false;
        // 设置侧边栏信息
        if (app != null) {
            if (app.getUserInfo() != null) {
                setUserInfo();
            }
        }
        if (!"".equals(app.sp.getStringToSp(WuliuApplication.KEY_UID)) &&
                !"".equals(app.sp.getStringToSp(WuliuApplication.KEY_PNCODE))) {
            app.setUid(app.sp.getStringToSp(WuliuApplication.KEY_UID));
            app.setPncode(app.sp.getStringToSp(WuliuApplication.KEY_PNCODE));
            syncUserInfo(app.getUid(), app.getPncode());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseFlag = true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the SMS receiver, stops location updates and cancels the login countdown so
        // none outlive this activity.
        super.onDestroy();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // 下一个主界面会换掉静态的 loginDialog，倒计时随本界面结束
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so messages posted from
     * network callbacks and timer threads run on the UI thread. Returning false lets default
     * handling run too.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case HANDLER_SYNCUSER:
                    // initCarTabs and setUrl both read bse, and storing the needs in the app lets
                    // OtherNeedActivity and setOtherNeed see them.
                    initCarTabs();
                    setUrl();
                    app.setSystemneed(bse.getSystemneed());
                    break;
                case HANDLER_GETDISTANCE:
                    setMoney();
                    break;
                case HANDLER_SETUSERINFO:
                    setUserInfo();
                    break;
                case HANDLER_SETTIMER:
                    setLoginDialogTime();
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Seconds left on the login code button, counting from 60 down to 0.
     */
    int loginCountdown = 60;
    Timer timer;
    TimerTask timerTask;

    /**
     * Each tick shows the current value, then decrements. After 0 has been shown, the next tick
     * (value -1) restores the button text, resets to 60, cancels the timer and makes the button
     * clickable, about 61 s after the start.
     */
    private void setLoginDialogTime() {
        if (loginDialog != null) {
            TextView tvCodeLogin = (TextView) loginDialog.findViewById(R.id.tv_code_login);
            if (loginCountdown >= 0) {
                try {
                    tvCodeLogin.setText(loginCountdown + "");
                    loginCountdown--;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loginCountdown = 60;
                tvCodeLogin.setText(getResources().getString(R.string.activity_updataPhone_code));
                timer.cancel();
                tvCodeLogin.setClickable(true);
            }
        }
    }

    /**
     * Cancels any running countdown, then schedules a new one that fires immediately and every
     * 1000 ms. The task runs on the Timer thread, so it only posts HANDLER_SETTIMER.
     */
    private void startLoginDialogTime() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        loginCountdown = 60;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(HANDLER_SETTIMER);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Presets the time dialog to the current time rounded to ten minutes. For example, 14:37 gives
     * 3.7, which rounds to "今天-14点-40分", and 14:54 gives "…50分". At 5.5 tens or more (14:56) it
     * moves to the next hour, "今天-15点-00分".
     */
    private void showTimeDialog() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH-mm");
        Date curDate = new Date(System.currentTimeMillis());
        String[] timeArray = formatter.format(curDate).split("-");
        Float minute = Float.valueOf(timeArray[1]) / 10;
        if (minute >= 5.5) {
            timeDialog.setTime("今天-" + String.format("%02d", Integer.valueOf(timeArray[0]) + 1) + "点-00" + "分");
        } else {
            BigDecimal newMinute = new BigDecimal(minute + "").setScale(0, BigDecimal.ROUND_HALF_UP);
            timeDialog.setTime("今天-" + timeArray[0] + "点-" + newMinute + "0" + "分");
        }
        timeDialog.show();
    }

    /**
     * Back is consumed and routed to exitBy2Click; every other key gets default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitBy2Click();
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }


    /**
     * Function:双击退出函数
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            showMessage(getResources().getString(R.string.activity_main_exitBy2Click));
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后取消退出状态

        } else {
            app.exitActivity();
        }

    }

    /**
     * Static so any screen can call it with its own context and response. Only the KEY_LOGOUT
     * status has an effect: it starts MainActivity, shows the current static login dialog if one
     * exists, calls app.exit() and then starts MainActivity again.
     */
    public static void loginOut(ServiceBaseEntity sbe, Context context, WuliuApplication app) {
        if (KEY_LOGOUT.equals(sbe.getStatus())) {
            context.startActivity(new Intent(context, MainActivity.class));
            if (loginDialog != null) {
                loginDialog.show();
            }
            app.exit();
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    /**
     * Function:判断status的开头是不是2
     *
     * @param status 要判断的status
     * @return 返回true表示以2开头
     */
    public static boolean firstIsTwo(String status) {
        if ("".equals(status)) {
            return false;
        }
        return status.startsWith("2");
    }

    /**
     * Function:判断首字母是不是http
     *
     * @param url 判断的网址
     * @return 返回false表示不是一个网址
     */
    public static boolean firstIsHttp(String url) {
        if ("".equals(url)) {
            return false;
        }
        return url.startsWith("http");
    }

    /**
     * Function:用于获得定位地点
     */
    private class MyLocationListener implements BDLocationListener {

        private double Startdimension;

        @Override
        public void onReceiveLocation(BDLocation location) {
            MainActivity.this.location = location;
            // Resetting the flag makes the next good fix call syncMoreInfo again.
            if (location == null) {
                locationFlag = false;
                setLocation();
            } else {
                if (!locationFlag) {
                    locationFlag = true;
                    syncMoreInfo(location);
                }
                if (address.equals("")) {
                    // Street, number and first POI name are joined, skipping null parts.
                    if (location.getStreet() != null) {
                        address += location.getStreet();
                    }
                    if (location.getStreetNumber() != null) {
                        address += location.getStreetNumber();
                    }
                    if (location.getPoiList().get(0).getName() != null) {
                        address += location.getPoiList().get(0).getName();
                    }
                    tvStartMain.setText(address);
                    startlongitude = location.getLongitude();
                    startdimension = location.getLatitude();
                    startProvince = location.getProvince().replace("省", "");
                    startCity = location.getCity().replace("市", "");
                    startArea = location.getDistrict();
                } else {
                    tvStartMain.setText(address);
                }
                startAddress = tvStartMain.getText().toString();

                Log.v("startProvince", "startProvince=======1111=====" + startProvince + startCity);

                // Only a (0,0) start is replaced, so a start set from the picker survives later
                // fixes.
                if (locationsList.get(0).latitude == 0 && locationsList.get(0).longitude == 0) {
                    locationsList.set(0, new LatLng(location.getLatitude(), location.getLongitude()));
                }
            }
        }
    }
}
