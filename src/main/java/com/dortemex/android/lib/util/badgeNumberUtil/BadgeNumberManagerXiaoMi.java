/*
 * Attaches a badge count to a Notification by reflection: it reads the notification's
 * extraNotification field and calls setMessageCount on that object with the number. Any failure
 * along the way is caught and printed, and the notification is left unchanged.
 */
package com.dortemex.android.lib.util.badgeNumberUtil;

import android.app.Notification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @Description: 小米桌面角标，随通知一起下发（MIUI 的 notification.extraNotification）
 */
public class BadgeNumberManagerXiaoMi {

    public static void setBadgeNumber(Notification notification, int number) {
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, number);
        } catch (Exception e) {
            // 非 MIUI 系统没有 extraNotification
            e.printStackTrace();
        }
    }
}
