/*
 * Static logging front end that sends every call to a single DefaultLogger created in the static
 * initializer. The one-argument overloads use the fixed tag "ThCrashLog". Whether anything is
 * printed depends on DefaultLogger.isDebug. Only v has a throwable overload here, and it always
 * uses the fixed tag.
 */
package com.dortemex.android.lib.dt.core.log;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ThDtLog {
    /**
     * Assigned only in the static initializer, so it is non-null before any method can run.
     */
    private static DefaultLogger logger;
    private static String TAG;

    static {
        AppMethodBeat.i(24003);
        logger = new DefaultLogger();
        TAG = "ThCrashLog";
        AppMethodBeat.o(24003);
    }

    public static void v(String tag, String msg) {
        AppMethodBeat.i(23937);
        if (logger != null) {
            logger.v(tag, msg);
        }
        AppMethodBeat.o(23937);
    }

    public static void v(String msg) {
        AppMethodBeat.i(23948);
        // Delegates to the two-argument form, so the output is the same as calling v with the tag
        // ThCrashLog.
        v(TAG, msg);
        AppMethodBeat.o(23948);
    }

    /**
     * Calls the logger directly with the fixed tag instead of going through a tag-taking overload,
     * because no v(tag, msg, tr) exists here.
     */
    public static void v(String msg, Throwable tr) {
        AppMethodBeat.i(23955);
        if (logger != null) {

            logger.v(TAG, msg, tr);
        }
        AppMethodBeat.o(23955);
    }

    public static void d(String tag, String msg) {
        AppMethodBeat.i(23960);
        if (logger != null) {
            logger.d(tag, msg);
        }
        AppMethodBeat.o(23960);
    }

    public static void d(String msg) {
        AppMethodBeat.i(23964);
        d(TAG, msg);
        AppMethodBeat.o(23964);
    }

    public static void i(String tag, String msg) {
        AppMethodBeat.i(23966);
        if (logger != null) {

            logger.i(tag, msg);
        }
        AppMethodBeat.o(23966);
    }

    public static void i(String msg) {
        AppMethodBeat.i(23971);
        i(TAG, msg);
        AppMethodBeat.o(23971);
    }

    public static void w(String tag, String msg) {
        AppMethodBeat.i(23977);
        if (logger != null) {
            logger.w(tag, msg);
        }
        AppMethodBeat.o(23977);
    }

    public static void w(String msg) {
        AppMethodBeat.i(23990);
        w(TAG, msg);
        AppMethodBeat.o(23990);
    }

    public static void e(String tag, String msg) {
        AppMethodBeat.i(23998);
        if (logger != null) {
            logger.e(tag, msg);
        }
        AppMethodBeat.o(23998);
    }

    public static void e(String msg) {
        AppMethodBeat.i(24001);
        e(TAG, msg);
        AppMethodBeat.o(24001);
    }
}
