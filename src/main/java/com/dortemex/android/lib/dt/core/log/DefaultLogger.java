/*
 * Implements ILogger by forwarding each call to the matching android.util.Log level, but only
 * while the static isDebug flag is true; otherwise each call does nothing. The flag is shared by
 * all instances and read on every call, so changing it takes effect immediately.
 */
package com.dortemex.android.lib.dt.core.log;

import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DefaultLogger implements ILogger {
    /**
     * Defaults to false, so nothing is printed until some code sets it to true.
     */
    public static boolean isDebug;

    @Override
    public void v(String tag, String msg) {
        AppMethodBeat.i(23884);
        // Read per call rather than cached, so toggling the flag later still controls this logger.
        if (isDebug) {
            Log.v(tag, msg);
        }
        AppMethodBeat.o(23884);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        AppMethodBeat.i(23887);
        if (isDebug) {
            Log.v(tag, msg, tr);
        }
        AppMethodBeat.o(23887);
    }

    @Override
    public void d(String tag, String msg) {
        AppMethodBeat.i(23889);
        if (isDebug) {
            Log.d(tag, msg);
        }
        AppMethodBeat.o(23889);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        AppMethodBeat.i(23894);
        if (isDebug) {
            Log.d(tag, msg, tr);
        }
        AppMethodBeat.o(23894);
    }

    @Override
    public void i(String tag, String msg) {
        AppMethodBeat.i(23896);
        if (isDebug) {
            Log.i(tag, msg);
        }
        AppMethodBeat.o(23896);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        AppMethodBeat.i(23900);
        if (isDebug) {
            Log.i(tag, msg, tr);
        }
        AppMethodBeat.o(23900);
    }

    @Override
    public void w(String tag, String msg) {
        AppMethodBeat.i(23905);
        if (isDebug) {
            Log.w(tag, msg);
        }
        AppMethodBeat.o(23905);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        AppMethodBeat.i(23911);
        if (isDebug) {
            Log.w(tag, msg, tr);
        }
        AppMethodBeat.o(23911);
    }

    @Override
    public void e(String tag, String msg) {
        AppMethodBeat.i(23915);
        if (isDebug) {
            Log.e(tag, msg);
        }
        AppMethodBeat.o(23915);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        AppMethodBeat.i(23919);
        // Log prints the throwable's stack trace after the message.
        if (isDebug) {
            Log.e(tag, msg, tr);
        }
        AppMethodBeat.o(23919);
    }
}
