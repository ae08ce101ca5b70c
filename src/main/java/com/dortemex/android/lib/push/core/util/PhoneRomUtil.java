/*
 * Maps the device's manufacturer and brand to a small vendor code by substring match, returning
 * the code of the first vendor matched.
 */
package com.dortemex.android.lib.push.core.util;

import android.os.Build;

/**
 * @说明：手机系统（厂商）判断
 */
public class PhoneRomUtil {

    /**
     * @return 1 小米，2 华为/荣耀，3 OPPO，0 其它
     */
    public static int getSystem() {
        // Both fields are joined and lowercased, e.g. "HUAWEI" and "HONOR" give "huawei,honor",
        // which matches the first check and returns 2.
        String brand = (Build.MANUFACTURER + "," + Build.BRAND).toLowerCase();
        if (brand.contains("huawei") || brand.contains("honor")) {
            return 2;
        }
        if (brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus")) {
            return 3;
        }
        if (brand.contains("xiaomi") || brand.contains("redmi")) {
            return 1;
        }
        return 0;
    }
}
