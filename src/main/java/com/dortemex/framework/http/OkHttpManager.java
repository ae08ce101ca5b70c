/*
 * Holds one OkHttpClient behind a double-checked singleton and turns GET, form POST, JSON POST and
 * multipart file uploads into asynchronous calls. When a context is given, each request is tagged
 * with Utils.getContextUniqueKey(context), and cancelRequest matches that tag against queued and
 * running calls. execute enqueues the request. On OkHttp's background thread the response goes to
 * the callback's parse and the result to onSuccess. Network failures, and any exception from parse
 * or onSuccess, go to onFail. Whichever of initClient or getInstance runs first fixes the client
 * for the rest of the process.
 */
package com.dortemex.framework.http;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class OkHttpManager {

    /**
     * volatile so the double-checked locking in initClient publishes a fully constructed manager
     * to other threads.
     */
    private static volatile OkHttpManager instance;
    private OkHttpClient okHttpClient;

    private OkHttpManager(OkHttpClient okHttpClient) {
        AppMethodBeat.i(40418);
        // A null client, as getInstance passes, falls back to a default OkHttpClient with OkHttp's
        // stock timeouts.
        if (okHttpClient == null) {
            this.okHttpClient = new OkHttpClient();
        } else {
            this.okHttpClient = okHttpClient;
        }
        AppMethodBeat.o(40418);
    }

    public static OkHttpManager initClient(OkHttpClient okHttpClient) {
        AppMethodBeat.i(40430);
        // Once instance is set the argument is ignored, so a client passed after the first call
        // never takes effect.
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager(okHttpClient);
                }
            }
        }
        OkHttpManager manager = instance;
        AppMethodBeat.o(40430);
        return manager;
    }

    public static OkHttpManager getInstance() {
        AppMethodBeat.i(40434);
        OkHttpManager manager = initClient(null);
        AppMethodBeat.o(40434);
        return manager;
    }

    public void get(Context context, String url, Map<String, String> headers, Map<String, String> params, NetResultCallback callback) {
        AppMethodBeat.i(40458);
        // GET carries no body, so parameters travel in the query string.
        url = encodeUrlWithData(url, params);

        Request.Builder builder = new Request.Builder()
                .url(url);
        // This tag is what cancelRequest compares against to find this context's calls.
        if (context != null) {
            builder.tag(Utils.getContextUniqueKey(context));
        }
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.build();
        if (context != null) {
            request.tag(context.getClass());
        }
        execute(request, callback);
        AppMethodBeat.o(40458);
    }

    public static String encodeUrlWithData(String url, Map<String, String> params) {
        AppMethodBeat.i(40483);
        if (params == null) {//params可能传null
            AppMethodBeat.o(40483);
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // '?' is added only when the URL has none, so an existing query string is extended rather
        // than restarted.
        if (sb.indexOf("?") < 0)
            sb.append('?');

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Pairs with a null or empty key or value are dropped entirely.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
                continue;
            sb.append('&');
            try {
                sb.append(URLEncoder.encode(key, "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by the JVM, so this branch is not expected to run.
                e.printStackTrace();
            }
        }

        String encodeUrl;
        // This turns the first "?&" back into "?". If every pair was skipped, the URL keeps a
        // trailing '?'.
        encodeUrl = sb.toString().replace("?&", "?");
        AppMethodBeat.o(40483);
        return encodeUrl;
    }

    public void post(Context context, String url, Map<String, String> headers, Map<String, String> params, NetResultCallback callback) {
        AppMethodBeat.i(40497);
        FormBody.Builder fBuilder = new FormBody.Builder();
        // params must be non-null; entries with a null or empty value are left out of the form.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                fBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        postExecute(url, headers, fBuilder.build(), context, callback);
        AppMethodBeat.o(40497);
    }

    public void post(Context context, String url, Map<String, String> headers, JSONObject json, NetResultCallback callback) {
        AppMethodBeat.i(40506);
        RequestBody body = json == null ? null : RequestBody.create(MediaType.get("application/json; charset=utf-8"), json.toString());
        postExecute(url, headers, body, context, callback);
        AppMethodBeat.o(40506);
    }

    public void postFile(Context context, String url, File file, NetResultCallback callback) {
        AppMethodBeat.i(40510);
        String fileName = URLEncoder.encode(file.getName());
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", URLEncoder.encode(fileName), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
        // Uploads are sent without custom headers.
        postExecute(url, null, body, context, callback);
        AppMethodBeat.o(40510);
    }


    /**
     * Shared by every POST variant. It tags the request by context and adds headers just as get
     * does, then hands off to execute.
     */
    private void postExecute(String url, Map<String, String> headers, RequestBody body, Context context, NetResultCallback callback) {
        AppMethodBeat.i(40524);
        Request.Builder builder = new Request.Builder()
                .url(url);
        if (context != null) {
            builder.tag(Utils.getContextUniqueKey(context));
        }
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.post(body).build();
        execute(request, callback);
        AppMethodBeat.o(40524);
    }

    public void execute(Request request, final NetResultCallback callback) {
        AppMethodBeat.i(40528);
        // enqueue returns at once. Both callback methods below run later on an OkHttp dispatcher
        // thread, not the caller's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppMethodBeat.i(40187);
                callback.onFail(e);
                AppMethodBeat.o(40187);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AppMethodBeat.i(40194);
                try {
                    // parse runs first. If it throws (I/O error, non-200 in Gson2ModelCallback,
                    // bad JSON), onSuccess is skipped and onFail receives the exception. An
                    // exception thrown inside onSuccess also ends up in onFail.
                    callback.onSuccess(callback.parse(response));
                } catch (Exception e) {
                    callback.onFail(e);
                }
                AppMethodBeat.o(40194);
            }
        });
        AppMethodBeat.o(40528);
    }

    /**
     * A cancelled call that has not yet delivered a response reports through onFailure, so the
     * callback's onFail runs.
     */
    public void cancelRequest(Context context) {
        AppMethodBeat.i(40536);
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {  //所有排队中的
            if (Utils.getContextUniqueKey(context).equals(call.request().tag())) {
                call.cancel();
            }
        }

        // A call moves from the queued list to the running list once the dispatcher has capacity,
        // so both lists must be scanned to catch every matching call.
        for (Call call : okHttpClient.dispatcher().runningCalls()) {  //所有请求中的
            if (Utils.getContextUniqueKey(context).equals(call.request().tag())) {
                call.cancel();
            }
        }
        AppMethodBeat.o(40536);
    }

}
