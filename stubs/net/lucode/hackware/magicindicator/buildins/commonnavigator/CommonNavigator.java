// Stand-in for the MagicIndicator library: a row of tab views from an adapter over the adapter's
// indicator view; after layout the indicator gets the tab bounds, and page selection is passed to both.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private final LinearLayout mTitles;
    private IPagerIndicator mIndicator;
    private boolean mAdjustMode;
    private int mCount;
    private final List<Rect> mBounds = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
        mTitles = new LinearLayout(context);
    }

    /** When true the tabs share the width equally. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /** Builds the indicator layer and, above it, one tab view per adapter position. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        mTitles.removeAllViews();
        mBounds.clear();
        mCount = adapter.getCount();
        for (int i = 0; i < mCount; i++) {
            mTitles.addView((View) adapter.getTitleView(getContext(), i), mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator != null) addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTitles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < mTitles.getChildCount(); i++) {
            View tab = mTitles.getChildAt(i);
            bounds.add(new Rect(mTitles.getLeft() + tab.getLeft(), mTitles.getTop() + tab.getTop(),
                    mTitles.getLeft() + tab.getRight(), mTitles.getTop() + tab.getBottom()));
        }
        if (mIndicator != null && !bounds.equals(mBounds)) {
            mBounds.clear();
            mBounds.addAll(bounds);
            mIndicator.onPositionDataProvide(new ArrayList<>(bounds));
        }
    }

    /** Marks the tab at position selected, the others deselected, and moves the indicator. */
    public void onPageSelected(int position) {
        for (int i = 0; i < mTitles.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) mTitles.getChildAt(i);
            if (i == position) title.onSelected(i, mCount);
            else title.onDeselected(i, mCount);
        }
        if (mIndicator != null) mIndicator.onPageSelected(position);
    }
}
