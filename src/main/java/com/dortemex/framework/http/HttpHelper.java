/*
 * Static facade over the OkHttpManager singleton. init builds an OkHttpClient with 20-second read,
 * write and connect timeouts and installs it. Each other method forwards to the matching manager
 * call, passing null for the headers or query parameters it doesn't take. A given Context tags the
 * request, so cancelRequest can later cancel calls made with that same context. init has to run
 * before any other method here, since getInstance otherwise creates the singleton with a default
 * client.
 */
package com.dortemex.framework.http;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class HttpHelper {
    public static void init(){
        AppMethodBeat.i(39981);
        OkHttpClient myClient = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
        // This takes effect only if it is the first call into OkHttpManager; on any later init the
        // freshly built client is discarded.
        OkHttpManager.initClient(myClient);
        AppMethodBeat.o(39981);
    }
    /**
     * params must be non-null, because the manager iterates it to build the form body.
     */
    public static void post(Context context, String url, Map<String, String> params, NetResultCallback callback) {
        AppMethodBeat.i(39985);
        OkHttpManager.getInstance().post(context, url, null, params, callback);
        AppMethodBeat.o(39985);
    }

    public static void post(Context context, String url, JSONObject json, NetResultCallback callback) {
        AppMethodBeat.i(39989);
        OkHttpManager.getInstance().post(context, url, null, json, callback);
        AppMethodBeat.o(39989);
    }

    public static void post(Context context, String url, Map<String, String> headers, Map<String, String> params, NetResultCallback callback) {
        AppMethodBeat.i(39993);
        OkHttpManager.getInstance().post(context, url, headers, params, callback);
        AppMethodBeat.o(39993);
    }

    /**
     * With no params the URL is sent exactly as given.
     */
    public static void get(Context context, String url, NetResultCallback callback) {
        AppMethodBeat.i(39998);
        OkHttpManager.getInstance().get(context, url, null, null, callback);
        AppMethodBeat.o(39998);
    }

    public static void get(Context context, String url, Map<String, String> headers, NetResultCallback callback) {
        AppMethodBeat.i(40003);
        OkHttpManager.getInstance().get(context, url, headers, null, callback);
        AppMethodBeat.o(40003);
    }

    public static void get(Context context, String url, Map<String, String> headers, Map<String, String> params, NetResultCallback callback) {
        AppMethodBeat.i(40006);
        OkHttpManager.getInstance().get(context, url, headers, params, callback);
        AppMethodBeat.o(40006);
    }

    public static void postFile(Context context, String url, File file, NetResultCallback callback) {
        AppMethodBeat.i(40009);
        OkHttpManager.getInstance().postFile(context, url, file, callback);
        AppMethodBeat.o(40009);
    }

    /**
     * Only requests sent with a context whose unique key equals this one's are cancelled.
     */
    public static void cancelRequest(Context context) {
        AppMethodBeat.i(40011);
        OkHttpManager.getInstance().cancelRequest(context);
        AppMethodBeat.o(40011);
    }
}
