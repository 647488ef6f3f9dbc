/*
 * A MaterialDrawer item that shows its layout as a divider. getType gives its view type and
 * getLayoutRes its layout. bindView makes the row inert each time it is bound.
 */
package com.zalletia.musiceditor.widget;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import com.zalletia.musiceditor.R;

import java.util.List;

/**
 * Drawer divider between groups of items: a thick band that can't be clicked.
 */
public class GroupDividerDrawerItem extends AbstractDrawerItem<GroupDividerDrawerItem, GroupDividerDrawerItem.ViewHolder> {

    @Override
    public int getType() {
        // Used as the view type. A subclass with another layout must return its own id too, as
        // SmallDividerDrawerItem does.
        return R.id.drawer_item_group_divider;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.drawer_item_group_divider;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.itemView.setClickable(false);
        holder.itemView.setEnabled(false);
        // Screen readers skip the divider.
        ViewCompat.setImportantForAccessibility(holder.itemView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Runs last, after the flags above are set.
        onPostBindView(this, holder.itemView);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
