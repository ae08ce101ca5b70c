package com.dortemex.android.lib.dt.core.restart;

/**
 * The "appRestart" section of the remote config.
 */
public class ThAppRestartConfig {
    /**
     * Switch for this section; both time values below are in minutes.
     */
    public boolean isOn;
    /**
     * Minutes in the background after which the app is restarted (at least 5).
     */
    public int backGroundTime;
    /**
     * Minutes in the background after which a low-memory warning restarts the app.
     */
    public int lowMenoryAndBackGroundTime;
}
