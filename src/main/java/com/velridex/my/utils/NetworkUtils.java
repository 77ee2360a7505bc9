/*
 * Reports whether the device has a connected network by asking the system connectivity service
 * through the application instance App.instances.
 */
package com.velridex.my.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velridex.my.App;

public class NetworkUtils {
    /**
     * True when the device has a connected network.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.instances.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
