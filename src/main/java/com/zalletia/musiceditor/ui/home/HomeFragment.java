/*
 * Builds a home screen of five song-list pages (LocalFragment types 1 to 5) in a ViewPager, with a
 * MagicIndicator tab strip whose titles come from the home_titles string array. onViewCreated
 * fills the pager and then attaches the indicator, which reads mHomeTitles and mViewPager through
 * HomeTitleNavigatorAdapter. From onCreate to onDestroy it listens on the host activity for the
 * changeHomeIndex broadcast that FinishActionDialogFragment sends, and switches the pager to the
 * page index carried in that intent.
 */
package com.zalletia.musiceditor.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseFragment;
import com.zalletia.musiceditor.base.BaseViewPagerFragment;
import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.adapter.BaseViewPagerAdapter;
import com.zalletia.musiceditor.ui.repository.FinishActionDialogFragment;
import com.zalletia.musiceditor.ui.repository.LocalFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeFragment extends BaseViewPagerFragment<IBasePresenter> {

    @BindArray(R.array.home_titles)
    String[] mHomeTitles;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    /**
     * Cleared before filling in setUpViewPager, so a recreated view holds five pages again rather
     * than ten.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    @Override
    public void setPresenter(IBasePresenter presenter) {

    }

    @Override
    protected int getFragmentLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected IBasePresenter createdPresenter() {
        // No presenter is made; with setPresenter and onLazyLoad empty, this fragment loads no
        // data itself.
        return null;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    /**
     * The pager gets its adapter before the indicator is bound to that pager.
     */
    private void setUpViewComponent() {
        setUpViewPager();
        setUpPagerIndicator();
    }

    private void setUpViewPager() {
        mFragments.clear();
        // Each argument is a list type matching the codes in SongPresenter.loadSongs (1 local, 2
        // cut, 3 compose, 4 convert, 5 other), so page position p holds type p + 1.
        mFragments.add(LocalFragment.newInstance(1));
        mFragments.add(LocalFragment.newInstance(2));
        mFragments.add(LocalFragment.newInstance(3));
        mFragments.add(LocalFragment.newInstance(4));
        mFragments.add(LocalFragment.newInstance(5));

        // With five pages the limit is 4, so every other page stays alive while switching tabs and
        // keeps the list it already loaded.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
        // mHomeTitles supplies the page titles by position, so its order has to match the order of
        // the five fragments above.
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getChildFragmentManager(),
                mFragments, mHomeTitles);
        mViewPager.setAdapter(adapter);
    }

    private void setUpPagerIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        //allow the indicator distribute evenly
        commonNavigator.setAdjustMode(true);
        //set the adapter for the indicator
        commonNavigator.setAdapter(new HomeTitleNavigatorAdapter(this));
        mMagicIndicator.setNavigator(commonNavigator);
        //set the indicator linked to the ViewPager
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    //------------- RESPONDING TO THE BROADCAST MESSAGE--------------//
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the host activity so the broadcast reaches this fragment; onDestroy
        // unregisters it.
        if (getActivity() != null) {
            IntentFilter filter = new IntentFilter("com.zalletia.musiceditor.changeHomeIndex");
            getActivity().registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    /**
     * A missing extra gives -1, which is ignored, as is the -1 FinishActionDialogFragment sends
     * when it got no index; for example homeIndex 2 selects the third page, type 3.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Calling equalsIgnoreCase on the constant means an intent with a null action
                // simply fails the check.
                if ("com.zalletia.musiceditor.changeHomeIndex".equalsIgnoreCase(intent.getAction())) {
                    int homeIndex = intent.getIntExtra(FinishActionDialogFragment.ARGUMENT_HOME_INDEX, -1);
                    if (homeIndex != -1) {
                        mViewPager.setCurrentItem(homeIndex);
                    }

                }
            }
        }
    };
}
