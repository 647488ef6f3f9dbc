// Stand-in for the SpaceNavigationView library: one bottom bar item, a name and an icon resource.
package com.luseen.spacenavigation;

public class SpaceItem {
    final String mName;
    final int mIcon;

    public SpaceItem(String name, int icon) {
        mName = name;
        mIcon = icon;
    }
}
