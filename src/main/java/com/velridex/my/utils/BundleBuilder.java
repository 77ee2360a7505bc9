package com.velridex.my.utils;

import android.os.Bundle;

/**
 * Builds a Bundle by chained puts, e.g. new BundleBuilder().putString("url", url).create().
 */
public class BundleBuilder {
    private final Bundle bundle = new Bundle();

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bundle create() {
        return bundle;
    }
}
