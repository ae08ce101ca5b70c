package com.dortemex.android.lib.dt.core.network;

import org.json.JSONObject;

/**
 * Marker type; results arrive through the nested JsonCallback.
 */
public interface HttpCallback {

    /**
     * onResponse gets the parsed body of an HTTP 200 answer, never null; every other outcome goes
     * to onFailure with the HTTP code, or -1 when there was none.
     */
    interface JsonCallback extends HttpCallback {
        /**
         * A 2xx body that is not a JSON object goes to onFailure instead.
         */
        void onResponse(JSONObject response);

        /**
         * msg is the HTTP reason phrase, or the exception message ("null" when the exception had
         * none).
         */
        void onFailure(int code, String msg);
    }
}
