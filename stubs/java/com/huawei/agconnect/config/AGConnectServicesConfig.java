/*
 * Stand-in for Huawei AGConnect's com.huawei.agconnect.config.AGConnectServicesConfig (not served
 * by any registry): reads assets/agconnect-services.json; getString("client/app_id") walks the
 * JSON objects along the path and answers null where it ends.
 */
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public abstract class AGConnectServicesConfig {

    public static AGConnectServicesConfig fromContext(Context context) {
        final JSONObject json;
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            json = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("agconnect-services.json: " + e, e);
        }
        return new AGConnectServicesConfig() {
            @Override
            public String getString(String path) {
                JSONObject node = json;
                String[] keys = path.split("/");
                for (int i = 0; i < keys.length - 1 && node != null; i++) {
                    node = node.optJSONObject(keys[i]);
                }
                return node == null ? null : node.optString(keys[keys.length - 1], null);
            }
        };
    }

    public abstract String getString(String path);
}
