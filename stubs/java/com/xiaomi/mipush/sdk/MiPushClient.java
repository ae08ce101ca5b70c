/*
 * Stand-in for the Xiaomi MiPush SDK's com.xiaomi.mipush.sdk.MiPushClient (not served by any
 * registry). registerPush gives the app a registration id (kept in the "mipush" preferences until
 * unregisterPush); alias and topic commands succeed once registered. Every answer goes, as with
 * the SDK, to the app's PushMessageReceiver as a broadcast (see PushMessageReceiver).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collections;
import java.util.UUID;

public abstract class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscibe-topic";

    private static final String KEY_REG_ID = "reg_id";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = prefs(context).getString(KEY_REG_ID, null);
        if (regId == null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            // The id is made here from a random UUID and the clock, and appId and appKey are only
            // checked for being non-empty; the real SDK gets the registration id from the push
            // service instead.
            regId = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
            prefs(context).edit().putString(KEY_REG_ID, regId).apply();
        }
        answer(context, COMMAND_REGISTER, regId, regId == null ? "invalid appId or appKey" : null);
    }

    public static void unregisterPush(Context context) {
        prefs(context).edit().remove(KEY_REG_ID).apply();
    }

    public static void setAlias(Context context, String alias, String category) {
        command(context, COMMAND_SET_ALIAS, alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        command(context, COMMAND_UNSET_ALIAS, alias);
    }

    public static void subscribe(Context context, String topic, String category) {
        command(context, COMMAND_SUBSCRIBE_TOPIC, topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        command(context, COMMAND_UNSUBSCRIBE_TOPIC, topic);
    }

    private static void command(Context context, String command, String argument) {
        boolean registered = prefs(context).getString(KEY_REG_ID, null) != null;
        answer(context, command, argument, registered ? null : "not registered");
    }

    private static void answer(Context context, String command, String argument, String error) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand(command);
        message.setCommandArguments(argument == null ? Collections.<String>emptyList() : Collections.singletonList(argument));
        message.setResultCode(error == null ? 0 : 1);
        message.setReason(error);
        // The answer is broadcast before the call returns, with no round trip to a server, unlike
        // the SDK, which answers only once the push service replies.
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, message));
    }
}
