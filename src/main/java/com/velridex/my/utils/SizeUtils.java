package com.velridex.my.utils;

import android.content.res.Resources;

public class SizeUtils {
    /**
     * dp to whole pixels at the device density, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
