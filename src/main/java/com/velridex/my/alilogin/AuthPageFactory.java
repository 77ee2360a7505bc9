package com.velridex.my.alilogin;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Builds the controller of the login page; the page needs nothing of the helper.
 */
public class AuthPageFactory {
    public static AuthPageController create(ScreenOrientation orientation, Activity activity, PhoneNumberAuthHelper helper) {
        return new AuthPageController(orientation, activity);
    }
}
