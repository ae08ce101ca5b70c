/*
 * Holds the library version string and the crash-report label built from it.
 */
package com.dortemex.android.lib.dt;

public class Version {
    public final static String version = "2.7.0";
    final public static String fullCrashVersion = "THDt " + version;

    private Version() {
    }
}
