/*
 * Abstract base joining BroadcastReceiver with IPushReceiver: subclasses supply the IPushReceiver
 * callbacks, while any broadcast delivered to onReceive is accepted and ignored.
 */
package com.dortemex.android.lib.push.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortemex.android.lib.push.core.core.IPushReceiver;

/**
 * @说明：推送广播接收器基类；PushMessageRepeater 直接回调 PushContext，不发送这些广播
 */
public abstract class BasePushReceiver extends BroadcastReceiver implements IPushReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
