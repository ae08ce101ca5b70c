/*
 * Sends one HTTP request with OkHttp on the calling thread and reports the outcome to a
 * JsonCallback. A caller fills a Builder with method, URL and optional params, JSON, files and
 * callback, then calls execute. execute wraps the Builder in a RequestHelper, builds the OkHttp
 * Request from it and blocks until an answer or an error arrives. A 2xx answer whose body parses
 * as a JSON object goes to onResponse, and every other outcome goes to onFailure.
 */
package com.dortemex.android.lib.dt.core.network;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * One synchronous request; callers already run on an HttpTaskManager thread.
 */
public class RequestHelper {

    /**
     * One client serves every request, so OkHttp can reuse its connection pool; connecting times
     * out after 15 s and reading after 30 s.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Builder builder;

    private RequestHelper(Builder builder) {
        this.builder = builder;
    }

    private Request buildRequest() {
        Map<String, String> params = builder.params;
        // GET ignores jsonData, files and multipart; only params are used, as query parameters
        // added to the URL.
        if (builder.method == HttpMethod.GET) {
            HttpUrl.Builder url = HttpUrl.get(builder.url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    url.addQueryParameter(entry.getKey(), value(entry.getValue()));
                }
            }
            return new Request.Builder().url(url.build()).get().build();
        }
        RequestBody body;
        // The POST body is chosen in this order: jsonData wins over everything (params and files
        // are then dropped), then multipart once uploadfile was called, else a url-encoded form,
        // which is empty when there are no params.
        if (builder.jsonData != null) {
            body = RequestBody.create(builder.jsonData, MediaType.get("application/json; charset=utf-8"));
        } else if (builder.multipart) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    multipart.addFormDataPart(entry.getKey(), value(entry.getValue()));
                }
            }
            if (builder.files != null) {
                for (Map.Entry<String, File> entry : builder.files.entrySet()) {
                    File file = entry.getValue();
                    // Each file becomes a part named by its map key, carrying the file's own name
                    // as filename and the generic binary type.
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(file, MediaType.get("application/octet-stream")));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), value(entry.getValue()));
                }
            }
            body = form.build();
        }
        return new Request.Builder().url(builder.url).post(body).build();
    }

    /**
     * Null parameter values are sent as empty strings rather than passed to the OkHttp builders.
     */
    private static String value(String value) {
        return value == null ? "" : value;
    }

    private void execute() {
        HttpCallback.JsonCallback callback = builder.callback;
        JSONObject json = null;
        int code = -1;
        String message;
        // The request is built inside the try, so a malformed URL fails like a network error and
        // gives code -1; try-with-resources closes the response after the body is read.
        try (Response response = CLIENT.newCall(buildRequest()).execute()) {
            code = response.code();
            String body = response.body() != null ? response.body().string() : "";
            message = response.message();
            if (response.isSuccessful()) {
                // A 2xx body that is not a JSON object throws here, and the catch keeps the HTTP
                // code already set, so the callback sees e.g. onFailure(200, parse message).
                json = new JSONObject(body);
            }
        } catch (Exception e) {
            message = String.valueOf(e.getMessage());
        }
        // Without a callback the request is still sent; only its outcome is dropped.
        if (callback == null) {
            return;
        }
        if (json != null) {
            callback.onResponse(json);
        } else {
            // The code stays -1 when no response arrived; the message is the HTTP reason phrase
            // for a non-2xx answer, or the exception text ("null" if it had none).
            callback.onFailure(code, message);
        }
    }

    public static class Builder {
        private final HttpMethod method;
        private final String url;
        private Map<String, String> params;
        private String jsonData;
        private Map<String, File> files;
        private boolean multipart;
        private HttpCallback.JsonCallback callback;

        public Builder(HttpMethod method, String url) {
            this.method = method;
            this.url = url;
        }

        /**
         * GET: the query string; POST: form fields, or multipart fields beside uploadfile.
         */
        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * POST body as application/json.
         */
        public Builder jsonData(String jsonData) {
            this.jsonData = jsonData;
            return this;
        }

        /**
         * Sends the POST as multipart/form-data: the params, then these file parts (the map may be
         * null).
         */
        public Builder uploadfile(Map<String, File> files) {
            this.files = files;
            this.multipart = true;
            return this;
        }

        public Builder callback(HttpCallback.JsonCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Runs synchronously on the caller's thread and returns only after the callback, if any,
         * has been called.
         */
        public void execute() {
            new RequestHelper(this).execute();
        }
    }
}
