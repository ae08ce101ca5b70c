/*
 * Static wrapper that forwards crash-reporting initialization and test crashes to XCrash. The
 * private constructor prevents instances, and init is synchronized so concurrent callers run it
 * one at a time.
 */
package xcrash;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class CrashOuter {

    private CrashOuter() {
    }

    public static synchronized void init(Context context, InitParameters params) {
        AppMethodBeat.i(2146);
        XCrash.init(context, params);
        AppMethodBeat.o(2146);
    }

    public static void testJavaCrash(boolean sync) throws RuntimeException {
        AppMethodBeat.i(2149);
        XCrash.testJavaCrash(sync);
        AppMethodBeat.o(2149);
    }

    public static void testNativeCrash(boolean sync) {
        AppMethodBeat.i(2154);
        XCrash.testNativeCrash(sync);
        AppMethodBeat.o(2154);
    }
}
