/*
 * Adapts IPushClient to the Xiaomi MiPush SDK. Each method forwards to MiPushClient with the
 * context stored by init, so init must be called first.
 */
package com.dortemex.android.lib.push.xiaomi;

import android.content.Context;

import com.dortemex.android.lib.push.core.cache.PushCache;
import com.dortemex.android.lib.push.core.core.IPushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Xiaomi push client: the SDK answers every call through XiaoMiPushReceiver (register result as
 * 2021, alias 2025/2026, topics 2023/2024).
 */
public class XiaoMiPushClient implements IPushClient {

    private static final String MI_APP_ID = "YOUR_MI_APP_ID";
    private static final String MI_APP_KEY = "YOUR_MI_APP_KEY";
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void register() {
        // Registers under the app id and key held in the two constants.
        MiPushClient.registerPush(mContext, MI_APP_ID, MI_APP_KEY);
    }

    @Override
    public void unRegister() {
        // The cached token is deleted before the SDK call, so it is already gone even if
        // unregisterPush throws.
        PushCache.delToken(mContext);
        MiPushClient.unregisterPush(mContext);
    }

    @Override
    public void bindAlias(String alias) {
        // The trailing null is the category argument that the SDK's alias and topic calls take.
        MiPushClient.setAlias(mContext, alias, null);
    }

    @Override
    public void unBindAlias(String alias) {
        MiPushClient.unsetAlias(mContext, alias, null);
    }

    @Override
    public void addTag(String tag) {
        MiPushClient.subscribe(mContext, tag, null);
    }

    @Override
    public void deleteTag(String tag) {
        MiPushClient.unsubscribe(mContext, tag, null);
    }
}
