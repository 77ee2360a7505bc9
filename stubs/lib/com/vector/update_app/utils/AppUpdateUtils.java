/* Stand-in for com.vector.update_app (not served by any registry): only the members this app calls, written from its callers. */
package com.vector.update_app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Version helpers for the update check. */
public final class AppUpdateUtils {

    private AppUpdateUtils() {
    }

    /** The installed app's versionName, "" when it has none. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
