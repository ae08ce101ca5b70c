package com.dortemex.android.lib.push.core.core;

/**
 * @说明：推送注册回调
 */
public interface PushRegisterListener {
    /**
     * 注册回调
     * @param resultCode 平台编码
     * @param token 设备token
     */
    public boolean onRegisterPush(int resultCode, String token);

}
