package com.dortemex.android.lib.dt.oom;

/**
 * The "memory" section of the remote config, or InitParameter's values when it enables OOM.
 */
public class ThOOMConfig {
    public boolean isOn;
    /**
     * Thresholds stay 0 until the remote config or InitParameter fills them.
     */
    public int FDThreshold;
    /**
     * Share of the maximum Java heap, 0 to 1.
     */
    public double heapRatio;
    /**
     * Polling interval in milliseconds.
     */
    public long interval;
    public int VSSThreshold;
    public int threadThreshold;
}
