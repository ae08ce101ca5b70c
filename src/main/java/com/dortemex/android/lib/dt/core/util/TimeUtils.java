package com.dortemex.android.lib.dt.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * The time format of the tombstone headers, e.g. "2020-01-02T03:04:05.678+0800".
     */
    public static final String XCRASH_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private TimeUtils() {
    }

    /**
     * Now in UTC, e.g. "2020-01-02 03:04:05.678".
     */
    public static String getCurrentDataByUTC() {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * Millis of a tombstone time; 0 when it is null or does not parse.
     */
    public static long getTimeFormatterStr(String time) {
        return dateToMill(time, XCRASH_TIME_PATTERN);
    }

    /**
     * 0 when the date is null or does not parse.
     */
    public static long dateToMill(String date, String pattern) {
        if (date == null) {
            return 0;
        }
        try {
            // The Z field reads offsets such as +0800, so the result is absolute millis whatever
            // the device zone.
            return new SimpleDateFormat(pattern, Locale.US).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String millToDate(long mill, String pattern) {
        // Formats in the device's default time zone, unlike getCurrentDataByUTC.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(mill));
    }
}
