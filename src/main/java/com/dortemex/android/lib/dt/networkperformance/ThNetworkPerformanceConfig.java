package com.dortemex.android.lib.dt.networkperformance;

/**
 * The "networkPerformance" section of the remote config.
 */
public class ThNetworkPerformanceConfig {
    /**
     * Defaults are false and 0.0 until the remote config fills them.
     */
    public boolean isOn;
    public double networkMonitorRate;
}
