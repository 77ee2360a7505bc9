package com.velridex.my.model;

/**
 * An app market offered in the settings' market list: its icon, shown name and package.
 */
public class AppMarketInfo {
    private final int iconRes;
    private final String name;
    private final String packageName;

    public AppMarketInfo(int iconRes, String name, String packageName) {
        this.iconRes = iconRes;
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
