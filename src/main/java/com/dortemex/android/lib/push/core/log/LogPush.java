/*
 * Process-wide switch over logcat output under one fixed tag: i and e write only while isDebug is
 * true, and setDebug(false) silences every caller at once.
 */
package com.dortemex.android.lib.push.core.log;

import android.util.Log;

/**
 * @说明：推送日志，可关闭
 */
public class LogPush {

    private static final String TAG = "TuhuPush";
    private static boolean isDebug = true;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
