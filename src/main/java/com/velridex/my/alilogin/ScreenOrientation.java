package com.velridex.my.alilogin;

import android.content.pm.ActivityInfo;

/**
 * How the one-click login page is laid out.
 */
public enum ScreenOrientation {
    FULL_PORT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    final int requestedOrientation;

    ScreenOrientation(int requestedOrientation) {
        this.requestedOrientation = requestedOrientation;
    }
}
