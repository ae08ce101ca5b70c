/*
 * Thin logcat wrappers; String.valueOf turns a null message into "null" instead of passing null to
 * Log.
 */
package com.dortemex.android.lib.util.log;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
