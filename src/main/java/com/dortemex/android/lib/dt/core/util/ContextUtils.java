package com.dortemex.android.lib.dt.core.util;

import android.content.Context;

import com.dortemex.android.lib.util.android.AppUtils;

public class ContextUtils {

    private ContextUtils() {
    }

    public static String getAppVersion(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static String getAppVersionCode(Context context) {
        // The numeric version code as text, e.g. 42 gives "42".
        return String.valueOf(AppUtils.getVersionCode(context));
    }

    /**
     * Null when no running process has this pid.
     */
    public static String getProcessName(Context context) {
        return AppUtils.getProcessName(context);
    }

    /**
     * True in the main process, whose name is the package name.
     */
    public static boolean isCurrentAppProcess(Context context, String processName) {
        return AppUtils.isCurrentAppProcess(context, processName);
    }
}
