/*
 * Shows a two-tab message screen in which a pager holds a system fragment at index 0 and a service
 * fragment at index 1, and a radio group mirrors the pager. Tapping a radio button moves the pager
 * and asks that fragment to refresh. Swiping the pager checks the matching button, which leads
 * back through the same radio handler. The dot badges on the two buttons come from flags on the
 * app's login state.
 */
package com.bx.wuliu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.bx.wuliu.R;
import com.bx.wuliu.adapter.VpFragmentAdapter;
import com.bx.wuliu.fragment.ServiceFragment;
import com.bx.wuliu.fragment.SystemFragment;
import com.bx.wuliu.weight.lanjiazai.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,ViewPager.OnPageChangeListener {

    @Bind(R.id.viewPager_message)
    LazyViewPager viewPager;
    @Bind(R.id.rg_message)
    RadioGroup mRgMessage;
    @Bind(R.id.rb_message_system)
    BGABadgeRadioButton mRbSystem;
    @Bind(R.id.rb_message_service)
    BGABadgeRadioButton mRbService;

    /**
     * The order of this list fixes the page indices that onCheckedChanged and onPageSelected
     * depend on: 0 is system and 1 is service.
     */
    private List<Fragment> fragmentList;
    private SystemFragment systemFragment;
    private ServiceFragment serviceFragment;
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_message);
    }

    @Override
    public void initData() {
        super.initData();
        fragmentList = new ArrayList<>();
        setTitle(getResources().getString(R.string.activity_message_title));
        tvOk.setVisibility(View.GONE);

        systemFragment = new SystemFragment();
        serviceFragment = new ServiceFragment();
        fragmentList.add(systemFragment);
        fragmentList.add(serviceFragment);
        viewPager.setAdapter(new VpFragmentAdapter(getSupportFragmentManager(),fragmentList));
        // Only a flag equal to exactly 1 shows the dot badge, and 0 or any other value hides it.
        // The service flag below follows the same rule.
        if(1 == app.getLoginState().getSysflag())
        {
            mRbSystem.showCirclePointBadge();
        }else{
            mRbSystem.hiddenBadge();
        }
        if(1 == app.getLoginState().getServiceflag())
        {
            mRbService.showCirclePointBadge();
        }else {
            mRbService.hiddenBadge();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The activity handles clicks on both back and ok itself, but only back has a case in
        // onClick, where it finishes the screen.
        imgBack.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        mRgMessage.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields, and any code that touches viewPager or the radio buttons needs
        // this to have run.
        ButterKnife.bind(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i){
            case R.id.rb_message_system:
                // The page change makes onPageSelected check this same button again. It is already
                // checked, so the RadioGroup does not fire a second time and the two listeners do
                // not loop.
                viewPager.setCurrentItem(0);
                systemFragment.setSystemRefresh();
                break;
            case R.id.rb_message_service:
                viewPager.setCurrentItem(1);
                serviceFragment.setServiceRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Checking a button that differs from the current one fires onCheckedChanged, so a swipe
        // also triggers the fragment refresh. Positions other than 0 and 1 are ignored.
        switch (position){
            case 0:
                mRbSystem.setChecked(true);
                break;
            case 1:
                mRbService.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
