package com.dortemex.android.lib.push.core.core;

import android.content.Context;

import com.dortemex.android.lib.push.core.entity.PushCommand;
import com.dortemex.android.lib.push.core.entity.PushMessage;

/**
 * @说明：推送结果返回接口
 */
public interface IPushReceiver {

    /**
     * 获取推送消息
     */
    void onReceiveNotification(Context context, PushMessage msg);

    /**
     * 响应点击推送消息
     */
    void onClickReceiveNotification(Context context, PushMessage msg);

    /**
     * 接收普通消息，没有通知栏
     */
    void onReceiveMessage(Context context, PushMessage msg);

    /**
     * 接口指令执行结果
     */
    public void onCommandResult(Context context, PushCommand response);


}
