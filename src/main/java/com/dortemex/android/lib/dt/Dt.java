/*
 * Starts the library's monitoring features for an application and keeps the identity values (app
 * id, channel, build code, user callback) that other code reads back through static getters. init
 * stores those values, prepares shared context, logging and API setup, then turns each feature on
 * only if its switch is set. Most switches come from JSON cached in preferences, and getConfig
 * refreshes that cache from the server in the background. Because the configs are read before the
 * fetch is started, a newly fetched config only takes effect on a later init.
 */
package com.dortemex.android.lib.dt;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.ContextHolders;
import com.dortemex.android.lib.dt.core.DtVersion;
import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;
import com.dortemex.android.lib.dt.core.log.DefaultLogger;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.Api;
import com.dortemex.android.lib.dt.core.network.HttpCallback;
import com.dortemex.android.lib.dt.core.network.HttpMethod;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.network.RequestHelper;
import com.dortemex.android.lib.dt.core.restart.DtAppRestartManager;
import com.dortemex.android.lib.dt.core.restart.ThAppRestartConfig;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.DeviceUtils;
import com.dortemex.android.lib.util.PreferenceUtil;
import com.dortemex.android.lib.dt.crash.ThCrash;
import com.dortemex.android.lib.dt.crash.ThDataActivityLifecycleCallbacks;
import com.dortemex.android.lib.dt.networkperformance.ThNetworkPerformance;
import com.dortemex.android.lib.dt.networkperformance.ThNetworkPerformanceConfig;
import com.dortemex.android.lib.dt.oom.ThOOM;
import com.dortemex.android.lib.dt.oom.ThOOMApi;
import com.dortemex.android.lib.dt.oom.ThOOMConfig;
import com.dortemex.android.lib.dt.trace.ThTrace;
import com.dortemex.android.lib.dt.trace.ThTraceConfig;
import com.dortemex.android.lib.dt.usability.ThUsability;
import com.dortemex.android.lib.dt.usability.ThUsabilityConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import xcrash.ActionHandler;

/**
 * Static-only entry point: all state lives in static fields set by init, so the getters return
 * null until init has run with non-null arguments.
 */
public class Dt {

    private static String appId;
    private static String channel;
    private static String buildCode;
    private static ThDtHandleCallBack dTHandleCallBack;

    /**
     * Returns with nothing set when either argument is null, so every static getter then stays
     * null.
     */
    public static void init(Application application, InitParameter parameter) {
        AppMethodBeat.i(13529);
        if (parameter == null || application == null) {
            AppMethodBeat.o(13529);
            return;
        }
        // An empty build code is replaced by the app's version code, and the parameter itself is
        // changed, so later consumers of the same parameter see the filled value.
        if (TextUtils.isEmpty(parameter.getBuildCode())) {
            parameter.setBuildCode(ContextUtils.getAppVersionCode(application));
        }
        appId = parameter.getAppId();
        channel = parameter.getChannel();
        buildCode = parameter.getBuildCode();
        dTHandleCallBack = parameter.getdTHandleCallBack();
        // Same literal as Version.version.
        DtVersion.version = "2.7.0";
        DefaultLogger.isDebug = parameter.isDebug();
        DeviceUtils.androidID = parameter.getUuid();
        // Must come before the config readers below, which load preferences through
        // ContextHolders.getContext().
        ContextHolders.init(application);
        Api.initApi(parameter.isWork());
        ActivityMonitor.getInstance().initialize(application);

        if (parameter.isEnableException()) {
            ThCrash.init(application, parameter);
        }
        // The OOM monitor starts either when its config is on or in a process whose name ends in
        // ":heap_analysis" (e.g. "pkg:heap_analysis"), even with the config off, since that
        // process needs ThOOM set up to run.
        ThOOMConfig thOOMConfig = getOOMConfig(parameter);
        String app_process = ContextUtils.getProcessName(application);
        if (thOOMConfig.isOn || (app_process != null && app_process.endsWith(":heap_analysis"))) {
            ThDtLog.i("thOOMConfig.isOn = " + thOOMConfig.isOn + " processName = " + app_process);
            ThOOM.init(application, parameter, thOOMConfig);
        } else {
            ThDtLog.i("thOOMConfig is false and is not heap_analysis process");
        }
        // Trace, network, usability, lifecycle callbacks, the tombstone handler and the remote
        // config fetch are set up only in the main app process; the restart manager below is set
        // up in every process.
        if (ContextUtils.isCurrentAppProcess(application, app_process)) {
            ThTraceConfig thTraceConfig = getTraceConfig();
            if (thTraceConfig.isOn) {
                ThTrace.init(application, parameter, thTraceConfig);
            }
            ThNetworkPerformanceConfig networkPerformanceConfig = getNetworkConfig();
            if (networkPerformanceConfig.isOn) {
                ThNetworkPerformance.init(parameter, networkPerformanceConfig);
            }
            ThUsabilityConfig thUsabilityConfig = getUsabilityConfig();
            if (thUsabilityConfig.isOn) {
                ThUsability.init(application, parameter);
            }
            application.registerActivityLifecycleCallbacks(new ThDataActivityLifecycleCallbacks());

            //must init in main process
            ActionHandler.getInstance().initialize(application.getFilesDir() + "/tombstoneses", 500);
            // Runs last and only caches the fetched config; the features above were already
            // decided from the previous cache, so changes apply on the next launch.
            getConfig();
        }
        DtAppRestartManager.getInstance().init(getAppRestartConfig());
        AppMethodBeat.o(13529);

    }

