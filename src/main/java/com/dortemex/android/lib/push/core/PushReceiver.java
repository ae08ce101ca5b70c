/*
 * A deprecated receiver that only logs each callback through LogPush.i, serialising messages with
 * toJsonString. It dispatches nothing further and keeps no state.
 */
package com.dortemex.android.lib.push.core;

import android.content.Context;

import com.dortemex.android.lib.push.core.entity.PushCommand;
import com.dortemex.android.lib.push.core.entity.PushMessage;
import com.dortemex.android.lib.push.core.log.LogPush;
import com.dortemex.android.lib.push.core.receiver.BasePushReceiver;

/**
 * @说明：通知接收器
 */
@Deprecated
public class PushReceiver extends BasePushReceiver {

    @Override
    public void onReceiveNotification(Context context, PushMessage pushBody) {
        LogPush.i("PushReceiver onReceiveNotification:  " + pushBody.toJsonString());


    }

    @Override
    public void onClickReceiveNotification(Context context, PushMessage pushBody) {
        LogPush.i("PushReceiver onClickReceiveNotification:  " + pushBody.toJsonString());


    }

    @Override
    public void onReceiveMessage(Context context, PushMessage pushBody) {
        LogPush.i("PushReceiver onReceiveMessage:  " + pushBody.toJsonString());

    }

    @Override
    public void onCommandResult(Context context, PushCommand pushCommandBody) {
        // Uses toString rather than toJsonString, so the log text for command results depends on
        // PushCommand's toString.
        LogPush.i("PushReceiver onCommandResult:  " + pushCommandBody.toString());


    }
}
