package com.dortemex.android.lib.dt.usability;

/**
 * The "usabilityMonitor" section of the remote config.
 */
public class ThUsabilityConfig {
    public boolean isOn;
    /**
     * Page stays of at least this many milliseconds are reported.
     */
    public long lengthOfStay;
    /**
     * Number of repeats counted within repeatOperationTime.
     */
    public int repeatOperationCount;
    /**
     * Window of the repeat count in milliseconds; 0 means 10 s.
     */
    public long repeatOperationTime;
}
