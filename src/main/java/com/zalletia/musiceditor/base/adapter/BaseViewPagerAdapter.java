/*
 * Feeds a ViewPager a fixed list of fragments, one page each, with each page's title read from the
 * array at the same index. The fragments are built by the caller, and this adapter only hands out
 * the instances it was given.
 */
package com.zalletia.musiceditor.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalletia.musiceditor.base.BaseFragment;

import java.util.List;

/**
 * Pages of fixed fragments, titled from the array in the same order.
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragments;
    private String[] mTitles;

    public BaseViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the held instance, and FragmentPagerAdapter asks for it only when the fragment
        // manager has no fragment for that position yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must be at least as long as the fragment list, or this throws
        // ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
