/*
 * Supplies a ViewPager with fragments and tab titles from two parallel lists: position n maps to
 * the n-th fragment and the n-th title. The title list therefore needs at least as many entries as
 * the fragment list.
 */
package com.bx.wuliu.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.List;

public class MyFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> frList;
    private List<String> mTilteLis;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTilteLis) {
        super(fm);
        this.frList = fragmentList;
        this.mTilteLis = mTilteLis;

    }

    @Override
    public int getCount() {
        return frList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return frList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTilteLis.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every object makes the pager drop and rebuild all its pages
        // on each notifyDataSetChanged, so a changed fragment list is picked up.
        return PagerAdapter.POSITION_NONE;
    }
}
