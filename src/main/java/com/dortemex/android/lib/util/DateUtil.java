/*
 * Formats the current time as text. A new formatter on each call means no SimpleDateFormat is
 * shared between threads, and Locale.US keeps the digits ASCII.
 */
package com.dortemex.android.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private DateUtil() {
    }

    /**
     * The current local time, e.g. "2020-01-02 03:04:05".
     */
    public static String getNowSystemTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
