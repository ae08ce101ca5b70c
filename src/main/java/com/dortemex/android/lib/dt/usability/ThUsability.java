/*
 * Static entry point for usability monitoring. init stores the app id, channel, build code and
 * user callback from InitParameter. It also registers a PageStayMonitor whose long enough stays
 * become events. Each track method checks its input, and the repeat method also keeps a shared
 * streak. They then hand a Runnable to HttpTaskManager.execute that calls report. report assembles
 * app info, device info and the event into one signed JSON body and POSTs it. Thresholds come from
 * a JSON string in preferences, which is re-read on every use.
 */
package com.dortemex.android.lib.dt.usability;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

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
import com.dortemex.android.lib.util.PreferenceUtil;
import com.dortemex.android.lib.dt.core.util.TimeUtils;
import com.dortemex.android.lib.dt.core.util.ToolsUtils;

import org.json.JSONObject;

public class ThUsability {

    //应用的ID
    public static String mAppId;

    /**
     * Set only by init; every track method logs and returns early while it is null, so init must
     * run before any event is tracked.
     */
    private static Application mApplication;

    //反复操作监测的模型
    private static RepeatOperationModel operationModel;

    //渠道
    private static String channel;

    //buildCode
    private static String buildCode;

    // 取值来自外部的
    private static ThDtHandleCallBack dTHandleCallBack;

    /**
     * 初始化，并注册页面停留监测
     */
    public static void init(Application application, InitParameter initParameter) {
        mApplication = application;
        mAppId = initParameter.getAppId();
        channel = initParameter.getChannel();
        buildCode = initParameter.getBuildCode();
        dTHandleCallBack = initParameter.getdTHandleCallBack();
        mApplication.registerActivityLifecycleCallbacks(new PageStayMonitor(new PageStayMonitor.PageStay() {
            @Override
            public void calStayDuration(String page, long duration) {
                // The threshold is read fresh from preferences for every stay, so a config stored
                // after init still applies; stays shorter than lengthOfStay are not sent.
                if (duration >= getUsabilityConfig().lengthOfStay) {
                    //上传页面停留监测事件
                    trackPageStayEvent(duration, page, eventUserInfo().toString(), null);
                }
            }
        }));
    }

