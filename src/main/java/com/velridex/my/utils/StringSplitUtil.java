package com.velridex.my.utils;

import android.text.TextUtils;

public class StringSplitUtil {
    /**
     * The image URL of a record: img may hold several URLs joined by commas, and the first one is
     * used. A null or empty img gives "", which Glide shows as its error image.
     */
    public static String getBookUrl(String img) {
        if (TextUtils.isEmpty(img)) {
            return "";
        }
        for (String url : img.split(",")) {
            if (!TextUtils.isEmpty(url.trim())) {
                return url.trim();
            }
        }
        return "";
    }
}
