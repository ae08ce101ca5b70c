/*
 * Sends static log calls at four levels to one swappable ILogDelegate kept in a static field, so
 * callers log through LogUtil without knowing which backend writes the output. A
 * DefaultLogDelegate is installed when the class loads. setLogDelegate replaces it for every later
 * call.
 */
package com.dortemex.framework.log;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class LogUtil {
    private static ILogDelegate logDelegate;

    static {
        // AppMethodBeat.i and AppMethodBeat.o mark entry to and exit from a method for tracing;
        // throughout these files each early return calls o first so the two stay paired.
        AppMethodBeat.i(43594);
        logDelegate = new DefaultLogDelegate();
        AppMethodBeat.o(43594);
    }

    /**
     * A null argument is ignored, so the field is never null and the level methods call it without
     * a check.
     */
    public static void setLogDelegate(ILogDelegate logDelegate) {
        if (null != logDelegate) {
            LogUtil.logDelegate = logDelegate;
        }
    }

    public static void i(String tag, String msg) {
        AppMethodBeat.i(43581);
        LogUtil.logDelegate.i(tag, msg);
        AppMethodBeat.o(43581);
    }

    public static void d(String tag, String msg) {
        AppMethodBeat.i(43584);
        LogUtil.logDelegate.d(tag, msg);
        AppMethodBeat.o(43584);
    }

    public static void w(String tag, String msg) {
        AppMethodBeat.i(43587);
        LogUtil.logDelegate.w(tag, msg);
        AppMethodBeat.o(43587);
    }

    public static void e(String tag, String msg) {
        AppMethodBeat.i(43591);
        LogUtil.logDelegate.e(tag, msg);
        AppMethodBeat.o(43591);
    }
}
