/*
 * Holds process-wide session state for the app and starts its third-party services. onCreate must
 * run before the setters for uid, pncode and phone, since they write through to the
 * SharedPreferences helper it creates, and before addActivity, whose list it also creates. Other
 * code reads and sets login, order, payment and evaluation flags here; exit wipes the login
 * session and finishes every registered activity, while exitActivity only finishes them.
 */
package com.bx.wuliu.util;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.bx.frame.BxDB;
import com.bx.frame.parser.BxDes;
import com.bx.wuliu.R;
import com.bx.wuliu.activity.LoginStateEntity;
import com.bx.wuliu.entry.CustomerSyncInfo;
import com.bx.wuliu.entry.Systemneed;
import com.bx.wuliu.entry.WxpayEntity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class WuliuApplication extends Application {

    public static final String KEY_FIRST_OPEN = "first";
    public static final String WX_ID = "YOUR_WX_APP_ID";
    // 用户信息描述符
    public static final String KEY_PHONE = "phone";
    public static final String KEY_PNCODE = "pncode";
    public static final String KEY_UID = "uid";

    /**
     * Read by RouteCalculation when it builds distance request URLs; the setter replaces it for
     * later requests.
     */
    private String baiduApiKey = "YOUR_BAIDU_API_KEY";
    // APP级唯一一个包含用户信息的实体类
    private CustomerSyncInfo userInfo;
    // 微信支付实体类
    private WxpayEntity wxpayEntity;
    // APP级唯一数据库
    private BxDB bxDB;
    // APP级唯一的SharedPreference工具类
    public SharedPrefereceUtil sp;
    // 所有Activity的引用 用于退出APP
    private List<Activity> activityList;
    // 用户ID
    private String uid = "";
    // 唯一标识
    private String pncode = "";
    // 手机号码
    private String phone = "";
    // 是否登陆标志
    private boolean loginFlag = false;
    // 订单号
    private String orderId;
    // 微信充值
    private int wxPayFlag = 1;
    private String addMoneyStr = "";
    private double moneyToMOney = 0.0;

    // 系统需求
    private List<Systemneed> systemneed;

    /**
     * Created in onCreate and returned by getLoginState; null before that.
     */
    private LoginStateEntity mLoginStateEntity;

    // 评价流程
    private boolean evaluateFlag = false;
    private boolean evaluateWait= false;
    private boolean evaluateLock= false;

    private boolean etOtherNeedFlag = false;

    /**
     * Starts true, unlike the other boolean flags here, which start false.
     */
    private boolean payOkFlag = true;

    private int clickPoision;

    public boolean isLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(boolean loginFlag) {
        this.loginFlag= loginFlag;
    }

    public List<Systemneed> getSystemneed() {
        return systemneed;
    }

    public void setSystemneed(List<Systemneed> systemneed) {
        this.systemneed = systemneed;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        // Also persisted under KEY_UID; sp is created in onCreate, so a call before then throws
        // NullPointerException.
        sp.setStringToSp(KEY_UID, uid);
    }

    public String getPncode() {
        return pncode;
    }

    public void setPncode(String pncode) {
        this.pncode = pncode;
        sp.setStringToSp(KEY_PNCODE, pncode);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        // exit never calls this, so the phone number stays in memory and in preferences after
        // logout.
        sp.setStringToSp(KEY_PHONE, phone);
    }

    public void addActivity(Activity acti){
        // Nothing here removes a single entry; the list is emptied only by exit and exitActivity,
        // after finishing each one.
        activityList.add(acti);
    }

    public BxDB getBxDB() {
        return bxDB;
    }

    public String getBaiduApiKey() {
        return baiduApiKey;
    }

    public void setBaiduApiKey(String baiduApiKey) {
        this.baiduApiKey = baiduApiKey;
    }

    public int getClickPoision() {
        return clickPoision;
    }

    public void setClickPoision(int clickPoision) {
        this.clickPoision = clickPoision;
    }

    public boolean getEvaluateFlag() {
        return evaluateFlag;
    }

    public void setEvaluateFlag(boolean evaluateFlag) {
        this.evaluateFlag = evaluateFlag;
    }

    public boolean getPayOkFlag() {
        return payOkFlag;
    }

    public void setPayOkFlag(boolean payOkFlag) {
        this.payOkFlag = payOkFlag;
    }

    public boolean getEvaluateWait() {
        return evaluateWait;
    }

    public void setEvaluateWait(boolean evaluateWait) {
        this.evaluateWait = evaluateWait;
    }

    public boolean getEvaluateLock() {
        return evaluateLock;
    }

    public void setEvaluateLock(boolean evaluateLock) {
        this.evaluateLock = evaluateLock;
    }

    public boolean isEtOtherNeedFlag() {
        return etOtherNeedFlag;
    }

    public void setEtOtherNeedFlag(boolean etOtherNeedFlag) {
        this.etOtherNeedFlag = etOtherNeedFlag;
    }

    public void setBxDB(BxDB bxDB) {
        this.bxDB = bxDB;
    }

    private String otherAddress;
    private String otherphone;
    private String otherName;

    public String getOtherAddress() {
        return otherAddress;
    }

    public void setOtherAddress(String otherAddress) {
        this.otherAddress = otherAddress;
    }

    public String getOtherphone() {
        return otherphone;
    }

    public void setOtherphone(String otherphone) {
        this.otherphone = otherphone;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void exit(){
        // Clears the session before closing screens; the uid and pncode setters store empty
        // strings, so the saved values are wiped too. Phone, payment, evaluation and other-contact
        // fields are left as they are.
        setUserInfo(null);
        setLoginFlag(false);
        setUid("");
        setPncode("");
        setSystemneed(new ArrayList<Systemneed>());
        setOrderId("");
        for (Activity act : activityList) {
            act.finish();
        }
        // Cleared after the loop, since removing entries during the for-each would throw
        // ConcurrentModificationException.
        activityList.clear();
    }

    public void exitActivity(){
        // Finishes screens but keeps login and user state, unlike exit.
        for (Activity act : activityList) {
            act.finish();
        }
        activityList.clear();
    }

    public CustomerSyncInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(CustomerSyncInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public WxpayEntity getWxpayEntity() {
        return wxpayEntity;
    }

    public void setWxpayEntity(WxpayEntity wxpayEntity) {
        this.wxpayEntity = wxpayEntity;
    }

    public int getWxPayFlag() {
        return wxPayFlag;
    }

    public void setWxPayFlag(int wxPayFlag) {
        this.wxPayFlag = wxPayFlag;
    }

    public String getAddMoneyStr() {
        return addMoneyStr;
    }

    public double getMoneyToMOney() {
        return moneyToMOney;
    }

    public void setMoneyToMOney(double moneyToMOney) {
        this.moneyToMOney = moneyToMOney;
    }

    public void setAddMoneyStr(String addMoneyStr) {
        this.addMoneyStr = addMoneyStr;
    }

    public List<Activity> getActivityList() {
        // Returns the live list, so changes a caller makes affect what exit and exitActivity
        // finish.
        return activityList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first so activities can register; SDKInitializer must run before Baidu map views
        // are used.
        activityList = new ArrayList<Activity>();
        SDKInitializer.initialize(getApplicationContext());
        BxDes.getSingleton().setIsEnable(false);
        // Opens the app database file wuliu.db that getBxDB hands out.
        bxDB = BxDB.create(this.getApplicationContext(), "wuliu.db");
        // Created here, before any setter that writes to preferences can be called.
        sp = new SharedPrefereceUtil(getApplicationContext());
        systemneed = new ArrayList<Systemneed>();
        PlatformConfig.setWeixin(WX_ID, "YOUR_WX_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        UMShareAPI.get(this);
        // 开启极光推送 并且进行相关配置
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        // Registers the builder under id 1: notifications use the app icon, cancel when tapped,
        // flash lights and use the default sound, vibration and lights.
        JPushInterface.setPushNotificationBuilder(1, builder);
        mLoginStateEntity = new LoginStateEntity(getApplicationContext());

        TCAgent.LOG_ON=true;
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID" ,"GooglePlay");
        // TalkingData logging is on and uncaught exceptions are reported to it.
        TCAgent.setReportUncaughtExceptions(true);
    }

    public LoginStateEntity getLoginState() {
        return mLoginStateEntity;
    }

    /**
     * 从上下文获取Application实例
     */
    public static WuliuApplication get(Context context) {
        // The cast succeeds only when the process's application object is this class.
        return (WuliuApplication) context.getApplicationContext();
    }
}
