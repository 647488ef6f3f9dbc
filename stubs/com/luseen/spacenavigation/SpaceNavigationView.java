// Stand-in for the SpaceNavigationView library: a horizontal bottom bar with one item per SpaceItem
// (a TextView whose text is the item name, icon on top, the selected one tinted with the active colour)
// and a centre button (an ImageView with contentDescription "centre") in the middle.
package com.luseen.spacenavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpaceNavigationView extends LinearLayout {
    private static final String KEY_SELECTED = "spaceNavigationSelectedIndex";
    private final List<SpaceItem> mItems = new ArrayList<>();
    private final List<TextView> mItemViews = new ArrayList<>();
    private SpaceOnClickListener mListener;
    private int mActiveColor = Color.BLUE;
    private int mInactiveColor = Color.GRAY;
    private boolean mCentreColorFilter = true;
    private int mSelected;

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addSpaceItem(SpaceItem item) {
        mItems.add(item);
    }

    public void setActiveSpaceItemColor(int color) {
        mActiveColor = color;
    }

    public void setCentreButtonIconColorFilterEnabled(boolean enabled) {
        mCentreColorFilter = enabled;
    }

    public void setSpaceOnClickListener(SpaceOnClickListener listener) {
        mListener = listener;
    }

    /** Builds the item views and the centre button; restores the selected index saved by onSaveInstanceState. */
    public void initWithSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) mSelected = savedInstanceState.getInt(KEY_SELECTED, 0);
        removeAllViews();
        mItemViews.clear();
        int half = (mItems.size() + 1) / 2;
        for (int i = 0; i < mItems.size(); i++) {
            if (i == half) addCentreButton();
            SpaceItem item = mItems.get(i);
            TextView view = new TextView(getContext());
            view.setText(item.mName);
            view.setGravity(Gravity.CENTER);
            Drawable icon = ContextCompat.getDrawable(getContext(), item.mIcon);
            if (icon != null) icon = icon.mutate();
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            final int index = i;
            view.setOnClickListener(v -> onItemTapped(index));
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mItemViews.add(view);
        }
        if (mItems.size() < 2) addCentreButton();
        updateColors();
    }

    private void addCentreButton() {
        ImageView centre = new ImageView(getContext());
        centre.setImageResource(android.R.drawable.ic_input_add);
        centre.setContentDescription("centre");
        if (mCentreColorFilter) centre.setColorFilter(mActiveColor, PorterDuff.Mode.SRC_IN);
        centre.setOnClickListener(v -> {
            if (mListener != null) mListener.onCentreButtonClick();
        });
        addView(centre, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void onItemTapped(int index) {
        String name = mItems.get(index).mName;
        if (index == mSelected) {
            if (mListener != null) mListener.onItemReselected(index, name);
            return;
        }
        mSelected = index;
        updateColors();
        if (mListener != null) mListener.onItemClick(index, name);
    }

    /** Tints the selected item with the active colour and the others with the inactive one. */
    private void updateColors() {
        for (int i = 0; i < mItemViews.size(); i++) {
            TextView view = mItemViews.get(i);
            int color = i == mSelected ? mActiveColor : mInactiveColor;
            view.setTextColor(color);
            Drawable icon = view.getCompoundDrawables()[1];
            if (icon != null) icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_SELECTED, mSelected);
    }
}