    /**
     * Wraps the current user id in a small JSON object; a failed put is printed and the object
     * built so far is still returned.
     */
    private static JSONObject eventUserInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 页面停留事件[用户类型指标]
     *
     * @param duration       页面停留时间
     * @param eventDesc      信息说明(Activity名)
     * @param eventUserInfo  用户信息(json格式的数据)
     * @param eventExtraInfo (其它)
     */
     private static void trackPageStayEvent(final
                                                  long duration, final String eventDesc, final String eventUserInfo, final String
                                                  eventExtraInfo) {
        if (mApplication == null) {
            ThDtLog.e("application 不能为空");
            return;
        }

        // Only an exact zero is rejected here; the page-stay callback forwards only positive
        // durations.
        if (duration == 0) {
            ThDtLog.e("duration小于阈值无需记录");
            return;
        }

        // Building and sending are deferred to a Runnable handed to HttpTaskManager.execute, and
        // the duration is sent as its decimal string.
        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                report(UsabilityType.lengthofstay, String.valueOf(duration), eventDesc, eventUserInfo, eventExtraInfo);
            }
        });
    }

    /**
     * 重复[反复]操作事件[用户类型指标]
     *
     * @param eventValue     重复操作事件
     * @param eventDesc      (信息说明)重复操作的动作名称 Activity名
     * @param eventUserInfo  用户信息(json格式的数据)
     * @param eventExtraInfo (其它)
     */
     public static void trackRepeatOperationEvent(final String
                                                          eventValue, final String eventDesc, final String eventUserInfo, final String eventExtraInfo) {

        if (mApplication == null) {
            ThDtLog.e("application 不能为空");
            return;
        }

        if (TextUtils.isEmpty(eventValue)) {
            ThDtLog.e("repeatItem 重复操作事项不能为空");
            return;
        }


        if (operationModel == null) {
            operationModel = new RepeatOperationModel();
        }

        // A different item, including the very first call, starts a new streak at count 1 and
        // never reports on that call.
        if (!TextUtils.equals(eventValue, operationModel.operationItem)) {
            operationModel.operationItem = eventValue;
            operationModel.operationNum = 1;
            operationModel.firstOperationTime = System.currentTimeMillis();
            return;
        }

        // The config is a fresh object on every call, so the 10-second default written below
        // affects only this call and is applied again each time the stored value is zero.
        ThUsabilityConfig config = getUsabilityConfig();
        if (config.repeatOperationTime == 0) {
            config.repeatOperationTime = (10 * 1000);
        }

        //最近一次操作时间已经超出指定时间，重新记录
        if (System.currentTimeMillis() - operationModel.firstOperationTime > config.repeatOperationTime) {
            operationModel.operationItem = eventValue;
            operationModel.operationNum = 1;
            operationModel.firstOperationTime = System.currentTimeMillis();
            return;
        }

        // Example with repeatOperationCount 3: calls one to three set the count to 1, 2 and 3, and
        // the fourth call inside the window reports. A stored count of 0 or 1 makes the second
        // call report.
        if (operationModel.operationNum < config.repeatOperationCount) {
            operationModel.operationNum++;
            return;
        }

        // The count is not reset after reporting, so every further call with the same item inside
        // the window reports again.
        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                report(UsabilityType.repeatoperation, eventValue, eventDesc, eventUserInfo, eventExtraInfo);
            }
        });
    }

    /**
     * 代码捕获异常事件[智能监控类型指标]
     *
     * @param ex             捕获的异常
     * @param eventUserInfo  用户信息(json格式的数据)
     * @param eventExtraInfo (其它)
     */
    public static void trackTryCatchEvent(final Exception ex, final String eventUserInfo, final String
            eventExtraInfo) {

        if (mApplication == null) {
            ThDtLog.e("application 不能为空");
            return;
        }

        if (ex == null) {
            ThDtLog.e("ex 不能为空");
            return;
        }

        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                // The exception message becomes the event value and the formatted stack trace
                // becomes the description.
                report(UsabilityType.codeerror, ex.getMessage(), getExceptionAllInfo(ex), eventUserInfo, eventExtraInfo);
            }
        });
    }

    /**
     * 代码捕获异常事件[智能监控类型指标]
     *
     * @param eventValue     异常详情
     * @param eventDesc      (信息说明)异常信息
     * @param eventUserInfo  用户信息(json格式的数据)
     * @param eventExtraInfo (其它)
     */
     public static void trackTryCatchEvent(final String eventValue, final String
            eventDesc, final String eventUserInfo, final String eventExtraInfo) {

        if (mApplication == null) {
            ThDtLog.e("application 不能为空");
            return;
        }

        // Rejects both null and empty strings, since TextUtils.isEmpty treats them alike.
        if (TextUtils.isEmpty(eventValue)) {
            ThDtLog.e("eventValue 事件不能为空");
            return;
        }

        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                report(UsabilityType.codeerror, eventValue, eventDesc, eventUserInfo, eventExtraInfo);
            }
        });
    }

    /**
     * 数据缺失事件[资源加载类型指标]
     *
     * @param requestUrl     请求地址
     * @param eventDesc      信息说明
     * @param eventUserInfo  用户信息(json格式的数据)
     * @param eventExtraInfo (其它)
     */
     public static void trackDataMissingEvent(final String requestUrl, final String
            eventDesc, final String eventUserInfo, final String
            eventExtraInfo) {
        // Type 0 routes to the data-missing event in trackNetWorkEvent.
        trackNetWorkEvent(0, requestUrl, eventDesc, eventUserInfo, eventExtraInfo);
    }

    /**
     * 请求失败事件[资源加载类型指标]
     *
     * @param requestUrl     请求地址
     * @param eventDesc      异常 请求失败(信息说明,需要填写statusCode,url,errorTimes,errorMsg)
     * @param eventUserInfo  用户信息(json格式的数据)
     * @param eventExtraInfo (其它)
     */
     public static void trackRequestErrorEvent(final String requestUrl, final String
            eventDesc, final String eventUserInfo, final String
            eventExtraInfo) {
        trackNetWorkEvent(1, requestUrl, eventDesc, eventUserInfo, eventExtraInfo);
    }

    //网络事件处理
    public static void trackNetWorkEvent(final int type, String requestUrl, final String
            eventDesc, final String eventUserInfo, final String eventExtraInfo) {

        if (mApplication == null) {
            ThDtLog.e("application 不能为空");
            return;
        }

        if (TextUtils.isEmpty(requestUrl)) {
            ThDtLog.e("requestUrl 请求地址不能为空");
            return;
        }

        // Type 1 reports a request error; any other value, not just 0, reports missing data.
        if (type == 1) {
            HttpTaskManager.execute(new Runnable() {
                @Override
                public void run() {
                    report(UsabilityType.requesterror, requestUrl, eventDesc, eventUserInfo, eventExtraInfo);
                }
            });
        } else {
            HttpTaskManager.execute(new Runnable() {
                @Override
                public void run() {
                    report(UsabilityType.datamissing, requestUrl, eventDesc, eventUserInfo, eventExtraInfo);
                }
            });
        }
    }


    /**
     * 上报数据
     *
     * @param eventType      事件类型
     * @param value          指标数值【对应阈值】
     * @param eventDesc      信息说明
     * @param eventUserInfo  用户信息(json格式的数据)
     * @param eventExtraInfo (其它)
     */
    private static void report(UsabilityType eventType, String value, String
            eventDesc, String eventUserInfo, String eventExtraInfo) {
        // Builds three JSON parts, appInfo, deviceInfo and usabilityMonitorInfo, plus a reportId
        // and a sign. All of these go into one body that is POSTed to the usability report
        // endpoint.
        try {
            String appVersion = ContextUtils.getAppVersion(ContextHolders.getContext());
            String buildCode = ThUsability.buildCode;
            String channelStr = channel;
            //appInfo
            JSONObject jsonApp = new JSONObject();
            jsonApp.put("userId", getUserId());
            jsonApp.put("channels", channelStr);
            jsonApp.put("sdkVersion", DtVersion.version);
            // Foreground state is sent as the string "true" or "false" rather than a JSON boolean.
            jsonApp.put("foreground", ActivityMonitor.getInstance().isApplicationForeground()?"true":"false");
            jsonApp.put("appBuildCode", buildCode);
            jsonApp.put("appVersion", appVersion);
            jsonApp.put("appId", ThUsability.mAppId);
            jsonApp.put("appName", mApplication.getPackageName());

            //deviceInfo
            JSONObject jsonDevice = new JSONObject();
            // The same Android id fills the uuid field and the first field of the sign string.
            final String deviceId = DeviceUtils.getAndroidId(ContextHolders.getContext());
            jsonDevice.put("diskSize", DeviceUtils.getTotalDiskSize());
            jsonDevice.put("diskFree", DeviceUtils.getAvailableDiskSize());
            jsonDevice.put("ramFree", DeviceUtils.getMemUnused());
            jsonDevice.put("ramSize", DeviceUtils.getTotalMemory());
            jsonDevice.put("network", NetworkUtils.networkType(ContextHolders.getContext()));
            jsonDevice.put("root", DeviceUtils.isRoot() ? "true" : "false");
            jsonDevice.put("uuid", deviceId);
            jsonDevice.put("architecture", DeviceUtils.getAbi());
            jsonDevice.put("osVersion", Build.VERSION.RELEASE);
            jsonDevice.put("osType", "Android");
            jsonDevice.put("model", DeviceUtils.getMobileModel());
            jsonDevice.put("brand", Build.BRAND);

            // If getTopActivity returns null, the NullPointerException is caught at the end of
            // this method and the event is not sent.
            final String eventClassName1 = ActivityMonitor.getInstance().getTopActivity().getLocalClassName();
            JSONObject json = new JSONObject();

            json.put("eventClassName", eventClassName1);//当前页面类名
            json.put("eventType", eventType.value);
            json.put("eventValue", value);//数值[指标]
            json.put("eventDesc", eventDesc);
            json.put("eventTime", TimeUtils.getCurrentDataByUTC());

            //用户信息
            if (eventUserInfo != null) {
                json.put("eventUserInfo", eventUserInfo);
            }
            if (eventExtraInfo != null) {
                json.put("eventExtraInfo", eventExtraInfo);
            }

            JSONObject jsonParams = new JSONObject();
            jsonParams.put("appInfo", jsonApp);
            jsonParams.put("deviceInfo", jsonDevice);

            // The id is the Android id, the current millisecond time and a number from 1 to 99
            // joined with no separators.
            String reportId = DeviceUtils.getAndroidId(mApplication) + System.currentTimeMillis() + random();
            jsonParams.put("reportId", reportId);
            jsonParams.put("usabilityMonitorInfo", json);

            // The fields are joined with "&" in this fixed order, so reordering them changes the
            // sign. A null user id or channel appears in the string as the literal text "null".
            String sign1 = deviceId + "&" + mAppId + "&" + appVersion + "&" + buildCode + "&" + channelStr + "&" + getUserId() + "&" + reportId + "&" + DtVersion.version + "&" + eventClassName1 + "&" + value;
            String sign = ToolsUtils.sign(sign1);

            jsonParams.put("sign", sign);
            HttpCallback.JsonCallback cb = new HttpCallback.JsonCallback() {
                @Override
                public void onResponse(JSONObject json) {
                    ThDtLog.v("onResponse :" + (json != null ? json.toString() : ""));
                }

                @Override
                public void onFailure(int code, String msg) {
                    ThDtLog.v("onFailure :" + msg);
                }
            };
            // The response and failure callbacks only log, so a failed upload is not retried.
            new RequestHelper.Builder(HttpMethod.POST, ThUsabilityApi.API_USABILITY_REPORT).jsonData(jsonParams.toString()).callback(cb).execute();
        } catch (Exception e) {
            ThDtLog.e("exception :" + e.getMessage());
        }
    }

    private static String getUserId() {

        if (dTHandleCallBack != null) {
            return dTHandleCallBack.getUserId();
        }
        return null;
    }

    private static int random() {
        // Math.random is in [0, 1), so the scaled value lies in [1, 100) and the cast gives 1 to
        // 99; for example, 0.0 gives 1 and 0.999 gives 99.
        return (int) (Math.random() * 99 + 1);
    }

    private static ThUsabilityConfig getUsabilityConfig() {
        // The config is read from the "usabilityMonitor" preference on every call, so changes take
        // effect without re-running init.
        String usabilityMonitor = PreferenceUtil.getString(ContextHolders.getContext(), "usabilityMonitor", "");
        ThUsabilityConfig thUsabilityConfig = new ThUsabilityConfig();

        if (!TextUtils.isEmpty(usabilityMonitor)) {
            try {
                JSONObject json = new JSONObject(usabilityMonitor);
                // Missing keys fall back to the opt defaults of false or 0, while
                // repeatOperationTime is overwritten only when the key is present.
                thUsabilityConfig.isOn = json.optBoolean("isOn");
                thUsabilityConfig.lengthOfStay = json.optLong("lengthOfStay");
                thUsabilityConfig.repeatOperationCount = json.optInt("repeatOperationCount");
                if (json.has("repeatOperationTime")) {
                    thUsabilityConfig.repeatOperationTime = json.optLong("repeatOperationTime");
                }

            } catch (Exception e) {
                // An unparsable string is printed and the fresh config is returned as it was
                // constructed.
                e.printStackTrace();
            }
        }
        return thUsabilityConfig;
    }


    /**
     * 获取异常的详细信息
     */
    public static String getExceptionAllInfo(Exception ex) {
        // Each stack frame becomes a tab, "at ", the frame text and CRLF; an empty stack trace
        // yields an empty string.
        StringBuilder pw = new StringBuilder();
        final StackTraceElement[] stackTrace = ex.getStackTrace();
        for (StackTraceElement temp : stackTrace) {
            pw.append("\tat ").append(temp).append("\r\n");
        }
        return pw.toString();
    }
}
