/*
 * Saves and loads the user entity and the NjInfo record. The put methods serialize with Gson and
 * write through apply, the get methods parse the stored text back, and clearPreference wipes one
 * key or a whole file.
 */
package com.velridex.my.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velridex.my.model.NjInfo;
import com.velridex.my.model.UserEntity;

/**
 * SharedPreferences helper: each object is kept as JSON in a preference file of its own.
 */
public class SPTool {
    /**
     * These names are the preference files, so renaming them leaves data already stored under the
     * old names unread.
     */
    private static final String USER_PREF = "LOGIN_ENTITY";
    private static final String NJ_PREF = "NJ_INFO";
    private static final String KEY_DATA = "data";

    public static void putUserEntity(Context context, UserEntity user) {
        putObject(context, USER_PREF, user);
    }

    public static UserEntity getUserEntity(Context context) {
        return getObject(context, USER_PREF, UserEntity.class);
    }

    public static void putNjInfo(Context context, NjInfo njInfo) {
        putObject(context, NJ_PREF, njInfo);
    }

    public static NjInfo getNjInfo(Context context) {
        return getObject(context, NJ_PREF, NjInfo.class);
    }

    /**
     * Removes key from the preference file prefName, or everything in it when key is null.
     */
    public static void clearPreference(Context context, String prefName, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        if (key == null) {
            editor.clear();
        } else {
            editor.remove(key);
        }
        // apply writes to disk asynchronously, but a read made right after it already sees the
        // change in memory.
        editor.apply();
    }

    private static void putObject(Context context, String prefName, Object value) {
        // A new Gson is built on each call, and the whole object replaces whatever text was stored
        // before.
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
                .putString(KEY_DATA, new Gson().toJson(value)).apply();
    }

    private static <T> T getObject(Context context, String prefName, Class<T> clz) {
        String json = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(KEY_DATA, null);
        // Gives null when nothing was stored or the file was cleared, so callers must check for
        // null before using the result.
        return json == null ? null : new Gson().fromJson(json, clz);
    }
}
