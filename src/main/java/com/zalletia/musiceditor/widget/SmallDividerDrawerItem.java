package com.zalletia.musiceditor.widget;

import com.zalletia.musiceditor.R;

/**
 * Drawer divider between two items: a thin line, otherwise like GroupDividerDrawerItem.
 */
public class SmallDividerDrawerItem extends GroupDividerDrawerItem {

    @Override
    public int getType() {
        return R.id.drawer_item_small_divider;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.drawer_item_small_divider;
    }
}
