/*
 * Uploads the device's push registration to the server. It sends the push token, the device id,
 * the upper-cased push platform name, a fixed 1, and the current longitude and latitude. Failures
 * are ignored, and a response code other than success is shown to the user.
 */
package com.dortemex.usedcar.auction.core.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dortemex.android.lib.push.core.TuhuPushManager;
import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.HttpParamsUtil;
import com.dortemex.usedcar.auction.core.http.NetResult;

/**
 * Push 推送的工具类
 */
public class PushUtils {

    public static void pushToken() {

        // Coordinates are read from LocationUtils at call time, so calling before a fix is stored
        // sends 0.0 for both. Longitude is passed before latitude.
        HttpHelperEx.post("/dealer/push/saveDealerAppToken",
            HttpParamsUtil.pushTokenParams(UsedCarApplication.getInstance().getPushToken(), UIUtils.getDeviceId(UsedCarApplication.getInstance().getApplicationContext()),
                TuhuPushManager.getPushPlatFormName().toUpperCase(), 1,
                LocationUtils.getInstance().getLon(), LocationUtils.getInstance().getLat()
            ), new Gson2ModelCallback<NetResult>() {
                @Override
                public void onFail(Throwable throwable) {

                }

                @Override
                public void onSuccess(NetResult response) {
                    // Any response code other than "SUCCESS" shows the server message to the user
                    // as a long toast, on the main thread (this callback runs on an OkHttp thread).
                    if (!"SUCCESS".equals(response.getCode())) {
                        new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(UsedCarApplication.getInstance().getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show());
                    }
                }
            }
        );
    }

}
