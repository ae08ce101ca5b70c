/*
 * Static entry points for HTTP calls that go through the shared OkHttpManager instance. Each
 * request method first resolves its path with getRealUrl, then delegates with null as the first
 * argument and null for any headers or params it does not take. init supplies the OkHttpClient
 * that the manager is given.
 */
package com.dortemex.usedcar.auction.core.http;

import android.content.Context;

import com.dortemex.framework.http.NetResultCallback;
import com.dortemex.framework.http.OkHttpManager;
import com.dortemex.usedcar.auction.core.data.UrlConfig;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class HttpHelperEx {

    public static void init() {
        // All three timeouts are set to 20 seconds, so a stalled request fails within that window
        // on each phase.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
        // Hands the configured client to the manager.
        OkHttpManager.initClient(okHttpClient);
    }

    public static void post(String url, JSONObject params, NetResultCallback callback) {
        String realUrl = getRealUrl(url);
        OkHttpManager.getInstance().post(null, realUrl, null, params, callback);
    }

    public static void post(String url, Map<String, String> headers, JSONObject params, NetResultCallback callback) {
        String realUrl = getRealUrl(url);
        OkHttpManager.getInstance().post(null, realUrl, headers, params, callback);
    }

    public static void post(String url, Map<String, String> headers, Map<String, String> params, NetResultCallback callback) {
        String realUrl = getRealUrl(url);
        OkHttpManager.getInstance().post(null, realUrl, headers, params, callback);
    }

    public static void get(String url, NetResultCallback callback) {
        String realUrl = getRealUrl(url);
        // The plain get sends neither headers nor query params.
        OkHttpManager.getInstance().get(null, realUrl, null, null, callback);
    }

    public static void get(String url, Map<String, String> headers, NetResultCallback callback) {
        String realUrl = getRealUrl(url);
        OkHttpManager.getInstance().get(null, realUrl, headers, null, callback);
    }

    public static void get(String url, Map<String, String> headers, Map<String, String> params, NetResultCallback callback) {
        String realUrl = getRealUrl(url);
        OkHttpManager.getInstance().get(null, realUrl, headers, params, callback);
    }

    /**
     * Any value starting with "http" (https included) is used unchanged. Anything else gets the
     * configured host prepended. For example, "/user/info" becomes UrlConfig.getHost() +
     * "/user/info". No separator is added, and a null argument throws NullPointerException.
     */
    public static String getRealUrl(String baseUrl) {
        String url;
        if (!baseUrl.startsWith("http")) {
            url = UrlConfig.getHost() + baseUrl;
        } else {
            url = baseUrl;
        }
        return url;
    }

    public static void postFile(Context context, String url, File file, NetResultCallback callback) {
        String realUrl = getRealUrl(url);
        // Unlike the other methods, file upload passes the caller's Context through to the
        // manager.
        OkHttpManager.getInstance().postFile(context, realUrl, file, callback);
    }
}
