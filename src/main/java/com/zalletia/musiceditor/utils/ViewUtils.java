/*
 * Shows a view or hides it entirely; GONE also frees its layout space.
 */
package com.zalletia.musiceditor.utils;

import android.view.View;

public class ViewUtils {

    public static void setViewGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
