/*
 * Connects HomeActivity's four annotated view fields to views under a root view and fills its two
 * string-array fields from resources. It implements Unbinder directly, with no superclass binding
 * to chain to. unbind clears only the view fields and leaves the string arrays set.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.widget.CustomViewPager;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.luseen.spacenavigation.SpaceNavigationView;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Without an explicit root, views are looked up in the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or has another type, so the layout must
        // contain all four views.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSpaceNavigationView = Utils.findRequiredViewAsType(source, R.id.space_navigation_view, "field 'mSpaceNavigationView'", SpaceNavigationView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", BottomSheetLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Both arrays are set here, before onCreate reaches setUpViewComponent, where
        // setUpDrawerView and setUpViewPager read them.
        target.mDrawerItems = res.getStringArray(R.array.drawer_items);
        target.mNavigationTitles = res.getStringArray(R.array.home_bottom_titles);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind is treated as an error, not as a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the views are cleared; the string arrays stay on the activity.
        target.mToolbar = null;
        target.mSpaceNavigationView = null;
        target.mViewPager = null;
        target.mBottomSheet = null;
    }
}