    public static String getAppId() {
        return appId;
    }


    public static String getChannel() {
        return channel;
    }

    public static String getBuildCode() {
        return buildCode;
    }

    /**
     * Asks the host app's callback each time rather than caching, so the id follows login changes;
     * returns null when no callback was supplied.
     */
    public static String getUserId() {
        AppMethodBeat.i(13534);
        if (dTHandleCallBack != null) {
            String userId = dTHandleCallBack.getUserId();
            AppMethodBeat.o(13534);
            return userId;
        }
        AppMethodBeat.o(13534);
        return null;
    }

    public static ThDtHandleCallBack getDtHandleCallBack() {
        return dTHandleCallBack;
    }


    /**
     * An explicit enableOOM in the parameter wins outright and the cached server config is
     * ignored. Otherwise the cached "memory" JSON is used; keys it lacks get optInt/optLong 0,
     * optBoolean false and optDouble NaN. Example: cache {"isOn":true,"FDThreshold":800} with
     * enableOOM false gives isOn true, FDThreshold 800, interval 0, heapRatio NaN.
     */
    private static ThOOMConfig getOOMConfig(InitParameter parameter) {
        AppMethodBeat.i(13544);
        String memory = PreferenceUtil.getString(ContextHolders.getContext(), "memory", "");
        ThOOMConfig thOOMConfig = new ThOOMConfig();

        if (parameter != null&&parameter.isEnableOOM()) {
            thOOMConfig.isOn = parameter.isEnableOOM();
            thOOMConfig.FDThreshold = parameter.getFDThreshold();
            thOOMConfig.heapRatio = parameter.getHeapRatio();
            thOOMConfig.interval = parameter.getInterval();
            thOOMConfig.FDThreshold = parameter.getFDThreshold();
            thOOMConfig.VSSThreshold = parameter.getVSSThreshold();
            thOOMConfig.threadThreshold = parameter.getThreadThreshold();
            AppMethodBeat.o(13544);
            return thOOMConfig;
        }

        // With no cache, or JSON that fails to parse, the object keeps the values new
        // ThOOMConfig() gave it, and the exception is only printed.
        if (!TextUtils.isEmpty(memory)) {
            try {
                JSONObject jsonObject = new JSONObject(memory);
                thOOMConfig.FDThreshold = jsonObject.optInt("FDThreshold");
                thOOMConfig.interval = jsonObject.optLong("interval");
                thOOMConfig.isOn = jsonObject.optBoolean("isOn");
                thOOMConfig.VSSThreshold = jsonObject.optInt("VSSThreshold");
                thOOMConfig.threadThreshold = jsonObject.optInt("threadThreshold");
                thOOMConfig.heapRatio = jsonObject.optDouble("heapRatio");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(13544);
        return thOOMConfig;
    }


    /**
     * Reads the cached "fpsAndSlowFunction" JSON; a missing or unparsable cache leaves the
     * defaults of new ThTraceConfig().
     */
    private static ThTraceConfig getTraceConfig() {
        AppMethodBeat.i(13550);
        String thTraceConfig = PreferenceUtil.getString(ContextHolders.getContext(), "fpsAndSlowFunction", "");
        ThTraceConfig config = new ThTraceConfig();

        if (!TextUtils.isEmpty(thTraceConfig)) {
            try {
                JSONObject jsonObject = new JSONObject(thTraceConfig);
                config.isOn = jsonObject.optBoolean("isOn");
                config.slowFunction = jsonObject.optInt("slowFunction");
                // Only overwritten when present, so a missing key keeps the constructor's
                // sampleRate instead of turning it into NaN.
                if (jsonObject.has("sampleRate")) {
                    config.sampleRate = jsonObject.optDouble("sampleRate");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(13550);
        return config;
    }


    /**
     * Reads the cached "usabilityMonitor" JSON the same way: no cache or bad JSON leaves
     * constructor defaults, and missing numeric keys become 0.
     */
    private static ThUsabilityConfig getUsabilityConfig() {
        AppMethodBeat.i(13556);
        String thFluencyConfig = PreferenceUtil.getString(ContextHolders.getContext(), "usabilityMonitor", "");
        ThUsabilityConfig config = new ThUsabilityConfig();

        if (!TextUtils.isEmpty(thFluencyConfig)) {
            try {
                JSONObject jsonObject = new JSONObject(thFluencyConfig);
                config.isOn = jsonObject.optBoolean("isOn");
                config.lengthOfStay = jsonObject.optLong("lengthOfStay");
                config.repeatOperationCount = jsonObject.optInt("repeatOperationCount");
                // Checked with has() so a missing key keeps the default repeatOperationTime rather
                // than 0.
                if (jsonObject.has("repeatOperationTime")) {
                    config.repeatOperationTime = jsonObject.optLong("repeatOperationTime");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(13556);
        return config;
    }

    /**
     * Missing "networkMonitorRate" yields NaN from optDouble, and a missing "isOn" yields false,
     * which keeps network monitoring off.
     */
    private static ThNetworkPerformanceConfig getNetworkConfig() {
        AppMethodBeat.i(13561);
        String networkPerformanceConfig = PreferenceUtil.getString(ContextHolders.getContext(), "networkPerformance", "");
        ThNetworkPerformanceConfig config = new ThNetworkPerformanceConfig();
        if (!TextUtils.isEmpty(networkPerformanceConfig)) {
            try {
                JSONObject jsonObject = new JSONObject(networkPerformanceConfig);
                config.isOn = jsonObject.optBoolean("isOn");
                config.networkMonitorRate = jsonObject.optDouble("networkMonitorRate");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(13561);
        return config;

    }

    /**
     * isOn falls back to false explicitly. The two time values become 0 when absent, and the
     * result goes to the restart manager in every process.
     */
    private static ThAppRestartConfig getAppRestartConfig() {
        AppMethodBeat.i(13567);
        String appRestartConfig = PreferenceUtil.getString(ContextHolders.getContext(), "appRestart", "");
        ThAppRestartConfig config = new ThAppRestartConfig();
        if (!TextUtils.isEmpty(appRestartConfig)) {
            try {
                JSONObject jsonObject = new JSONObject(appRestartConfig);
                config.isOn = jsonObject.optBoolean("isOn", false);
                config.backGroundTime = jsonObject.optInt("backGroundTime");
                config.lowMenoryAndBackGroundTime = jsonObject.optInt("lowMenoryAndBackGroundTime");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(13567);
        return config;

    }

    /**
     * Posts the request to HttpTaskManager, so init does not wait on the network. The response is
     * only written to preferences, which the get*Config readers pick up on the next init.
     */
    private static void getConfig() {
        AppMethodBeat.i(13570);

        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(13505);
                Map<String, String> params = new HashMap<String, String>();
                params.put("configType", "all");
                params.put("appVersion", ContextUtils.getAppVersion(ContextHolders.getContext()));
                // Uses the appId stored by init; the field is read when the task runs, not when it
                // is posted.
                params.put("appId", appId);
                new RequestHelper.Builder(HttpMethod.GET, ThOOMApi.API_CONFIG)
                        .params(params)
                        .callback(new HttpCallback.JsonCallback() {
                            @Override
                            public void onResponse(JSONObject response) {
                                AppMethodBeat.i(13491);

                                ThDtLog.v("api config onResponse = " + response);
                                if (response != null) {
                                    try {
                                        // Only a response whose code is 10000 updates the cache;
                                        // any other code is ignored without logging.
                                        if (response.optInt("code") == 10000) {

                                            JSONObject data = response.optJSONObject("data");
                                            if (data != null) {
                                                JSONObject config = data.optJSONObject("config");
                                                if (config != null) {

                                                    // Each section is stored only when it is a JSON
                                                    // object. A section missing from the response leaves
                                                    // its earlier cached value in place rather than
                                                    // clearing it.
                                                    JSONObject memory = config.optJSONObject("memory");
                                                    if (memory != null) {
                                                        PreferenceUtil.setString(ContextHolders.getContext(), "memory", memory.toString());
                                                    }

                                                    JSONObject fpsAndSlowFunction = config.optJSONObject("fpsAndSlowFunction");
                                                    if (fpsAndSlowFunction != null) {
                                                        PreferenceUtil.setString(ContextHolders.getContext(), "fpsAndSlowFunction", fpsAndSlowFunction.toString());
                                                    }

                                                    JSONObject usabilityMonitor = config.optJSONObject("usabilityMonitor");
                                                    if (usabilityMonitor != null) {
                                                        PreferenceUtil.setString(ContextHolders.getContext(), "usabilityMonitor", usabilityMonitor.toString());
                                                    }
                                                    JSONObject appRestart = config.optJSONObject("appRestart");
                                                    if (appRestart != null) {
                                                        PreferenceUtil.setString(ContextHolders.getContext(), "appRestart", appRestart.toString());
                                                    }
                                                    JSONObject networkPerformance = config.optJSONObject("networkPerformance");
                                                    if (networkPerformance != null) {
                                                        PreferenceUtil.setString(ContextHolders.getContext(), "networkPerformance", networkPerformance.toString());
                                                    }

                                                }
                                            }

                                        }
                                    } catch (Exception e) {
                                        // A failure partway through keeps the sections already
                                        // written, so the cache can end up holding a mix of old
                                        // and new sections.
                                        e.printStackTrace();
                                    }
                                }
                                AppMethodBeat.o(13491);

                            }

                            @Override
                            public void onFailure(int responseCode, String responseMessage) {
                                AppMethodBeat.i(13482);

                                ThDtLog.v("onFailure :" + responseMessage);
                                AppMethodBeat.o(13482);

                            }
                        }).execute();
                AppMethodBeat.o(13505);
            }

        });
        AppMethodBeat.o(13570);
    }


}
