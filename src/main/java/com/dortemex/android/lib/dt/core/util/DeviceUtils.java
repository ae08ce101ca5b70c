/*
 * Reads device facts for reports: the id, ABI, model, a root check, data-partition sizes and
 * memory figures from /proc/meminfo. Each reader returns a fallback (an empty string or 0) instead
 * of throwing, so a figure that cannot be read shows up as that value.
 */
package com.dortemex.android.lib.dt.core.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class DeviceUtils {

    /**
     * Set by Dt.init from InitParameter.setUUid; empty means Settings.Secure.ANDROID_ID.
     */
    public static String androidID;

    /**
     * Bytes per megabyte; sizes are divided by it with integer division, so fractions of a MB are
     * dropped.
     */
    private static final long MB = 1024 * 1024;

    private DeviceUtils() {
    }

    public static String getAndroidId(Context context) {
        // An id set through androidID takes precedence; Settings.Secure is asked only when it is
        // null or empty.
        if (!TextUtils.isEmpty(androidID)) {
            return androidID;
        }
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAbi() {
        // The first entry is the device's preferred ABI.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getMobileModel() {
        return Build.MODEL;
    }

    /**
     * True when an su binary is found in the usual places.
     */
    public static boolean isRoot() {
        // Stops at the first directory holding a file named su; only existence is checked, not
        // whether the file can run.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Size of the data partition in MB.
     */
    public static long getTotalDiskSize() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getTotalBytes() / MB;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Free space of the data partition in MB.
     */
    public static long getAvailableDiskSize() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getAvailableBytes() / MB;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * MemAvailable of /proc/meminfo in MB.
     */
    public static long getMemUnused() {
        return readMemInfo("MemAvailable:");
    }

    /**
     * MemTotal of /proc/meminfo in MB.
     */
    public static long getTotalMemory() {
        return readMemInfo("MemTotal:");
    }

    private static long readMemInfo(String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(key)) {
                    // A line looks like "MemTotal:  3884564 kB": the key and unit are cut off and
                    // kB is turned into MB, so 3884564 gives 3793.
                    return Long.parseLong(line.substring(key.length()).replace("kB", "").trim()) / 1024;
                }
            }
        } catch (Exception ignored) {
        }
        // Also reached when no line has the key or the file cannot be read.
        return 0;
    }
}
