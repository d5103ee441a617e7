package com.eldelin.panonia2.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen size helpers.
 */
public class ScreenUtils {

    /**
     * True for large and xlarge screens (screenLayout size LARGE or above), as the tablet layouts
     * expect.
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Screen width in raw pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
