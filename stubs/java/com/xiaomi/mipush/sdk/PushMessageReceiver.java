/*
 * Stand-in for the Xiaomi MiPush SDK's com.xiaomi.mipush.sdk.PushMessageReceiver (not served by
 * any registry). The push service (here MiPushClient, or a test acting as the push server) sends a
 * broadcast to the receiver the app declares in its manifest:
 *   ACTION_RECEIVE_MESSAGE with EXTRA_COMMAND (MiPushCommandMessage): "register" goes to
 *     onReceiveRegisterResult, then every command to onCommandResult;
 *   ACTION_RECEIVE_MESSAGE with EXTRA_MESSAGE (MiPushMessage): passThrough 1 goes to
 *     onReceivePassThroughMessage; otherwise it is a notification click: the extra "intent_uri"
 *     (an intent: URI) is started, then onNotificationMessageClicked;
 *   ACTION_MESSAGE_ARRIVED with EXTRA_MESSAGE: onNotificationMessageArrived.
 * Callbacks run directly in onReceive.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String EXTRA_MESSAGE = "mipush_message";
    public static final String EXTRA_COMMAND = "mipush_command";

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (command != null) {
            if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
        } else if (message != null && ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (message != null && message.getPassThrough() == 1) {
            onReceivePassThroughMessage(context, message);
        } else if (message != null) {
            String uri = message.getExtra().get("intent_uri");
            if (uri != null) {
                try {
                    context.startActivity(Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    Log.e("MiPush", "intent_uri " + uri + ": " + e);
                }
            }
            onNotificationMessageClicked(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
