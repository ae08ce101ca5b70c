/*
 * Stand-in for Huawei HMS's com.huawei.hms.push.RemoteMessage (not served by any registry): a
 * downstream message with a data payload (JSON text, "" when none) and an optional notification.
 */
package com.huawei.hms.push;

public class RemoteMessage {

    private final String data;
    private final Notification notification;

    public RemoteMessage(String data, String notificationBody) {
        this.data = data == null ? "" : data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public String getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
