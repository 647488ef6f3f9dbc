/*
 * Draws a dashed line under the selected tab for a MagicIndicator navigator. The navigator hands
 * in the tab rectangles and the selected index, and each setter stores its value and invalidates.
 * onDraw then builds the line from the rectangle of the selected tab and the mode.
 */
package com.zalletia.musiceditor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import com.zalletia.musiceditor.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab indicator: a dashed line along the bottom of the selected tab.
 */
public class DashLinePagerIndicator extends View implements IPagerIndicator {
    /**
     * The line spans the whole tab.
     */
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The line spans the middle half of the tab.
     */
    public static final int MODE_HALF = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Starts empty, so nothing is drawn until onPositionDataProvide runs. The list passed in is
     * kept as it is, not copied.
     */
    private List<Rect> mTabBounds = new ArrayList<>();
    /**
     * Starts at 0, the first tab.
     */
    private int mSelected;
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;

    public DashLinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(context.getResources().getColor(R.color.mp_list_text_title));
        // A 2 dp line: at density 3 this is 6 px thick, with 12 px dashes and 6 px gaps.
        setLineHeight(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Thickness of the line in pixels; the dashes are twice as long and the gaps as long.
     */
    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        mPaint.setStrokeWidth(lineHeight);
        // The intervals are on, then off; phase 0 makes the line begin with a dash at its left
        // end.
        mPaint.setPathEffect(new DashPathEffect(new float[]{2 * lineHeight, lineHeight}, 0));
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> tabBounds) {
        mTabBounds = tabBounds;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing when the index came before the bounds or is out of range.
        if (mSelected < 0 || mSelected >= mTabBounds.size()) {
            return;
        }
        Rect tab = mTabBounds.get(mSelected);
        // With MODE_HALF, a 200 px tab is inset 50 px on each side, leaving the middle 100 px.
        float inset = mMode == MODE_HALF ? tab.width() / 4f : 0;
        // The stroke is centred on the path, so lifting it by half its thickness keeps the whole
        // line inside the tab.
        float y = tab.bottom - mLineHeight / 2;
        // The same Path is reused on every draw, so it is cleared first.
        mPath.reset();
        mPath.moveTo(tab.left + inset, y);
        mPath.lineTo(tab.right - inset, y);
        canvas.drawPath(mPath, mPaint);
    }
}
