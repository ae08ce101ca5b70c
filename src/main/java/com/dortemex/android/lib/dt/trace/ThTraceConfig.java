package com.dortemex.android.lib.dt.trace;

/**
 * The "fpsAndSlowFunction" section of the remote config.
 */
public class ThTraceConfig {
    public boolean isOn;
    /**
     * Slow-method threshold in milliseconds.
     */
    public int slowFunction;
    /**
     * Stays 0.0 until the remote config fills it.
     */
    public double sampleRate;
}
