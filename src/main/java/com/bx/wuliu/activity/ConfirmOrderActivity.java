package com.bx.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.entry.AlipayClientEntity;
import com.bx.wuliu.entry.AlipayServiceEntity;
import com.bx.wuliu.entry.Destination;
import com.bx.wuliu.entry.DestinationList;
import com.bx.wuliu.entry.NeedInfo;
import com.bx.wuliu.entry.NeedReleaseClientEntity;
import com.bx.wuliu.entry.NeedReleaseServiceEntity;
import com.bx.wuliu.entry.OrderPayInfo;
import com.bx.wuliu.entry.OrderPayInfoClientEntity;
import com.bx.wuliu.entry.OrderPayInfoServiceEntity;
import com.bx.wuliu.entry.Systemneed;
import com.bx.wuliu.entry.WxpayClientEntity;
import com.bx.wuliu.entry.WxpayEntity;
import com.bx.wuliu.entry.WxpayServiceEntity;
import com.bx.wuliu.entry.myCoupon.CouponLocationEntity;
import com.bx.wuliu.util.PayResult;
import com.bx.wuliu.util.WuliuApplication;
import com.bx.wuliu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Map;

/**
 * 确认订单
 * 新订单由主页面带入(other、couponmoney、time)，先发布(1100113)再支付；
 * 待付款订单由订单列表带入(orderId)，先取支付信息(1100131)再支付。
 */
