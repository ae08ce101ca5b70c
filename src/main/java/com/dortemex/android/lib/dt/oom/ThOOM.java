/*
 * Entry point for memory monitoring. init stores app id, channel, build code and the user-id
 * callback in static fields. Given an Application, it then installs the MonitorManager common
 * config and passes the memory config to ThOOMHandler. The static getters let ThOOMHandler read
 * the stored values when it builds each report.
 */
package com.dortemex.android.lib.dt.oom;

import android.app.Application;

import com.kwai.koom.base.CommonConfig;
import com.kwai.koom.base.MonitorManager;
import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.util.ContextUtils;

public class ThOOM {
    public static String mAppId;
    private static String channel;
    private static String buildCode;
    private static ThDtHandleCallBack dTHandleCallBack;


    public static void init(Application application, InitParameter parameter, ThOOMConfig config) {
        mAppId = parameter.getAppId();
        channel = parameter.getChannel();
        buildCode = parameter.getBuildCode();
        dTHandleCallBack = parameter.getdTHandleCallBack();
        // The static fields are set even when application is null, but in that case no monitor is
        // configured or started.
        if (application != null) {
            String versionName = ContextUtils.getAppVersion(application);
            MonitorManager.initCommonConfig(new CommonConfig.Builder()
                    .setDebugMode(parameter.isDebug())
                    .setApplication(application)
                    .setVersionNameInvoker(() -> {
                        // The version name is read once at init, so the invoker always returns
                        // that captured value.
                        return versionName;
                    })
                    .build());
            // The common config is installed before onApplicationCreate and before the handler
            // registers its monitor config.
            MonitorManager.onApplicationCreate();
            ThOOMHandler.getInstance().init(config);
        }else{
            ThDtLog.i("oom init ,context is null");
        }
    }

    /**
     * Called by ThOOMHandler while building a report; returns null when no callback was supplied.
     */
    public static String getUserId() {
        if (dTHandleCallBack != null) {
            return dTHandleCallBack.getUserId();
        }
        return null;
    }

    public static ThDtHandleCallBack getDtHandleCallBack() {
        return dTHandleCallBack;
    }

    public static String getAppId() {
        return mAppId;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getBuildCode() {
        return buildCode;
    }

}
