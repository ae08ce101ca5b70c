/*
 * Implements ILogDelegate by writing each level straight to the matching android.util.Log method
 * with the caller's tag, adding no filtering or formatting.
 */
package com.dortemex.framework.log;

import android.util.Log;

/**
 * LogUtil's delegate until another is set: writes to logcat.
 */
public class DefaultLogDelegate implements ILogDelegate {

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
