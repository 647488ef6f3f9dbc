package com.zalletia.musiceditor.utils;

import android.content.Context;
import android.view.View;

public class FZUtils {

    /**
     * GONE when gone is true, else VISIBLE.
     */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * INVISIBLE when invisible is true, else VISIBLE.
     */
    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
