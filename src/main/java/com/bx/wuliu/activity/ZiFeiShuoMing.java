/*
 * Loads per-vehicle fee information from a remote service and shows one tab and pager page per
 * vehicle, with the selected vehicle's prices and notes in the text views below. initData creates
 * the fragment list and starts the request. A successful reply is parsed into carData, and setData
 * then builds one fragment per entry, titles each tab with its vehicle name and fills the fee
 * views from entry 0. After that, the page listener refills the same views from carData at the
 * selected position. Because fragments and tabs are built in carData order, page index i always
 * refers to carData.get(i).
 */
package com.bx.wuliu.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.adapter.VpFragmentAdapter;
import com.bx.wuliu.entry.CarFreeInfo;
import com.bx.wuliu.entry.CarFreeInfoClient;
import com.bx.wuliu.entry.CarFreeInfoService;
import com.bx.wuliu.fragment.CarFragment;
import com.bx.wuliu.weight.lanjiazai.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 资费说明
 */

public class ZiFeiShuoMing extends BaseActivity {
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    LazyViewPager viewPager;
    @Bind(R.id.tv_jia)
    TextView tvJia;
    @Bind(R.id.tv_feiyongshuoming)
    TextView tvFeiyongshuoming;
    @Bind(R.id.ll_teshuguige)
    LinearLayout mLlTeshuguige;
    @Bind(R.id.tv_teshuguige)
    TextView tvTeshuguige;
    @Bind(R.id.ll_ewaixuqiu)
    LinearLayout mLlEwaixuqiu;
    @Bind(R.id.tv_ewaixuqiu)
    TextView tvEwaixuqiu;
    @Bind(R.id.tv_startMoney)
    TextView tvStartMoney;
    @Bind(R.id.tv_startkilometre)
    TextView tvStartKilo;
    @Bind(R.id.tv_otherMoney)
    TextView tvOtherMoney;

    /**
     * One CarFragment per carData entry, appended in the same order.
     */
    private List<Fragment> fragmentList;
    /**
     * Stays null until the request succeeds; it is filled only in onSuccess.
     */
    private List<CarFreeInfo> carData;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_shoufeibiaozhun);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_main_explain));
        // Created before getData so that setData has a list to append to when the reply arrives.
        fragmentList = new ArrayList<>();
        tvOk.setVisibility(View.GONE);
        getData();
    }

    private void getData() {
        CarFreeInfoClient cfic = new CarFreeInfoClient();
        // POSTs the parameters built by CarFreeInfoClient; the callback parses the reply and then
        // drives the screen through setData.
        MyBxHttp.getBXhttp().post("https://api.example/customerFreeAction/service.do", cfic.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The response text is parsed into a service entity whose getResults list becomes
                // the screen's data.
                CarFreeInfoService cfis = Parser.getSingleton().getParserServiceEntity(CarFreeInfoService.class, t);
                carData = cfis.getResults();
                setData();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // On failure only the message is shown; carData, the tabs and the pager stay as
                // they were.
                showMessage(strMsg);
            }
        });
    }

    private void setData() {
        for (CarFreeInfo carFreeinfo : carData) {
            fragmentList.add(CarFragment.newInstance(carFreeinfo));
        }
        VpFragmentAdapter vpAdapter = new VpFragmentAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(vpAdapter);
        // setupWithViewPager creates one tab per adapter page; the loop then sets each tab's title
        // by index, so with three entries, tabs 0 to 2 take the car names of carData entries 0 to
        // 2.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0;i<fragmentList.size();i++){
            tabLayout.getTabAt(i).setText(carData.get(i).getCarname());
        }
        // With an empty result, nothing below runs, so the tab strip and pager visibility stay as
        // the layout set them and the fee views stay unfilled.
        if (fragmentList.size()>0){
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            CarFreeInfo carFreeInfo = carData.get(0);
            // Values get unit suffixes appended, yuan for prices and kilometres for distance; a
            // base price of 30 shows as 30元 and a distance of 5 as 5公里.
            tvStartMoney.setText(carFreeInfo.getBaseprice()+"元");
            tvStartKilo.setText(carFreeInfo.getKilometre()+"公里");
            tvOtherMoney.setText(carFreeInfo.getOtherprice()+"元");
            tvFeiyongshuoming.setText(carFreeInfo.getFreeinfo());
            // A null or empty value hides the whole special-size row rather than showing a label
            // with no text.
            if (carFreeInfo.getUnitinfo() == null || carFreeInfo.getUnitinfo().equals("")){
                mLlTeshuguige.setVisibility(View.GONE);
            }else {
                mLlTeshuguige.setVisibility(View.VISIBLE);
                tvTeshuguige.setText(carFreeInfo.getUnitinfo());
            }
            if (carFreeInfo.getOtherneed() == null || carFreeInfo.getOtherneed().equals("")){
                mLlEwaixuqiu.setVisibility(View.GONE);
            }else {
                mLlEwaixuqiu.setVisibility(View.VISIBLE);
                tvEwaixuqiu.setText(carFreeInfo.getOtherneed());
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Keeps the fee views in step with the visible page, repeating the same fill and hide
        // rules that setData applies to entry 0.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes carData directly, which relies on the pages having been
                // built from carData in order.
                CarFreeInfo carFreeInfo = carData.get(position);
                tvStartMoney.setText(carFreeInfo.getBaseprice()+"元");
                tvStartKilo.setText(carFreeInfo.getKilometre()+"公里");
                tvOtherMoney.setText(carFreeInfo.getOtherprice()+"元");
                tvFeiyongshuoming.setText(carFreeInfo.getFreeinfo());
                if (carFreeInfo.getUnitinfo() == null || carFreeInfo.getUnitinfo().equals("")){
                    mLlTeshuguige.setVisibility(View.GONE);
                }else {
                    mLlTeshuguige.setVisibility(View.VISIBLE);
                    tvTeshuguige.setText(carFreeInfo.getUnitinfo());
                }

                if (carFreeInfo.getOtherneed() == null || carFreeInfo.getOtherneed().equals("")){
                    mLlEwaixuqiu.setVisibility(View.GONE);
                }else {
                    mLlEwaixuqiu.setVisibility(View.VISIBLE);
                    tvEwaixuqiu.setText(carFreeInfo.getOtherneed());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
