package com.velridex.my.utils;

import android.content.res.Resources;

public class ScreenUtils {
    /**
     * Width of the display in pixels, in its current orientation.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the display in pixels, in its current orientation.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
