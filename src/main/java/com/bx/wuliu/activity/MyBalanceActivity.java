/*
 * Shows the wallet screen. On every resume it writes the cached balance, posts for fresh user info
 * that overwrites that balance, and loads the first page of money records, listing at most five.
 * The two posts are independent and their callbacks write straight into the bound views, so the
 * balance shown is whichever value was written last. Clicks on the text views and the reused
 * search icon open the question page, recharge, the full record list or ToMoneyActivity. The
 * static helpers format a double to two decimals.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.adapter.BalanceAdapter;
import com.bx.wuliu.entry.CustomerSyncInfo;
import com.bx.wuliu.entry.CustomerSyncInfoClient;
import com.bx.wuliu.entry.CustomerSyncInfoService;
import com.bx.wuliu.entry.MoneyRecordClientEntity;
import com.bx.wuliu.entry.MoneyRecordServiceEntity;
import com.bx.wuliu.entry.Record;
import com.bx.wuliu.util.HttpUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的钱包
 */
public class MyBalanceActivity extends BaseActivity {

    @Bind(R.id.tv_balance_myWallet)
    TextView tvBalanceMyWallet;
    @Bind(R.id.tv_question_myWallet)
    TextView tvQuestionMyWallet;
    @Bind(R.id.tv_balanceSystem_myWallet)
    TextView tvBalanceSystemMyWallet;
    @Bind(R.id.lv_myBalance)
    ListView lvMyBalance;
    @Bind(R.id.tv_more_myWallet)
    TextView tvMoreMyWallet;
    @Bind(R.id.tv_toMoney_myWallet)
    TextView tvToMoneyMyWallet;
    @Bind(R.id.tv_moneyTo_myWallet)
    TextView tvMoneyToMyWallet;
    @Bind(R.id.ll_button_myWallet)
    LinearLayout llButtonMyWallet;
    /**
     * Holds the records from the last page-1 response; setBalanceData shortens this list in place
     * to five.
     */
    private List<Record> recordList;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_balance);
    }


    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_mainLeft_mineWallet));
        // The title bar's icon slot is reused here: tvOk is hidden and imgSearch shows the
        // question icon, and its click is the img_search case in onClick.
        tvOk.setVisibility(View.GONE);
        imgSearch.setImageResource(R.mipmap.changjianwenti);
        imgSearch.setVisibility(View.VISIBLE);
    }

    private void syncUserInfo() {
        CustomerSyncInfoClient csic = new CustomerSyncInfoClient();
        csic.setUid(app.getUid());
        csic.setPncode(app.getPncode());
        MyBxHttp.getBXhttp().post("https://goods.freight.example/customerAction/service.do", csic.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CustomerSyncInfoService csis = Parser.getSingleton().getParserServiceEntity(CustomerSyncInfoService.class, t);
                // Only a status equal to this code updates the balance. The money is written with
                // + "" and does not pass through setMoneyToValueTwo like the cached value in
                // onResume.
                if (csis.getStatus().equals("2100103")) {
                    CustomerSyncInfo userInfo = csis.getResults();
                    tvBalanceSystemMyWallet.setText(userInfo.getMoney() + "");
                }
                // A separate check from the one above, so a logout status goes to
                // MainActivity.loginOut even though it did not update the balance.
                if (MainActivity.KEY_LOGOUT.equals(csis.getStatus())) {
                    MainActivity.loginOut(csis, MyBalanceActivity.this, app);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    private void getBalanceData() {
        MoneyRecordClientEntity mrce = new MoneyRecordClientEntity();
        mrce.setUid(app.getUid());
        mrce.setPncode(app.getPncode());
        mrce.setPage(1);
        MyBxHttp.getBXhttp().post("https://goods.freight.example/customerMoneyAction/service.do", mrce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                MoneyRecordServiceEntity mrse = Parser.getSingleton().getParserServiceEntity(MoneyRecordServiceEntity.class, t);
                recordList = mrse.getResults();
                setBalanceData();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showMessage(strMsg);
            }
        });
    }

    private void setBalanceData() {
        BalanceAdapter adapter = new BalanceAdapter(MyBalanceActivity.this);
        // With fewer than five records nothing is hidden, so the more link goes away; with exactly
        // five it stays visible.
        if (recordList.size() < 5) {
            tvMoreMyWallet.setVisibility(View.GONE);
        }
        // Removes from the end so earlier indices don't shift. For example, eight records lose
        // indices 7, 6 and 5, leaving 0 to 4; five or fewer skip the loop.
        for (int i = recordList.size() - 1; i >= 5; i--) {
            recordList.remove(i);
        }

        adapter.setData(recordList);
        lvMyBalance.setAdapter(adapter);
        BxUtil.setListViewHeightBasedOnChildren(lvMyBalance);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        tvToMoneyMyWallet.setOnClickListener(this);
        tvMoreMyWallet.setOnClickListener(this);
        tvMoneyToMyWallet.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_search:
                HttpUtil hu = HttpUtil.getInstance();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", hu.getProblems());
                intent.putExtra("title", getResources().getString(R.string.activity_myBalance_question));
                startActivity(intent);
                break;
            case R.id.tv_moneyTo_myWallet:
                // 充值页面
                startActivity(new Intent(MyBalanceActivity.this, MoneyToActivity.class));
                break;
            case R.id.tv_more_myWallet:
                startActivity(new Intent(MyBalanceActivity.this, MyBalanceMoreActivity.class));
                break;
            case R.id.tv_toMoney_myWallet:
                // Parses the balance text on screen and opens ToMoneyActivity only when it is
                // non-zero; "0.00" parses to 0 and nothing opens.
                if (Float.valueOf(tvBalanceSystemMyWallet.getText().toString()) != 0) {
                    startActivity(new Intent(MyBalanceActivity.this, ToMoneyActivity.class));
                }
                break;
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
        // Runs on every resume, so returning from another screen refreshes the balance and
        // records. The cached money is written meanwhile and is replaced when the sync reply
        // arrives.
        syncUserInfo();
        if (app.getUserInfo() != null) {
            setMoneyToValueTwo(tvBalanceSystemMyWallet, app.getUserInfo().getMoney());
        }
        getBalanceData();
    }
    /**
     * "#.00" drops a zero integer part, so a leading 0 is added below 1. For example, 0.5 formats
     * as ".50" and shows "0.50", 0 shows "0.00", and 3.5 gives "3.50" unchanged.
     */
    public static void setMoneyToValueTwo(TextView tv,double d){
        DecimalFormat df = new DecimalFormat("#.00");
        String bd = df.format(d);
        if(d<1){
            tv.setText("0"+bd);
        }else {
            tv.setText(bd);
        }
    }
    /**
     * Same formatting as setMoneyToValueTwo, but returns the string instead of setting a TextView.
     */
    public static String setDoubleToValueTwo(double d){
        DecimalFormat df = new DecimalFormat("#.00");
        String bd = df.format(d);
        if(d<1){
             return "0"+bd;
        }else {
            return bd;
        }
    }
}
