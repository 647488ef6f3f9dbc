// Stand-in for the Flipboard BottomSheet library: a FrameLayout that shows a sheet view at its bottom
// over the content, above a dim layer that dismisses the sheet when tapped.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private View mDim;
    private View mSheet;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the view at the bottom, replacing a sheet already shown. */
    public void showWithSheetView(View sheetView) {
        dismissSheet();
        mDim = new View(getContext());
        mDim.setBackgroundColor(0x80000000);
        mDim.setOnClickListener(v -> dismissSheet());
        addView(mDim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams lp = sheetView.getLayoutParams();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                lp == null ? LayoutParams.WRAP_CONTENT : lp.height, Gravity.BOTTOM);
        mSheet = sheetView;
        addView(sheetView, params);
    }

    /** Removes the shown sheet and its dim layer. */
    public void dismissSheet() {
        if (mSheet == null) return;
        removeView(mSheet);
        removeView(mDim);
        mSheet = null;
        mDim = null;
    }
}
