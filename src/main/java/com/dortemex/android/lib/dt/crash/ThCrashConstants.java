package com.dortemex.android.lib.dt.crash;

/**
 * Sub-process filter set through ThCrash.setSubProcessFilter: crashes of other processes are sent
 * under the custom type.
 */
public class ThCrashConstants {
    /**
     * Both stay false and null until ThCrash sets them.
     */
    public static boolean mSubProcessFilterEnable;
    public static String mSubProcessToCustomType;

    private ThCrashConstants() {
    }
}
