/*
 * Shows a three-page swipeable introduction and then opens MainActivity. onCreate sets the layout,
 * binds the views, builds the pages and the scroll listener that drives the indicator images and
 * enter button, and then wires that button. Each page is an inflated ui_banner2 view whose image
 * is set to one guide picture.
 */
package com.bx.wuliu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.bx.wuliu.adapter.StartPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class MyGuidanceActivity extends Activity {

    @Bind(R.id.vp_guidance)
    ViewPager vpGuidance;
    @Bind(R.id.ll_guidance)
    LinearLayout llGuidance;
    @Bind(R.id.fm_guidance)
    FrameLayout fmGuidance;
    @Bind(R.id.tv_btn_guidance)
    TextView tvBtnGuidance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidance);
        ButterKnife.bind(this);

        // initData must run after ButterKnife.bind because firstOpen uses vpGuidance and
        // llGuidance.
        initData();
        initWidget();
    }

    private void initWidget() {
        tvBtnGuidance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyGuidanceActivity.this, MainActivity.class));
                // Finishing keeps the guide out of the back stack once MainActivity is shown.
                finish();
            }
        });
    }

    private void initData() {

        firstOpen();

    }

    private void firstOpen() {

        // Three separate inflations are needed because a view can have only one parent in the
        // pager; the list order is the page order.
        List<View> bannerList = new ArrayList<View>();
        bannerList.add(LayoutInflater.from(this).inflate(R.layout.ui_banner2, null));
        bannerList.add(LayoutInflater.from(this).inflate(R.layout.ui_banner2, null));
        bannerList.add(LayoutInflater.from(this).inflate(R.layout.ui_banner2, null));


        ((ImageView) bannerList.get(0).findViewById(R.id.ivBanner)).setImageResource(R.mipmap.guide01);
        ((ImageView) bannerList.get(1).findViewById(R.id.ivBanner)).setImageResource(R.mipmap.guide02);
        ((ImageView) bannerList.get(2).findViewById(R.id.ivBanner)).setImageResource(R.mipmap.guide03);

        StartPagerAdapter adapter = new StartPagerAdapter(bannerList);
        vpGuidance.setAdapter(adapter);

        vpGuidance.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // 最后一页显示进入按钮
                if (position == 2) {
                    tvBtnGuidance.setVisibility(View.VISIBLE);
                } else {
                    tvBtnGuidance.setVisibility(View.GONE);
                }

                // Every child of llGuidance is cast to ImageView, so the row may hold only
                // ImageViews; child i is highlighted when i matches the current page.
                for (int i = 0; i < llGuidance.getChildCount(); i++) {
                    ImageView imageView = (ImageView) llGuidance.getChildAt(i);
                    if (i == position) {
                        imageView.setImageResource(R.mipmap.global_guide_point_pressed);
                    } else {
                        imageView.setImageResource(R.mipmap.global_guide_point_normal);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
