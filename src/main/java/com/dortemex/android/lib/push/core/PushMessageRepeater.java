/*
 * Hands vendor push callbacks to the shared PushContext singleton. Each public method wraps its
 * arguments in a PushMessage or PushCommand entity and passes it, with the caller's Context, to
 * the matching PushContext callback. Vendor receivers therefore never touch the singleton
 * directly.
 */
package com.dortemex.android.lib.push.core;

import android.content.Context;
import android.os.Parcelable;

import com.dortemex.android.lib.push.core.core.PushContext;
import com.dortemex.android.lib.push.core.entity.PushCommand;
import com.dortemex.android.lib.push.core.entity.PushMessage;

import java.util.Map;

public class PushMessageRepeater {

    @Deprecated
    private static void transmit(Context context, String action, Parcelable p) {
    }

    /**
     * Handles an arriving notification; transmitNotificationClick builds an identical PushMessage
     * and differs only in calling onClickReceiveNotification.
     */
    public static void transmitNotification(Context context, int platformCode, String platformName, String msg, Map<String, String> extras) {

        PushContext.getInstance().onReceiveNotification(context,new PushMessage(platformCode, platformName, msg, extras));


    }

    public static void transmitNotificationClick(Context context, int platformCode, String platformName, String msg, Map<String, String> extras) {

        PushContext.getInstance().onClickReceiveNotification(context,new PushMessage(platformCode, platformName, msg, extras));
    }

    /**
     * Routes to onReceiveMessage, the IPushReceiver path for plain messages that have no
     * notification bar entry.
     */
    public static void transmitMessage(Context context, int platformCode, String platformName, String msg, Map<String, String> extras) {
        PushContext.getInstance().onReceiveMessage(context,new PushMessage(platformCode, platformName, msg, extras));

    }

    /**
     * 转发指令执行结果
     */
    public static void transmitCommandResult(Context context, int cmdResultCode, int cmd_echo, String content, String reason,String platformName) {
        PushContext.getInstance().onCommandResult(context,new PushCommand(cmdResultCode, cmd_echo, content, reason, platformName));

    }


}
