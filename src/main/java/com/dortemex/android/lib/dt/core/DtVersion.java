/*
 * Holds the library version and the crash label built from it in the static initializer, "ThDt
 * 2.1.0".
 */
package com.dortemex.android.lib.dt.core;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DtVersion {
    public static String version;
    public static String fullCrashVersion;

    static {
        AppMethodBeat.i(23782);
        version = "2.1.0";
        fullCrashVersion = "ThDt " + version;
        AppMethodBeat.o(23782);
    }

    private DtVersion() {
    }
}
