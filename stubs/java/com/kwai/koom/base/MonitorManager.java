// Stand-in for KOOM (com.kwai.koom, koom-monitor-base): holds the common config and hands the OOM
// monitor its config.
package com.kwai.koom.base;

import com.kwai.koom.javaoom.monitor.OOMMonitor;
import com.kwai.koom.javaoom.monitor.OOMMonitorConfig;

public class MonitorManager {

    private static CommonConfig commonConfig;

    private MonitorManager() {
    }

    public static MonitorManager initCommonConfig(CommonConfig config) {
        commonConfig = config;
        // Returns null; KOOM returns the manager for chaining.
        return null;
    }

    public static CommonConfig getCommonConfig() {
        return commonConfig;
    }

    public static MonitorManager addMonitorConfig(OOMMonitorConfig config) {
        OOMMonitor.INSTANCE.init(commonConfig, config);
        return null;
    }

    /**
     * Nothing to do in this stand-in (real KOOM registers its lifecycle observers here).
     */
    public static void onApplicationCreate() {
    }
}
