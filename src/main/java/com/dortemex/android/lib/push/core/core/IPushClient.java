/*
 * Operations a push platform client provides: initialise with a Context, register or unregister,
 * bind or unbind an alias, and add or delete tags.
 */
package com.dortemex.android.lib.push.core.core;

import android.content.Context;

/**
 * @说明：推送客户端接口
 */
public interface IPushClient {

    void init(Context context);

    /**
     * 注册推送
     */
    void register();

    /**
     * 注销推送，不再接受推送消息
     */
    void unRegister();

    /**
     * 绑定账号
     */
    void bindAlias(String alias);

    void unBindAlias(String alias);

    /**
     * 添加标签
     */
    void addTag(String tag);

    void deleteTag(String tag);


}
