/*
 * Builds a notification and applies a launcher badge count to it. backProcessSendNotification
 * first checks whether notifications are enabled, then calls sendNotification with an empty title
 * and text, icon 0 and the count. sendNotification wraps an empty Intent in a PendingIntent with
 * analytics hooks around it, makes sure the "thChannel" channel exists on API 26+, builds the
 * notification and passes it to setMark. setMark routes Xiaomi devices to BadgeNumberManagerXiaoMi
 * and all others to BadgeNumberManager.
 */
package com.dortemex.android.lib.util.badgeNumberUtil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * @Description: 用于发通知的工具
 */
public class SendNotificationUtil {
    /**
     * 原功能放入消息的功能, 后台通知
     */
    public static void backProcessSendNotification(Context context, int badgeCount) {
        AppMethodBeat.i(46286);
        // When notifications are off, nothing is built and the badge is not updated.
        if (isNotificationEnabled(context))
            SendNotificationUtil.sendNotification(context, "", "", 0, badgeCount);
        AppMethodBeat.o(46286);
    }

    /**
     * 发消息
     *
     * @param content 内容
     * @param smallIcon 小图标
     * @param summary 摘要
     */
    public static void sendNotification(Context context, String content, String summary,
                                        int smallIcon, int num) {
        AppMethodBeat.i(46293);
        NotificationManager manager = (NotificationManager) context.getSystemService(
            Context.NOTIFICATION_SERVICE);//获取通知对象
        Intent intent = new Intent();//创建意图
        // The analytics SDK gets the same arguments before the PendingIntent is created and again,
        // together with the result, afterwards.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Channels exist only from API 26. Creating one with an existing id does not change its
        // importance, so repeated calls are harmless, and the builder's channel id is ignored on
        // older levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel("thChannel", "通知", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(notificationChannel);
        }
        //创建通知对象
        Notification notification = new NotificationCompat.Builder(context, "thChannel")
                .setContentTitle(content)
                .setContentText(summary)
                .setSmallIcon(smallIcon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        //设置角标
        setMark(context, notification, num);
        AppMethodBeat.o(46293);
    }

    /**
     * 角标设置
     */
    private static void setMark(Context context, Notification notification, int num) {
        AppMethodBeat.i(46300);
        // The match ignores case, so "xiaomi" and "XIAOMI" both count. The Xiaomi path attaches
        // the count to the notification object, while the other path takes only the Context and
        // the count.
        if (Build.MANUFACTURER.equalsIgnoreCase(MobileBrand.XIAOMI)) {
            BadgeNumberManagerXiaoMi.setBadgeNumber(notification, num);
        } else {
            BadgeNumberManager.from(context).setBadgeNumber(num);
        }
        AppMethodBeat.o(46300);
    }

    /**
     * 通知是否打开
     */
    private static boolean isNotificationEnabled(Context context) {
        AppMethodBeat.i(46308);
        // Starts as false, so if reading the setting throws, notifications are treated as disabled
        // and the caller does nothing.
        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(46308);
        return isOpened;
    }
}
