/*
 * Sends the two app version requests as POSTs through HttpHelperEx. The caller's callback goes
 * straight to the HTTP layer, so responses are parsed there and not here. checkVersion sends an
 * empty JSON body, and queryVersion sends the given version string under the "version" key.
 */
package com.dortemex.usedcar.auction.feature.main.data;

import com.dortemex.framework.http.NetResultCallback;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.NetResult;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionDataSource {

    public void checkVersion(NetResultCallback<NetResult> callback) {
        HttpHelperEx.post("/usedcar/getNewestAppVersion", new JSONObject(), callback);
    }

    public void queryVersion(String version, NetResultCallback<NetResult> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelperEx.post("/usedcar/getAppVersion", params, callback);
    }
}