public class ConfirmOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    public static final String KEY_ORDERID = "orderId";
    public static final String KEY_COUPONMONEY = "couponmoney";
    public static final String KEY_COUPONID = "couponid";
    public static final int REQUESTCODE_COUPON = 1;
    public static final int RESULTCODE_COUPON = 2;// 优惠券页面返回
    public static final int SDK_PAY_FLAG = 1;
    private static final String URL_ORDER = "https://api.example/customerOrderAction/service.do";

    @Bind(R.id.tv_start_confirm)
    TextView tvStartConfirm;
    @Bind(R.id.ll_end_confirm)
    LinearLayout llEndConfirm;
    @Bind(R.id.tv_car_confirm)
    TextView tvCarConfirm;
    @Bind(R.id.tv_need_confirm)
    TextView tvNeedConfirm;
    @Bind(R.id.tv_time_confirm)
    TextView tvTimeConfirm;
    @Bind(R.id.tv_money_confirm)
    TextView tvMoneyConfirm;
    @Bind(R.id.rl_coupon_confirm)
    RelativeLayout rlCouponConfirm;
    @Bind(R.id.tv_coupon_confirm)
    TextView tvCouponConfirm;
    @Bind(R.id.rg_pay_confirm)
    RadioGroup rgPayConfirm;
    @Bind(R.id.tv_pay_confirm)
    TextView tvPayConfirm;

    private CouponLocationEntity other;
    private String orderId;
    private String time;
    private String couponMoney;
    private String couponId = "";
    private double money;   // 订单金额
    private double payMoney;// 减去优惠券后的实付金额
    private int payWay = AddMoneyActivity.QIANBAO;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_confirm_order);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_confirmOrder_title));
        tvOk.setVisibility(View.GONE);
        orderId = getIntent().getStringExtra(KEY_ORDERID);
        if (orderId == null) {
            other = (CouponLocationEntity) getIntent().getSerializableExtra(MainActivity.KEY_OTHER);
            time = getIntent().getStringExtra(MainActivity.KEY_TIME);
            couponMoney = getIntent().getStringExtra(KEY_COUPONMONEY);
            setOrder();
        } else {
            // 待付款订单的优惠券已在发布时确定
            rlCouponConfirm.setVisibility(View.GONE);
            getPayInfo();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        rgPayConfirm.setOnCheckedChangeListener(this);
        rgPayConfirm.check(R.id.rb_wallet_confirm);
        rlCouponConfirm.setOnClickListener(this);
        tvPayConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_coupon_confirm:
                Intent intent = new Intent(this, MyDiscountCouponActivity.class);
                intent.putExtra("money", money + "");
                startActivityForResult(intent, REQUESTCODE_COUPON);
                break;
            case R.id.tv_pay_confirm:
                if (payWay == AddMoneyActivity.QIANBAO && app.getUserInfo().getMoney() < payMoney) {// 余额不足取消支付
                    showMessage(getResources().getString(R.string.activity_confirmOrder_noMoney));
                    return;
                }
                loadingDialog.show();
                if (orderId == null) {
                    releaseOrder();
                } else {
                    payOrder();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_wallet_confirm:
                payWay = AddMoneyActivity.QIANBAO;
                break;
            case R.id.rb_zhifubao_confirm:
                payWay = AddMoneyActivity.ALI;
                break;
            case R.id.rb_weixin_confirm:
                payWay = AddMoneyActivity.WX;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULTCODE_COUPON && data != null) {
            couponMoney = data.getStringExtra(KEY_COUPONMONEY);
            couponId = data.getStringExtra(KEY_COUPONID);
            setMoney();
        }
    }

    /**
     * 显示主页面带来的新订单
     */
    private void setOrder() {
        tvStartConfirm.setText(other.getSendaddress());
        for (DestinationList destination : other.getDestination()) {
            addEnd(destination.getEndaddress());
        }
        if (other.getCaraddInfo() != null) {
            tvCarConfirm.setText(other.getCaraddInfo().getCarname());
        }
        String need = "";
        for (Systemneed systemneed : app.getSystemneed()) {
            if (systemneed.getClickFlag()) {
                need += systemneed.getNeedname() + " ";
            }
        }
        setNeed(need, other.getNote());
        setTime(time);
        money = Double.parseDouble(other.getFree());
        setMoney();
    }

    /**
     * 显示待付款订单
     */
    private void setPayInfo(OrderPayInfo info) {
        tvStartConfirm.setText(info.getSendaddress());
        for (Destination destination : info.getDestination()) {
            addEnd(destination.getEndaddress());
        }
        String need = "";
        for (NeedInfo needInfo : info.getNeed()) {
            need += needInfo.getNeedname() + " ";
        }
        setNeed(need, info.getNote());
        setTime(info.getAppointtime());
        money = Double.parseDouble(info.getPaymoney());
        setMoney();
    }

    private void addEnd(String address) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_addtxt, null);
        ((TextView) view.findViewById(R.id.tv_addTxt)).setText(address);
        llEndConfirm.addView(view);
    }

    private void setNeed(String need, String note) {
        if (!TextUtils.isEmpty(note)) {
            need += note;
        }
        tvNeedConfirm.setText(need.trim());
    }

    private void setTime(String time) {
        if (TextUtils.isEmpty(time)) {
            tvTimeConfirm.setText(getResources().getString(R.string.activity_confirmOrder_now));
        } else {
            tvTimeConfirm.setText(time);
        }
    }

    /**
     * 按优惠券计算实付金额
     */
    private void setMoney() {
        double coupon = TextUtils.isEmpty(couponMoney) ? 0 : Double.parseDouble(couponMoney);
        payMoney = money - coupon;
        tvMoneyConfirm.setText(MyBalanceActivity.setDoubleToValueTwo(payMoney) + "元");
        if (coupon == 0) {
            tvCouponConfirm.setText(getResources().getString(R.string.activity_confirmOrder_couponHint));
        } else {
            tvCouponConfirm.setText("-" + MyBalanceActivity.setDoubleToValueTwo(coupon) + "元");
        }
    }

    /**
     * 取待付款订单的支付信息
     */
    private void getPayInfo() {
        OrderPayInfoClientEntity opice = new OrderPayInfoClientEntity();
        opice.setUid(app.getUid());
        opice.setPncode(app.getPncode());
        opice.setOrderid(orderId);
        MyBxHttp.getBXhttp().post(URL_ORDER, opice.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                OrderPayInfoServiceEntity opise = Parser.getSingleton().getParserServiceEntity(OrderPayInfoServiceEntity.class, t);
                if (MainActivity.KEY_LOGOUT.equals(opise.getStatus())) {
                    MainActivity.loginOut(opise, ConfirmOrderActivity.this, app);
                } else if (MainActivity.firstIsTwo(opise.getStatus())) {
                    setPayInfo(opise.getResults());
                } else {
                    showMessage(opise.getMessage());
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
     * 货源发布
     */
    private void releaseOrder() {
        NeedReleaseClientEntity nrce = new NeedReleaseClientEntity();
        nrce.setUid(app.getUid());
        nrce.setPncode(app.getPncode());
        if (other.getCaraddInfo() != null) {
            nrce.setCaraddInfo(other.getCaraddInfo());
        }
        nrce.setSendprovince(other.getSendprovince());
        nrce.setSendcity(other.getSendcity());
        nrce.setSendaddress(other.getSendaddress());
        nrce.setSendarea(other.getSendarea());
        nrce.setStartlongitude(other.getStartlongitude());
        nrce.setStartdimension(other.getStartdimension());
        nrce.setFree(other.getFree());
        nrce.setMileage(other.getMileage());
        nrce.setNote(other.getNote());
        nrce.setApponttime(time == null ? "" : time);
        nrce.setNeed(other.getNeed());
        nrce.setDestination(other.getDestination());
        nrce.setPayway(payWay);
        nrce.setBaseprice(other.getBaseprice());
        nrce.setOtherprice(other.getOtherprice());
        nrce.setTicketid(couponId);
        nrce.setOthername(other.getOthername());
        nrce.setOtheraddress(other.getOtheraddress());
        nrce.setOtherphone(other.getOtherphone());
        MyBxHttp.getBXhttp().post(URL_ORDER, nrce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NeedReleaseServiceEntity nrse = Parser.getSingleton().getParserServiceEntity(NeedReleaseServiceEntity.class, t);
                if (MainActivity.KEY_LOGOUT.equals(nrse.getStatus())) {
                    loadingDialog.dismiss();
                    MainActivity.loginOut(nrse, ConfirmOrderActivity.this, app);
                } else if (MainActivity.firstIsTwo(nrse.getStatus())) {
                    // 已发布的订单再次点击时只支付不再发布
                    orderId = nrse.getResults().getOrderid();
                    payOrder();
                } else {
                    loadingDialog.dismiss();
                    showMessage(nrse.getMessage());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingDialog.dismiss();
                showMessage(strMsg);
            }
        });
    }

    private void payOrder() {
        app.setOrderId(orderId);
        app.setWxPayFlag(WXPayEntryActivity.WXPAYY_CONFIRM);    // 设置微信支付回调标识
        switch (payWay) {
            case AddMoneyActivity.QIANBAO:
                app.getUserInfo().setMoney(app.getUserInfo().getMoney() - payMoney);
                payOK(payWay);
                break;
            case AddMoneyActivity.ALI:
                aliPay();
                break;
            case AddMoneyActivity.WX:
                wxPay();
                break;
        }
    }

    /**
     * 支付成功后与微信支付一样经WXPayEntryActivity.wxpayOK进入派单页面
     */
    private void payOK(int payWay) {
        Intent intent = new Intent(this, WXPayEntryActivity.class);
        intent.putExtra(WXPayEntryActivity.KEY_PAYWAY, payWay);
        intent.putExtra(WXPayEntryActivity.KEY_PAYCODE, WXPayEntryActivity.ERRCODE_OK);
        startActivity(intent);
    }

    /**
     * 微信支付，结果由WXPayEntryActivity处理
     */
    private void wxPay() {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp(WuliuApplication.WX_ID);
        WxpayClientEntity wce = new WxpayClientEntity();
        wce.setOrderid(orderId);
        wce.setIpaddress(getHostIP());
        wce.setPaymoney(payMoney + "");
        wce.setFlag(1);
        MyBxHttp.getBXhttp().post(URL_ORDER, wce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingDialog.dismiss();    // 关闭加载框
                WxpayServiceEntity wse = Parser.getSingleton().getParserServiceEntity(WxpayServiceEntity.class, t);
                if (MainActivity.KEY_LOGOUT.equals(wse.getStatus())) {
                    MainActivity.loginOut(wse, ConfirmOrderActivity.this, app);
                } else if (MainActivity.firstIsTwo(wse.getStatus())) {
                    WxpayEntity wxpayEntity = wse.getResults();
                    app.setWxpayEntity(wxpayEntity);
                    PayReq request = new PayReq();
                    request.appId = wxpayEntity.getAppid();
                    request.partnerId = wxpayEntity.getPartnerid();
                    request.prepayId = wxpayEntity.getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = wxpayEntity.getNoncestr();
                    request.timeStamp = wxpayEntity.getTimestamp();
                    request.sign = wxpayEntity.getSign();
                    // 未安装微信时不会发出请求
                    if (!msgApi.sendReq(request)) {
                        showMessage("支付失败");
                    }
                } else {
                    showMessage(wse.getMessage());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingDialog.dismiss();
                showMessage(strMsg);
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void aliPay() {
        AlipayClientEntity ace = new AlipayClientEntity();
        ace.setPaymoney(payMoney + "");
        ace.setOrderid(orderId);
        ace.setFlag(1);
        MyBxHttp.getBXhttp().post(URL_ORDER, ace.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingDialog.dismiss();    // 关闭加载框
                AlipayServiceEntity ase = Parser.getSingleton().getParserServiceEntity(AlipayServiceEntity.class, t);
                if (MainActivity.KEY_LOGOUT.equals(ase.getStatus())) {
                    MainActivity.loginOut(ase, ConfirmOrderActivity.this, app);
                } else if (MainActivity.firstIsTwo(ase.getStatus())) {
                    final String orderInfo = ase.getResults();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Log.i("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调用支付
                    new Thread(payRunnable).start();
                } else {
                    showMessage(ase.getMessage());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingDialog.dismiss();
                showMessage(strMsg);
            }
        });
    }

    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        showMessage("支付成功");
                        payOK(AddMoneyActivity.ALI);
                    } else {
                        showMessage("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 本机IPv4地址，微信统一下单需要
     */
    public static String getHostIP() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                Enumeration<InetAddress> ias = nis.nextElement().getInetAddresses();
                while (ias.hasMoreElements()) {
                    InetAddress ia = ias.nextElement();
                    if (ia instanceof Inet4Address && !ia.isLoopbackAddress()) {
                        return ia.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
