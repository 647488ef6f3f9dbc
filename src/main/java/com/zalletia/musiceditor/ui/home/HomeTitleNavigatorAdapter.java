/*
 * Gives the MagicIndicator one colour-changing title per entry of HomeFragment.mHomeTitles and a
 * dashed-line indicator under the selected tab. It reads the fragment's bound fields directly, so
 * it only works after view binding. Tapping a title selects the pager page with the same index.
 */
package com.zalletia.musiceditor.ui.home;

import android.content.Context;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.widget.DashLinePagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

class HomeTitleNavigatorAdapter extends CommonNavigatorAdapter {

    final HomeFragment homeFragment;

    HomeTitleNavigatorAdapter(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public int getCount() {
        // An unbound title array yields zero tabs instead of a NullPointerException.
        return homeFragment.mHomeTitles == null ? 0 : homeFragment.mHomeTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        // The title shifts between these two colours as it moves in and out of selection.
        titleView.setNormalColor(homeFragment.getResources().getColor(R.color.mp_list_text_hint));
        titleView.setSelectedColor(homeFragment.getResources().getColor(R.color.mp_list_text_title));
        // The navigator asks only for indexes from 0 to getCount() - 1, which keeps this lookup in
        // range.
        titleView.setText(homeFragment.mHomeTitles[index]);
        // The captured index equals the pager position, since both follow the order of
        // mHomeTitles.
        titleView.setOnClickListener(v -> homeFragment.mViewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        DashLinePagerIndicator indicator = new DashLinePagerIndicator(context);
        indicator.setLineHeight(4.0F);
        indicator.setMode(DashLinePagerIndicator.MODE_HALF);
        return indicator;
    }

}
