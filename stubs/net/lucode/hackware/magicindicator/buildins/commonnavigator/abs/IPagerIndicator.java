// Stand-in for the MagicIndicator library: the view drawn under the tabs to mark the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /** Bounds of each tab in the navigator's coordinates, given after layout. */
    void onPositionDataProvide(List<Rect> tabBounds);

    void onPageSelected(int position);
}
