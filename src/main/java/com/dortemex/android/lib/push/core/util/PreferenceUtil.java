/*
 * Typed read, write and remove helpers over one private SharedPreferences file, "push_cache",
 * shared by every caller. Each write commits with apply, so the new value is readable at once
 * while the disk write finishes in the background. Reads return the given default when the key is
 * missing.
 */
package com.dortemex.android.lib.push.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @说明：推送本地存储（SharedPreferences）
 */
public class PreferenceUtil {

    private static final String NAME = "push_cache";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * Reading a key stored under another type, such as getInt on a key written by setString,
     * throws ClassCastException from SharedPreferences.
     */
    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
