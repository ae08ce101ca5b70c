/*
 * Maps each crash type to its lower-case label and tests whether a label names one of them.
 */
package com.dortemex.android.lib.dt.crash;

import android.text.TextUtils;

/**
 * Crash types, written as the tombstone's "Crash type".
 */
public enum CrashTypeEnum {
    JAVA("java"),
    NATIVE("native"),
    ANR("anr"),
    FLUTTER("flutter");

    private final String value;

    CrashTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static boolean isIncluded(String type) {
        for (CrashTypeEnum crashType : values()) {
            // This is an exact, case-sensitive match; TextUtils.equals makes a null type give
            // false instead of throwing.
            if (TextUtils.equals(crashType.value, type)) {
                return true;
            }
        }
        return false;
    }
}
