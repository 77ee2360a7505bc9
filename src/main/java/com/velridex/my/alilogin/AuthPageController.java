package com.velridex.my.alilogin;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Lays out the one-click login page of an activity in its screen orientation.
 */
public class AuthPageController {
    private final ScreenOrientation orientation;
    private Activity activity;

    AuthPageController(ScreenOrientation orientation, Activity activity) {
        this.orientation = orientation;
        this.activity = activity;
    }

    /**
     * Full screen, in the orientation asked for.
     */
    public void configAuthPage() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(orientation.requestedOrientation);
    }

    /**
     * Keeps the orientation when the page comes back; nothing after release.
     */
    public void onResume() {
        if (activity != null) {
            activity.setRequestedOrientation(orientation.requestedOrientation);
        }
    }

    /**
     * Lets go of the page once the token is handled.
     */
    public void release() {
        activity = null;
    }
}
