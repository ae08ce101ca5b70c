/*
 * Stand-in for Huawei HMS's com.huawei.hms.push.HmsMessageService (not served by any registry).
 * The push service reaches the app's subclass, the service the manifest declares for
 * ACTION_MESSAGING_EVENT, by direct dispatch: the class is created with the application as its
 * context, then onCreate, the callback, onDestroy. deliver(Context, RemoteMessage) is that entry
 * for a downstream message (the side of the push server, e.g. a test); HmsInstanceId uses
 * deliverNewToken for a newly made token.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

public class HmsMessageService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";

    public static void deliver(Context context, final RemoteMessage message) {
        dispatch(context, new Callback() {
            @Override
            public void call(HmsMessageService service) {
                service.onMessageReceived(message);
            }
        });
    }

    public static void deliverNewToken(Context context, final String token) {
        dispatch(context, new Callback() {
            @Override
            public void call(HmsMessageService service) {
                service.onNewToken(token);
            }
        });
    }

    private interface Callback {
        void call(HmsMessageService service);
    }

    private static void dispatch(Context context, Callback callback) {
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            Log.e("HmsMessageService", "no service for " + ACTION_MESSAGING_EVENT);
            return;
        }
        try {
            // The first matching service is built by reflection rather than started by Android, so
            // onStartCommand never runs and the callback runs on the calling thread.
            HmsMessageService service = (HmsMessageService) Class.forName(services.get(0).serviceInfo.name).newInstance();
            service.attachBaseContext(context.getApplicationContext());
            service.onCreate();
            callback.call(service);
            service.onDestroy();
        } catch (ReflectiveOperationException e) {
            Log.e("HmsMessageService", "cannot create " + services.get(0).serviceInfo.name, e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onTokenError(Exception e) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception e) {
    }
}
