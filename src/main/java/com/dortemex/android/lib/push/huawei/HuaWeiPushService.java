/*
 * Receives HMS Push Kit callbacks in a service. A new token is cached and reported as command 2021
 * with code 200, the same way HuaWeiPushClient.register does. A data payload is forwarded to
 * PushMessageRepeater both as the raw string and as a map parsed from it, while a notification
 * body is only logged.
 */
package com.dortemex.android.lib.push.huawei;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.push.core.PushMessageRepeater;
import com.dortemex.android.lib.push.core.cache.PushCache;
import com.dortemex.android.lib.push.core.log.LogPush;
import com.dortemex.android.lib.push.core.util.StringUtil;

public class HuaWeiPushService extends HmsMessageService {

    private static final String TAG = "HuaWeiPushService";

    @Override
    public void onNewToken(String tk) {
        AppMethodBeat.i(37515);
        // get token
        if (!TextUtils.isEmpty(tk)) {
            PushCache.putToken(this, tk);
            PushMessageRepeater.transmitCommandResult(this,
                    2021,
                    200,
                    tk,
                    null,
                    null);
            LogPush.i(TAG + " onToken :  " + tk);
        }
        super.onNewToken(tk);
        AppMethodBeat.o(37515);
    }

    @Override
    public void onTokenError(Exception e) {
        AppMethodBeat.i(37519);
        // Token errors go only to the superclass; nothing is reported through PushMessageRepeater.
        super.onTokenError(e);
        AppMethodBeat.o(37519);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        AppMethodBeat.i(37537);
        // Determine whether a data message is received.
        super.onMessageReceived(message);
        // A message is forwarded only if its data string is non-empty; the map comes from
        // StringUtil.json2Map on that same string.
        if (message.getData().length() > 0) {
            String msgData = message.getData();
            PushMessageRepeater.transmitMessage(this,
                    0,
                    "",
                    msgData,
                    StringUtil.json2Map(msgData));
            LogPush.i(TAG + "Message data payload: " + message.getData());
        }
        // The notification body is logged here and not passed to PushMessageRepeater.
        if (message.getNotification() != null) {
            LogPush.i(TAG + "Message Notification Body: " + message.getNotification().getBody());
        }
        AppMethodBeat.o(37537);
    }

    @Override
    public void onMessageSent(String s) {

    }

    @Override
    public void onSendError(String s, Exception e) {

    }

}
