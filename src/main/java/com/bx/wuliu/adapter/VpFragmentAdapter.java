package com.bx.wuliu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * TabLayout 下的页面适配器，标签文字由调用方在 setupWithViewPager 之后设置。
 */
public class VpFragmentAdapter extends FragmentPagerAdapter
{
    private List<Fragment> fragmentList;

    public VpFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList)
    {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragmentList.get(position);
    }

    @Override
    public int getCount()
    {
        return fragmentList.size();
    }
}
