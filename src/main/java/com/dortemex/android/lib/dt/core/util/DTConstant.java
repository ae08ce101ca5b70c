package com.dortemex.android.lib.dt.core.util;

/**
 * Exception filters set through ThCrash and read by Report.
 */
public class DTConstant {
    /**
     * An exception whose description contains this text is not uploaded.
     */
    public static String mExceptionFilter;
    /**
     * An exception whose description matches this regular expression is not uploaded.
     */
    public static String mExceptionRegularFilter;
    /**
     * When set, a filtered exception is still uploaded, as type "FilterException".
     */
    public static boolean isChangeToCustom;

    /**
     * Static holder only; the filters stay null and isChangeToCustom false until they are set.
     */
    private DTConstant() {
    }
}
