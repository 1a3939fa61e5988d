/*
 * Runs a balance recharge screen where the user picks Alipay or WeChat in a one-line dialog and
 * types an amount capped at 100000. The enabled button stores the amount on the application object
 * and asks the order service for a payment order. The Alipay order string is paid on a worker
 * thread, and the result map is posted to mHandler, which on success calls moneyPayOK and closes
 * the screen. The WeChat reply is turned into a PayReq and sent after the pay flag and order
 * entity are saved on the application object. moneyPayOK reports the recharge and raises the
 * cached balance only when the reply status passes MainActivity.firstIsTwo.
 */
package com.bx.wuliu.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bx.frame.dialog.LoadingDialog;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.dialog.OneLineDialog;
import com.bx.wuliu.entry.AlipayClientEntity;
import com.bx.wuliu.entry.AlipayServiceEntity;
import com.bx.wuliu.entry.CashRechargeClientEntity;
import com.bx.wuliu.entry.CustomerReplyServiceEntity;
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
 * 充值
 */
public class MoneyToActivity extends BaseActivity {
    //支付方式
    @Bind(R.id.tv_usertype_moneyTo)
    TextView tvUsertypeMoneyTo;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.rl_usertype_moneyTo)
    RelativeLayout rlUsertypeMoneyTo;

    @Bind(R.id.tv_moneyTo_moneyTo)
    TextView tvMoneyToMoneyTo;
    @Bind(R.id.tv_money_moneyTo)
    TextView tvMoneyMoneyTo;
    @Bind(R.id.etv_money_moneyTo)
    EditText etvMoneyMoneyTo;
    @Bind(R.id.tv_btn_moneyTo)
    TextView tvBtnMoneyTo;

    /**
     * The channel picker is created in initData, and initWidget attaches its listener, so initData
     * has to run before initWidget.
     */
    private OneLineDialog moneyToDialog;
    /**
     * 充值最大金额
     */
    private static final int BIG_MONEY = 100000;
    /**
     * Holds the label of the chosen channel and is kept in step with tvUsertypeMoneyTo; onClick
     * compares it with the Alipay string, so any other value leads to the WeChat path.
     */
    private String moneyToType = "";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_money_to);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_myBalance_moneyTo));
        imgSearch.setVisibility(View.GONE);
        tvOk.setVisibility(View.GONE);

        moneyToDialog = new OneLineDialog(this);
        List<String> data = new ArrayList<>();
        data.add(getResources().getString(R.string.activity_withdrawtype_zhifubao));
        data.add(getResources().getString(R.string.activity_withdrawtype_weixin));
        moneyToDialog.setData(data);
        // The first entry, the Alipay label, is preselected in both the dialog and moneyToType, so
        // a payment started without opening the dialog uses Alipay.
        moneyToDialog.setShowOne(data.get(0));
        moneyToType = data.get(0);

        tvUsertypeMoneyTo.setText(data.get(0));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        rlUsertypeMoneyTo.setOnClickListener(this);
        tvMoneyToMoneyTo.setOnClickListener(this);
        tvBtnMoneyTo.setOnClickListener(this);
        // This must follow setOnClickListener, which makes the view clickable again; the button
        // stays inert until setButton sees an amount.
        tvBtnMoneyTo.setClickable(false);

        moneyToDialog.setOngetDataListener(new OneLineDialog.getDataListener() {
            @Override
            public void getData(String data, int viewId) {
                tvUsertypeMoneyTo.setText(data);
                // Apart from initData, this dialog callback is the only place that changes the
                // chosen channel.
                moneyToType = data;
            }
        }, moneyToDialog.getId());
        etvMoneyMoneyTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                // Empty text and a lone dot are skipped because Double.valueOf would throw on
                // them; text such as "12." still parses.
                if (!"".equals(money) && !".".equals(money)) {
                    if (Double.valueOf(money) > BIG_MONEY) {
                        // For example, typing 150000 replaces the text with 100000, which fires
                        // this watcher again; the second pass sees 100000, which is not above the
                        // cap, so it stops there.
                        etvMoneyMoneyTo.setText(BIG_MONEY + "");
                        // After setText the cursor is no longer at the end, so it is moved there,
                        // to index 6 for 100000.
                        etvMoneyMoneyTo.setSelection(etvMoneyMoneyTo.getText().toString().length());
                        showMessage("最大充值金额为10万");
                    }
                }
                // Runs on every edit, including the capped rewrite, so the button state follows
                // the final text.
                setButton();
            }
        });

    }

    /**
     * Applies the same empty-and-dot test as the watcher: an amount gives the system oval
     * background and a clickable button, and anything else gives the gray background and no
     * clicks; the text colour is white in both cases.
     */
    private void setButton() {
        if (!"".equals(etvMoneyMoneyTo.getText().toString()) && !".".equals(etvMoneyMoneyTo.getText().toString())) {
            tvBtnMoneyTo.setBackground(getResources().getDrawable(
                    R.drawable.view_selector_oval_system));
            tvBtnMoneyTo.setTextColor(getResources().getColor(R.color.white));
            tvBtnMoneyTo.setClickable(true);
        } else {
            tvBtnMoneyTo.setBackground(getResources().getDrawable(
                    R.drawable.view_text_gray));
            tvBtnMoneyTo.setTextColor(getResources().getColor(R.color.white));
            tvBtnMoneyTo.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_usertype_moneyTo:
                moneyToDialog.show();
                // Marks the label currently shown as the selected row, so reopening the dialog
                // reflects the last choice.
                moneyToDialog.setShowOne(tvUsertypeMoneyTo.getText().toString());
                break;
            case R.id.tv_btn_moneyTo:
                // The amount is saved on the application object because the Alipay result arrives
                // later in mHandler, which reads it back from there rather than from the input
                // field.
                app.setMoneyToMOney(Double.parseDouble(etvMoneyMoneyTo.getText().toString()));
                if (getResources().getString(R.string.activity_withdrawtype_zhifubao).equals(moneyToType)) {
                    addMoneyAliPay();
                } else {
                    addMoneyWxPay();
                }
                break;
        }
    }

    /**
     * Requests a WeChat prepay order for the typed amount with flag 2, as the Alipay request does,
     * plus the device IP from ConfirmOrderActivity.getHostIP; the loading dialog shown first is
     * dismissed in both callbacks.
     */
    private void addMoneyWxPay() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        final LoadingDialog loadingDialog = new LoadingDialog(this, "");
        loadingDialog.show();
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
        WxpayClientEntity wce = new WxpayClientEntity();
        wce.setOrderid(app.getOrderId());
        wce.setIpaddress(ConfirmOrderActivity.getHostIP());
        wce.setPaymoney(etvMoneyMoneyTo.getText().toString());
        wce.setFlag(2);
        MyBxHttp.getBXhttp().post("https://api.example/customerOrderAction/service.do", wce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                WxpayServiceEntity wse = Parser.getSingleton().getParserServiceEntity(WxpayServiceEntity.class, t);
                // The pay flag and order entity are stored on the application object before
                // sendReq, since the payment outcome does not come back through this callback.
                app.setWxPayFlag(WXPayEntryActivity.WXPAYY_MONEYTO);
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
                msgApi.sendReq(request);
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingDialog.dismiss();
                showMessage(strMsg);
            }
        });
    }

    //支付宝
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The no-argument Handler constructor ties this handler to the thread that builds the
     * activity, which is how the worker thread's Alipay result reaches the screen.
     */
    @SuppressWarnings("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showMessage("支付成功");
                        // The amount comes from the value saved in onClick; finish runs right
                        // after the request is sent, and the request's callback reports its
                        // messages through the activity passed as context.
                        moneyPayOK(app, 2, app.getMoneyToMOney(), MoneyToActivity.this);//充值逻辑，到账由服务器确认
                        finish();
                    } else {
                        showMessage("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Unlike the WeChat path, this shows no loading dialog and sends no device IP; the server's
     * order string is paid on a new thread because payV2 blocks until the Alipay flow returns.
     */
    private void addMoneyAliPay() {
        AlipayClientEntity ace = new AlipayClientEntity();
        ace.setPaymoney(etvMoneyMoneyTo.getText().toString());
        ace.setOrderid(app.getOrderId());
        ace.setFlag(2);
        MyBxHttp.getBXhttp().post("https://api.example/customerOrderAction/service.do", ace.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                final AlipayServiceEntity ase = Parser.getSingleton().getParserServiceEntity(AlipayServiceEntity.class, t);
                final String orderInfo = ase.getResults();// 订单信息
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(MoneyToActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // Passing the result to mHandler moves the toast, the recharge report and
                        // finish back onto the handler's thread.
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showMessage(strMsg);
            }
        });
    }

    /**
     * 充值成功
     */
    public static void moneyPayOK(final WuliuApplication app, int payWay, final Double money, final Context context) {
        // Sends uid, pncode, payWay and the amount to the money service; the application object
        // and context are passed in because the method is static.
        CashRechargeClientEntity crce = new CashRechargeClientEntity();
        crce.setUid(app.getUid());
        crce.setPncode(app.getPncode());
        crce.setPayway(payWay);
        crce.setMoney(money);
        MyBxHttp.getBXhttp().post("https://api.example/customerMoneyAction/service.do", crce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CustomerReplyServiceEntity crse = Parser.getSingleton().getParserServiceEntity(CustomerReplyServiceEntity.class, t);
                BxUtil.showMessage(context, crse.getMessage());
                if (MainActivity.firstIsTwo(crse.getStatus())) {// 服务器确认到账后才增加余额
                    // The cached balance is parsed and increased by the recharged amount, so 50.5
                    // plus 20.0 stores 70.5; nothing changes when the status check or the request
                    // fails.
                    app.getUserInfo().setMoney(Double.valueOf(app.getUserInfo().getMoney()) + money);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                BxUtil.showMessage(context, strMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind runs after super.onCreate, so the @Bind fields are set only once that
        // call has returned.
        ButterKnife.bind(this);
    }
}
