/*
 * Lets the user top up a balance by choosing an amount on a horizontal picker and a payment method
 * in a radio group, then confirming. The picker and the group write the shared fields addMoney and
 * payWay, which onClick reads to pick a path: wallet and cash post the top-up at once through the
 * static addMoney, while Alipay and WeChat first fetch payment data from the server and pass it to
 * the payment SDK. An Alipay result returns through mHandler, which posts the top-up only on
 * success; the WeChat result is handled outside this class.
 */
package com.bx.wuliu.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.dialog.HorizontalPickerView;
import com.bx.wuliu.entry.AlipayClientEntity;
import com.bx.wuliu.entry.AlipayServiceEntity;
import com.bx.wuliu.entry.MoneyAddClientEntity;
import com.bx.wuliu.entry.MoneyAddServiceEntity;
import com.bx.wuliu.entry.WxpayClientEntity;
import com.bx.wuliu.entry.WxpayEntity;
import com.bx.wuliu.entry.WxpayServiceEntity;
import com.bx.wuliu.util.PayResult;
import com.bx.wuliu.util.WuliuApplication;
import com.bx.wuliu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * AddMoneyActivity
 * 添加余额页面
 */
public class AddMoneyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    /**
     * Pay-way codes sent to the server as payway; onCheckedChanged maps each radio button to one,
     * and only QIANBAO triggers the local balance check and deduction.
     */
    public final static int QIANBAO = 1;// 余额
    public final static int ALI = 2;// 支付宝
    public final static int WX = 3;// 微信
    public final static int XIANJIN = 4;// 现金

    @Bind(R.id.rb_wallet_addMoney)
    RadioButton rbWalletAddMoney;
    @Bind(R.id.rb_zhifubao_addMoney)
    RadioButton rbZhifubaoAddMoney;
    @Bind(R.id.rb_weixin_addMoney)
    RadioButton rbWeixinAddMoney;
    @Bind(R.id.rb_money_addMoney)
    RadioButton rbMoneyAddMoney;
    @Bind(R.id.rg_order)
    RadioGroup rgOrder;
    @Bind(R.id.tv_addMoney)
    TextView tvAddMoney;
    @Bind(R.id.hpv_addMoney)
    HorizontalPickerView hpvAddMoney;
    /**
     * Current pay-way code: QIANBAO after initData, then overwritten whenever the group's checked
     * button changes.
     */
    private int payWay;
    /**
     * Amount as the picker's text, parsed with Double.parseDouble where it is used; initData sets
     * it to match the entry selected at index 0.
     */
    private String addMoney = "";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_addmoney);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_distribute_addMoney));
        tvOk.setVisibility(View.GONE);
        payWay = QIANBAO;   // 默认钱包支付
        // Offered amounts are the odd whole numbers 1 to 15, as strings, in this order.
        List<String> data = new ArrayList<>();
        data.add("1");
        data.add("3");
        data.add("5");
        data.add("7");
        data.add("9");
        data.add("11");
        data.add("13");
        data.add("15");
        hpvAddMoney.setData(data);
        hpvAddMoney.setSelected(0);
        addMoney = "1";
    }

    @Override
    public void initWidget() {
        super.initWidget();
        rgOrder.setOnCheckedChangeListener(this);
        tvAddMoney.setOnClickListener(this);
        hpvAddMoney.setOnSelectListener(new HorizontalPickerView.onSelectListener() {
            @Override
            public void onSelect(View view, String text) {
                addMoney = text;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_addMoney:
                // Wallet payments stop silently when the cached balance is below the amount; a
                // balance of 4.0 with addMoney "5" returns here, while the same amount by Alipay
                // goes on.
                if (app.getUserInfo().getMoney() < Double.parseDouble(addMoney) && payWay == QIANBAO){// 余额不足取消支付
                    return ;
                }
                // The flow flag and amount are stored on the app before any request, so code
                // outside this activity can read which top-up is in progress.
                app.setWxPayFlag(WXPayEntryActivity.WXPAYY_ADDMONEY);    // 设置微信支付回调标识
                app.setAddMoneyStr(addMoney);
                loadingDialog.show();   // 开启加载框
                switch (payWay) {
                    // QIANBAO has no break, so it falls through to the XIANJIN case and both post
                    // the top-up directly.
                    case QIANBAO:

                    case XIANJIN:
                        addMoney(app, addMoney, payWay, this);
                        break;
                    case ALI:
                        addMoneyAliPay();// 支付宝支付
                        break;
                    case WX:
                        addMoneyWxPay(); // 微信支付
                        break;
                }
                break;
        }
    }

    /**
     * addMoneyWxPay
     * 微信支付
     */
    private void addMoneyWxPay(){
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");

        // Sends the app's current order id, the picked amount and flag 2; the Alipay request uses
        // the same flag.
        WxpayClientEntity wce = new WxpayClientEntity();
        wce.setOrderid(app.getOrderId());
        wce.setIpaddress(ConfirmOrderActivity.getHostIP());
        wce.setPaymoney(addMoney);
        wce.setFlag(2);
        MyBxHttp.getBXhttp().post("https://api.example/customerOrderAction/service.do", wce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                WxpayServiceEntity wse = Parser.getSingleton().getParserServiceEntity(WxpayServiceEntity.class, t);
                WxpayEntity wxpayEntity = wse.getResults();
                app.setWxpayEntity(wxpayEntity);

                // Copies the server's signed prepay data into the request, along with the fixed
                // package value; sendReq only hands it to WeChat, and the outcome is not seen in
                // this method.
                PayReq request = new PayReq();
                request.appId = wxpayEntity.getAppid();
                request.partnerId = wxpayEntity.getPartnerid();
                request.prepayId = wxpayEntity.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = wxpayEntity.getNoncestr();
                request.timeStamp = wxpayEntity.getTimestamp();
                request.sign = wxpayEntity.getSign();
                msgApi.sendReq(request);
                loadingDialog.dismiss();    // 关闭加载框
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingDialog.dismiss();    // 关闭加载框
                showMessage(strMsg);
            }
        });
    }

    /**
     * addMoneyAliPay
     * 支付宝支付
     */
    private void addMoneyAliPay(){
        AlipayClientEntity ace = new AlipayClientEntity();
        ace.setPaymoney(addMoney);
        ace.setOrderid(app.getOrderId());
        ace.setFlag(2);
        MyBxHttp.getBXhttp().post("https://api.example/customerOrderAction/service.do", ace.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                AlipayServiceEntity ase = Parser.getSingleton().getParserServiceEntity(AlipayServiceEntity.class, t);
                // The result string is the order info passed unchanged to payV2.
                final String orderInfo = ase.getResults();
                // payV2 waits while the Alipay flow runs, so it is called on a new thread, and its
                // result map is posted to mHandler under SDK_PAY_FLAG.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(AddMoneyActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 在子线程中调用支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();// 开启支付
                // The loading dialog closes as soon as the thread starts, not when payment ends.
                loadingDialog.dismiss();    // 关闭加载框
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingDialog.dismiss();    // 关闭加载框
                showMessage(strMsg);
            }
        });
    }

    /**
     * The what-code that marks Alipay result messages; handleMessage ignores all other codes.
     */
    public static final int SDK_PAY_FLAG = 1;
    /**
     * Created during construction on the main thread, so result handling, showMessage and the
     * follow-up top-up call run there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showMessage("支付成功");
                        // 支付成功之后使用支付成功的金额充值
                        AddMoneyActivity.addMoney(app, addMoney, payWay, AddMoneyActivity.this);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        showMessage("支付失败");
                        // The amount stored in onClick is overwritten, so it no longer reflects a
                        // pending top-up.
                        app.setAddMoneyStr("0");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    // 余额充值
    public static void addMoney(final WuliuApplication app, final String money, final int payWay, final Context context){
        // Static so that both onClick and the Alipay handler can call it; context must be an
        // Activity, because success casts it in order to finish it.
        MoneyAddClientEntity mace = new MoneyAddClientEntity();
        mace.setUid(app.getUid());
        mace.setPncode(app.getPncode());
        mace.setMoney(money);
        mace.setPayway(payWay);
        mace.setOrderid(app.getOrderId());
        MyBxHttp.getBXhttp().post("https://api.example/customerOrderAction/service.do", mace.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                MoneyAddServiceEntity mase = Parser.getSingleton().getParserServiceEntity(MoneyAddServiceEntity.class, t);
                // A KEY_LOGOUT status leads to logout; any other status closes the screen, and the
                // local balance drops only for wallet payments whose status passes
                // MainActivity.firstIsTwo. Example: a balance of 10.0, money "3", QIANBAO and a
                // passing status leave 7.0.
                if (MainActivity.KEY_LOGOUT.equals(mase.getStatus())){
                    MainActivity.loginOut(mase, context, app);
                } else {
                    if (payWay == QIANBAO && MainActivity.firstIsTwo(mase.getStatus())){// 余额支付成功后扣减余额
                        app.getUserInfo().setMoney(app.getUserInfo().getMoney() - Double.parseDouble(money));
                    }
                    ((Activity)context).finish();
                    app.getActivityList();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Failures show the message on the given context and leave the balance untouched.
                BxUtil.showMessage(context, strMsg);
            }
        });
        // Runs once post returns, apart from the callback, finishing every AddMoneyActivity in the
        // app's list.
        List<Activity> activityList = app.getActivityList();
        for (Activity activity : activityList) {
            if (activity instanceof AddMoneyActivity) {
                activity.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume clicks the group's first child, so payWay is reset to whatever that button
        // maps to and any earlier choice is replaced.
        rgOrder.getChildAt(0).performClick();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // An id not listed here leaves payWay unchanged.
        switch (i) {
            case R.id.rb_wallet_addMoney:
                payWay = QIANBAO;
                break;
            case R.id.rb_zhifubao_addMoney:
                payWay = ALI;   // 2 阿里支付
                break;
            case R.id.rb_weixin_addMoney:
                payWay = WX;    // 3 微信支付
                break;
            case R.id.rb_money_addMoney:
                payWay = XIANJIN;
                break;
        }
    }
}
