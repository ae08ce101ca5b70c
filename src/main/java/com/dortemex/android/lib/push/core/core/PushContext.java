/*
 * Picks one push platform at init and forwards every later command and received event through it.
 * init loads each known client class by reflection, skipping classes that are not on the
 * classpath, sorts the candidates with PushPlatformClientModelComparator, and initializes the
 * first one the register listener accepts. Register, alias and tag calls go to that client and do
 * nothing while none is chosen. Notifications, messages and command results are passed on to the
 * receiver listener given to init. All state lives in one shared instance, so a second init
 * replaces both the listener and the choice.
 */
package com.dortemex.android.lib.push.core.core;

import android.content.Context;

import com.dortemex.android.lib.push.core.entity.PushCommand;
import com.dortemex.android.lib.push.core.entity.PushMessage;
import com.dortemex.android.lib.push.core.log.LogPush;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @说明：推送上下文，选择推送平台并驱动其客户端，把结果和消息转给接收监听
 */
public class PushContext implements IPushReceiver {

    /**
     * 平台编码、名称和客户端类；不在类路径上的平台不参与选择
     */
    private static final Object[][] PLATFORMS = {
            {PlatFormCode.HUA_WEI_PLAT_CODE, "huawei", "com.dortemex.android.lib.push.huawei.HuaWeiPushClient"},
            {PlatFormCode.XIAO_MI_PLAT_CODE, "xiaomi", "com.dortemex.android.lib.push.xiaomi.XiaoMiPushClient"},
    };

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static final PushContext INSTANCE = new PushContext();

    private Context mContext;
    private PushReceiverListener mReceiverListener;
    private IPushClient mClient;
    private String mPlatformName;

    public static PushContext getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, PushRegisterListener registerListener, PushReceiverListener receiverListener) {
        // Only the application context is kept, so the singleton does not hold an Activity.
        mContext = context.getApplicationContext();
        mReceiverListener = receiverListener;
        // Cleared first, so a re-init that finds no accepted platform leaves no client from the
        // earlier call.
        mClient = null;
        mPlatformName = null;
        List<PushPlatformClientModel> models = new ArrayList<>();
        for (Object[] platform : PLATFORMS) {
            try {
                // Class.forName fails for a platform whose module is absent, and that error is
                // logged and the platform skipped; newInstance needs a public no-argument
                // constructor.
                IPushClient client = (IPushClient) Class.forName((String) platform[2]).newInstance();
                models.add(new PushPlatformClientModel((Integer) platform[0], (String) platform[1], client));
            } catch (Exception e) {
                LogPush.e("PushContext no client " + platform[2] + ": " + e);
            }
        }
        Collections.sort(models, new PushPlatformClientModelComparator());
        for (PushPlatformClientModel model : models) {
            // A null register listener accepts the first platform in sorted order; a listener that
            // returns false for every platform leaves mClient null.
            if (registerListener == null || registerListener.onRegisterPush(model.getPlatformCode(), model.getPlatformName())) {
                model.getClient().init(mContext);
                mClient = model.getClient();
                mPlatformName = model.getPlatformName();
                return;
            }
        }
    }

    public void register() {
        // The field is read once into a local, so the null check and the call see the same client
        // even if init replaces it on another thread.
        IPushClient client = mClient;
        if (client != null) {
            client.register();
        }
    }

    public void unRegister() {
        IPushClient client = mClient;
        if (client != null) {
            client.unRegister();
        }
    }

    public void bindAlias(String alias) {
        IPushClient client = mClient;
        if (client != null) {
            client.bindAlias(alias);
        }
    }

    public void unBindAlias(String alias) {
        IPushClient client = mClient;
        if (client != null) {
            client.unBindAlias(alias);
        }
    }

    public void addTag(String tag) {
        IPushClient client = mClient;
        if (client != null) {
            client.addTag(tag);
        }
    }

    public void deleteTag(String tag) {
        IPushClient client = mClient;
        if (client != null) {
            client.deleteTag(tag);
        }
    }

    public String getPlatformName() {
        return mPlatformName;
    }

    @Override
    public void onReceiveNotification(Context context, PushMessage msg) {
        PushReceiverListener listener = mReceiverListener;
        if (listener != null) {
            listener.onReceiveNotification(context, msg);
        }
    }

    @Override
    public void onClickReceiveNotification(Context context, PushMessage msg) {
        PushReceiverListener listener = mReceiverListener;
        if (listener != null) {
            listener.onClickReceiveNotification(context, msg);
        }
    }

    @Override
    public void onReceiveMessage(Context context, PushMessage msg) {
        PushReceiverListener listener = mReceiverListener;
        if (listener != null) {
            listener.onReceiveMessage(context, msg);
        }
    }

    @Override
    public void onCommandResult(Context context, PushCommand response) {
        PushReceiverListener listener = mReceiverListener;
        if (listener != null) {
            listener.onCommandResult(context, response);
        }
    }
}
