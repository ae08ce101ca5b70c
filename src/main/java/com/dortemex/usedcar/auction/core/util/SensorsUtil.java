/*
 * A gate in front of the analytics SDK. Every method except trackPushEvent first checks that the
 * "config" preference AGREE_SERVICE_ITEM_VERSION is non-empty, and does nothing otherwise. init
 * starts the SDK with the project server and auto-tracking. The other methods log a user in, time
 * request and page-load durations with start/end pairs, or send single events with properties
 * built by the caller.
 */
package com.dortemex.usedcar.auction.core.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.framework.util.SPUtil;

import org.json.JSONObject;

public class SensorsUtil {
    private static String SENSORS_SERVER_URL = "http://analytics.example/sa?project=demo_project";
    /**
     * These are the event names given to the SDK. The timer pairs below start and end by these
     * names.
     */
    private static String TRACK_API = "TrackAPI";
    private static String TRACK_LOAD_TIME = "TrackLoadTime";
    private static String TRACK_WECHAT_SHARE = "TrackWechatShare";
    private static String TRACK_JS_BRIDGE = "TrackJSBridge";
    private static String TRACK_OPEN_APP = "TrackOpenApp";

    /**
     * 神策初始化
     */
    public static void init(Context context) {
        if (!TextUtils.isEmpty(SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION"))) {
            SAConfigOptions saConfigOptions = new SAConfigOptions(SENSORS_SERVER_URL);
            // 开启全部自动采集事件类型
            saConfigOptions.setAutoTrackEventType(15);
            SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);
        }
    }

    /**
     * 绑定userId
     */
    public static void bindUserId(String sensorsDataLoginId) {
        if (!TextUtils.isEmpty(SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION"))) {
            SensorsDataAPI.sharedInstance().login(sensorsDataLoginId);
        }

    }

    /**
     * 请求开始join
     */
    public static String trackRequestStart() {
        // Returns the SDK's timer id, or an empty string without agreement. The caller hands this
        // value back to trackRequestEnd.
        if (!TextUtils.isEmpty(SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION"))) {

            return SensorsDataAPI.sharedInstance().trackTimerStart(TRACK_API);
        }
        return "";
    }

    /**
     * 请求结束join
     */
    public static void trackRequestEnd(String timerId, JSONObject endProperties) {
        String agreeVersion = SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION");
        // The timer id only acts as a gate, because the timer is ended by event name. If agreement
        // was missing at start, the id is empty and the end is skipped even if agreement exists by
        // now.
        if (!TextUtils.isEmpty(timerId) && !TextUtils.isEmpty(agreeVersion)) {
            SensorsDataAPI.sharedInstance().trackTimerEnd(TRACK_API, endProperties);
        }

    }

    /**
     * Pairs with trackLoadTimeEnd in the same way the request timer does, using the load-time
     * event name.
     */
    public static String trackLoadTimeStart() {
        if (!TextUtils.isEmpty(SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION"))) {
            return SensorsDataAPI.sharedInstance().trackTimerStart(TRACK_LOAD_TIME);
        }
        return "";
    }

    public static void trackLoadTimeEnd(String timerId, JSONObject endProperties) {
        String agreeVersion = SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION");

        if (!TextUtils.isEmpty(timerId) && !TextUtils.isEmpty(agreeVersion)) {
            SensorsDataAPI.sharedInstance().trackTimerEnd(TRACK_LOAD_TIME, endProperties);
        }
    }

    /**
     * push事件添加点位
     */
    public static void trackPushEvent(String url) {
        // Parse and JSON errors are printed and swallowed. This includes the exception
        // getQueryParameter throws for a non-hierarchical URI such as a mailto URI.
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            String tag = uri.getQueryParameter("tag");
            String specialTrack = uri.getQueryParameter("specialTrack");
            // Either parameter alone is enough to send the event. For a query holding only tag=a,
            // specialTrack is null, and JSONObject.put with a null value leaves that key out of
            // the properties.
            if (!TextUtils.isEmpty(tag) || !TextUtils.isEmpty(specialTrack)) {
                JSONObject properties = new JSONObject();
                properties.put("url", url);
                properties.put("tag", tag);
                properties.put("specialTrack", specialTrack);
                SensorsDataAPI.sharedInstance().track("push_event", properties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * TrackJSBridge
     *
     * @param properties JSBridge
     */
    public static void trackJSBridge(JSONObject properties) {
        if (!TextUtils.isEmpty(SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION"))) {
            SensorsDataAPI.sharedInstance().track(TRACK_JS_BRIDGE, properties);
        }
    }

    /**
     * TrackWechatShare
     *
     * @param properties 特殊分享
     */
    public static void trackShare(JSONObject properties) {
        if (!TextUtils.isEmpty(SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION"))) {
            SensorsDataAPI.sharedInstance().track(TRACK_WECHAT_SHARE, properties);

        }

    }

    /**
     * TrackOpenApp
     *
     * @param properties 打开App事件属性
     */
    public static void trackOpenApp(JSONObject properties) {
        if (!TextUtils.isEmpty(SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION"))) {
            SensorsDataAPI.sharedInstance().track(TRACK_OPEN_APP, properties);

        }

    }
}
