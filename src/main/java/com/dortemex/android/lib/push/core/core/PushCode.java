package com.dortemex.android.lib.push.core.core;

/**
 * @返回结果:RESULT_OK=200; RESULT_ERROR=400
 * @说明：推送Action 操作及回调操作事件编码
 */
public interface PushCode {
    /**
     * Status codes, separate from the 2021-2027 operation type codes below.
     */
    public static final int RESULT_OK = 200;
    public static final int RESULT_ERROR = 400;
    /**
     * Description: 注册
     */
    public static final int TYPE_REGISTER = 2021;
    /**
     * Description: 注销
     */
    public static final int TYPE_UNREGISTER = 2022;
    /**
     * Description: 添加标签
     */
    public static final int TYPE_ADD_TAG = 2023;
    /**
     * Description: 删除标签
     */
    public static final int TYPE_DEL_TAG = 2024;
    /**
     * Description: 绑定账号
     */
    public static final int TYPE_BIND_ALIAS = 2025;
    /**
     * Description: 解绑账号
     */
    public static final int TYPE_UNBIND_ALIAS = 2026;

    /**
     * Description: 添加或删除标签
     */
    public static final int TYPE_AND_OR_DEL_TAG = 2027;



}
