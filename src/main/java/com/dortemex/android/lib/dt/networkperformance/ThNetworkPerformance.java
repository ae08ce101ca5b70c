/*
 * Reports the timing of one network request to a monitoring endpoint. init copies app id, channel,
 * build code, the user-id callback and the config into static fields, and trackNetwork reads that
 * config to decide whether to report, so calls made before init or with a disabled config are
 * dropped. Each accepted call is handed to HttpTaskManager, whose worker runs report: it gathers
 * app and device details, adds the request's url, response code and duration, signs a fixed set of
 * values and POSTs the JSON. The outcome is only logged.
 */
package com.dortemex.android.lib.dt.networkperformance;

import android.os.Build;

import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.ContextHolders;
import com.dortemex.android.lib.dt.core.DtVersion;
import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.HttpCallback;
import com.dortemex.android.lib.dt.core.network.HttpMethod;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.network.RequestHelper;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.DeviceUtils;
import com.dortemex.android.lib.dt.core.util.NetworkUtils;
import com.dortemex.android.lib.dt.core.util.ToolsUtils;
import com.dortemex.android.lib.util.DateUtil;

import org.json.JSONObject;

public class ThNetworkPerformance {
    /**
     * Set by init and read by report on a worker thread; like the fields below, it stays null
     * until init runs.
     */
    public static String mAppId;
    private static String channel;
    private static String buildCode;
    private static ThDtHandleCallBack dTHandleCallBack;

    /**
     * Null until init, and trackNetwork treats null the same as a disabled config.
     */
    private static ThNetworkPerformanceConfig sThNetworkPerformanceConfig;

    /**
     * Reads each value from the parameter once; calling init again replaces all five fields.
     */
    public static void init(InitParameter parameter, ThNetworkPerformanceConfig thNetworkPerformanceConfig) {
        mAppId = parameter.getAppId();
        channel = parameter.getChannel();
        buildCode = parameter.getBuildCode();
        dTHandleCallBack = parameter.getdTHandleCallBack();
        sThNetworkPerformanceConfig = thNetworkPerformanceConfig;
    }

    public static ThNetworkPerformanceConfig getNetworkConfig() {
        return sThNetworkPerformanceConfig;
    }

    /**
     * 上传地址
     *
     * @param url 请求链接
     */
    public static void trackNetwork(final String url, final String responseCode, final long takeTime) {
        // Both checks run on the caller's thread, but the payload is built later on the worker, so
        // device and foreground values reflect when report runs, not when the request finished.
        if (sThNetworkPerformanceConfig != null && sThNetworkPerformanceConfig.isOn) {
            HttpTaskManager.execute(new Runnable() {
                @Override
                public void run() {
                    report(url, responseCode, takeTime);
                }
            });
        }
    }

    /**
     * Any exception while collecting values or building the JSON is caught at the end and only
     * logged, so that report is lost with no retry.
     */
    private static void report(String url, String responseCode, long takeTime) {
        try {
            String appVersion = ContextUtils.getAppVersion(ContextHolders.getContext());
            String appBuildCode = buildCode;
            String channelStr = channel;

            JSONObject appInfo = new JSONObject();
            appInfo.put("userId", getUserId());
            appInfo.put("channels", channelStr);
            appInfo.put("sdkVersion", DtVersion.version);
            // 应用是否在前台
            boolean isAlive = ActivityMonitor.getInstance().isApplicationForeground();
            appInfo.put("foreground", isAlive ? "true" : "false");
            appInfo.put("appBuildCode", appBuildCode);
            appInfo.put("appVersion", appVersion);
            appInfo.put("appId", mAppId);
            appInfo.put("appName", ContextHolders.getContext().getPackageName());

            JSONObject deviceInfo = new JSONObject();
            // The Android ID is read here for the uuid field and the signature, and read again
            // below for the report id.
            String uuid = DeviceUtils.getAndroidId(ContextHolders.getContext());
            deviceInfo.put("diskSize", DeviceUtils.getTotalDiskSize());
            deviceInfo.put("diskFree", DeviceUtils.getAvailableDiskSize());
            deviceInfo.put("ramFree", DeviceUtils.getMemUnused());
            deviceInfo.put("ramSize", DeviceUtils.getTotalMemory());
            deviceInfo.put("network", NetworkUtils.networkType(ContextHolders.getContext()));
            deviceInfo.put("root", DeviceUtils.isRoot() ? "true" : "false");
            deviceInfo.put("uuid", uuid);
            deviceInfo.put("architecture", DeviceUtils.getAbi());
            deviceInfo.put("osVersion", Build.VERSION.RELEASE);
            deviceInfo.put("osType", "Android");
            deviceInfo.put("model", DeviceUtils.getMobileModel());
            deviceInfo.put("brand", Build.BRAND);

            JSONObject intputMap = new JSONObject();
            intputMap.put("appInfo", appInfo);
            intputMap.put("deviceInfo", deviceInfo);
            // Joins the Android ID, the current millis and random() with no separator, e.g. id
            // "a1", millis 5000 and 42 give "a1500042".
            String reportId = DeviceUtils.getAndroidId(ContextHolders.getContext()) + System.currentTimeMillis() + random();
            intputMap.put("reportId", reportId);
            // The response code is sent as passed; a null value makes org.json leave this key out.
            intputMap.put("repsoneCode", responseCode);
            intputMap.put("requestUrl", url);
            intputMap.put("takeTime", takeTime);
            intputMap.put("occurTime", DateUtil.getNowSystemTime());
            // Eight values are joined by "&" in this fixed order; a null user id or channel
            // becomes the text "null" here, while put() with null omits that key from appInfo.
            String sign = ToolsUtils.sign(uuid + "&" + mAppId + "&" + appVersion + "&" + appBuildCode + "&" + channelStr + "&" + getUserId() + "&" + reportId + "&" + DtVersion.version);
            intputMap.put("sign", sign);

            // Both callbacks below only log, so the server's answer changes no state.
            new RequestHelper.Builder(HttpMethod.POST, ThNetworkPerformanceApi.API_NETWORK_PREFORMANCE_REPORT)
                    .jsonData(intputMap.toString())
                    .callback(new HttpCallback.JsonCallback() {
                        @Override
                        public void onFailure(int error, String message) {
                            ThDtLog.v("onFailure :" + message);
                        }

                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            ThDtLog.v("onResponse :" + (jsonObject != null ? jsonObject.toString() : ""));
                        }
                    }).execute();
        } catch (Exception e) {
            ThDtLog.e("exception :" + e.getMessage());
        }
    }

    /**
     * The callback is asked on every call, so report's two calls can see different ids; without a
     * callback the id is null.
     */
    private static String getUserId() {
        if (dTHandleCallBack != null) {
            return dTHandleCallBack.getUserId();
        }
        return null;
    }

    private static int random() {
        // Yields 1 to 99: Math.random() is in [0,1), so times 99 plus 1 lies in [1,100) and the
        // cast truncates, e.g. 0.5 gives 50.5 and then 50.
        return (int) (Math.random() * (99 - 1 + 1) + 1);
    }
}
