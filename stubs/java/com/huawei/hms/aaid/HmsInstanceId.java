/*
 * Stand-in for Huawei HMS's com.huawei.hms.aaid.HmsInstanceId (not served by any registry):
 * the device's push token for an app id is made once and kept in the "hms_instance" preferences
 * until deleteToken. A newly made token comes, as the SDK may send it, through the app's
 * HmsMessageService.onNewToken (on the main thread) while getToken answers ""; a kept one is
 * getToken's answer. An empty app id or scope fails.
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessageService;

import java.util.UUID;

public class HmsInstanceId {

    private final Context context;
    private final SharedPreferences prefs;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
        prefs = context.getSharedPreferences("hms_instance", Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        check(appId, scope);
        String key = appId + "/" + scope;
        String token = prefs.getString(key, null);
        if (token == null) {
            final String newToken = "0" + UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, newToken).apply();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    HmsMessageService.deliverNewToken(context, newToken);
                }
            });
            // A new token is answered with "" and sent only to onNewToken, whereas the HMS SDK on
            // newer EMUI versions returns it from getToken itself.
            return "";
        }
        return token;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        check(appId, scope);
        prefs.edit().remove(appId + "/" + scope).apply();
    }

    private static void check(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope)) {
            throw new ApiException("app id or scope is empty");
        }
    }
}
