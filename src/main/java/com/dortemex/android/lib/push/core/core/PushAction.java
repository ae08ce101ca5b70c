/*
 * Broadcast action strings for four push events: notification received, notification clicked,
 * plain message received and command result.
 */
package com.dortemex.android.lib.push.core.core;

/**
 * Each action matches one IPushReceiver callback.
 */
public interface PushAction {
    /**
     * Description:接收到通知栏消息时的广播
     */
    public static final String ACTION_RECEIVE_NOTIFICATION = "cn.tuhu.push.ACTION_RECEIVE_NOTIFICATION";
    /**
     * Description:用户点击通知栏消息时广播
     */
    public static final String ACTION_RECEIVE_NOTIFICATION_CLICK = "cn.tuhu.push.ACTION_RECEIVE_NOTIFICATION_CLICK";
    /**
     * Description:接收到普通消息时的广播
     */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.tuhu.push.ACTION_RECEIVE_MESSAGE";
    /**
     * Description:指令执行结果的广播
     */
    public static final String ACTION_RECEIVE_COMMAND_RESULT = "cn.tuhu.push.ACTION_RECEIVE_COMMAND_RESULT";


}
