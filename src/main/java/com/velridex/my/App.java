package com.velridex.my;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.velridex.my.model.DeviceInfo;
import com.velridex.my.model.NjInfo;
import com.velridex.my.model.UserEntity;
import com.velridex.my.utils.SPTool;

/**
 * Application: holds the logged-in user and the chosen grade, both kept in SharedPreferences,
 * and the device's id and name sent with a login.
 */
public class App extends Application {
    public static Context instances;
    public static DeviceInfo deviceInfo;
    private static UserEntity mUser;

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        // a device without an ANDROID_ID sends an empty facilityId (a null form value breaks the one-click login)
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceInfo = new DeviceInfo(deviceId != null ? deviceId : "", Build.MODEL);
        setmUser();
    }

    /**
     * The logged-in user; an empty user (empty id) when nobody is logged in.
     */
    public static UserEntity getmUser() {
        return mUser;
    }

    /**
     * Reloads the user from preferences, after a login or a logout changed them.
     */
    public static void setmUser() {
        UserEntity user = SPTool.getUserEntity(instances);
        mUser = user != null ? user : new UserEntity();
    }

    /**
     * The grade chosen on NjChoseActivity, or null before the first choice.
     */
    public static NjInfo getNjInfo() {
        return SPTool.getNjInfo(instances);
    }

    public static void setNjInfo(NjInfo njInfo) {
        SPTool.putNjInfo(instances, njInfo);
    }
}
