/*
 * Connects the shared push-client interface to HMS Push Kit, and every operation reports back
 * through PushMessageRepeater.transmitCommandResult with code 200 on success or 400 on failure.
 * init must run first, because every other method reads the stored Context. register, unRegister,
 * addTag and deleteTag hand their HMS calls to ThreadPoolManager, so results arrive asynchronously
 * on other threads. PushCache holds the state shared with the rest of the library: the current
 * token and an alias-bound flag. The HMS token is also cached and reported by HuaWeiPushService
 * when HMS pushes a new one.
 */
package com.dortemex.android.lib.push.huawei;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.push.core.PushMessageRepeater;
import com.dortemex.android.lib.push.core.cache.PushCache;
import com.dortemex.android.lib.push.core.core.IPushClient;
import com.dortemex.android.lib.push.core.log.LogPush;
import com.dortemex.android.lib.push.core.util.ThreadPoolManager;

public class HuaWeiPushClient implements IPushClient {

    private final static String TAG = "HuaWeiPushClient";
    /**
     * Set only by init; every other method passes it to PushCache, HMS and PushMessageRepeater.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void register() {
        AppMethodBeat.i(37436);
        // The token request runs on a pool thread, so register returns before any result is
        // reported.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(37334);
                try {
                    // read from agconnect-services.json
                    String appId = AGConnectServicesConfig.fromContext(mContext).getString("client/app_id");
                    String tk = HmsInstanceId.getInstance(mContext).getToken(appId, "HCM");
                    // An empty token is neither cached nor reported, so the caller hears nothing
                    // in that case; a token may instead arrive later through
                    // HuaWeiPushService.onNewToken.
                    if (!TextUtils.isEmpty(tk)) {
                        LogPush.i("HuaWeiPushClient" + "get token:" + tk);
                        PushCache.putToken(mContext, tk);
                        // The token goes to PushCache first, then it is sent as the data argument
                        // of command 2021 with code 200.
                        PushMessageRepeater.transmitCommandResult(mContext,
                                2021,
                                200,
                                tk,
                                null,
                                null);
                    }
                } catch (Exception e) {
                    LogPush.e("HuaWeiPushClient" + " gconnect-services.json getToken failed, " + e);
                    // Any exception, from the config lookup or from getToken, is reported as
                    // command 2021 with code 400 and the exception message.
                    PushMessageRepeater.transmitCommandResult(mContext,
                            2021,
                            400,
                            null,
                            null,
                            e.getMessage());
                }
                AppMethodBeat.o(37334);
            }
        });
        AppMethodBeat.o(37436);
    }

    @Override
    public void unRegister() {
        AppMethodBeat.i(37450);
        // Only a cached token triggers deletion; with no cached token the method returns without
        // reporting anything.
        String accessToken = PushCache.getToken(mContext);
        if (!TextUtils.isEmpty(accessToken)) {
            // Clearing the cache before scheduling the task means a repeated unRegister call finds
            // no token and does nothing.
            PushCache.delToken(mContext);
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(37355);
                    String appId;
                    try {
                        appId = AGConnectServicesConfig.fromContext(mContext).getString("client/app_id");
                        HmsInstanceId.getInstance(mContext).deleteToken(appId, "HCM");
                        PushCache.delToken(mContext);
                        PushMessageRepeater.transmitCommandResult(mContext,
                                2022,
                                200,
                                null,
                                null,
                                null);
                        Log.i(TAG, "deleteToken success.");
                    } catch (ApiException e) {
                        PushMessageRepeater.transmitCommandResult(mContext,
                                2022,
                                400,
                                null,
                                null,
                                e.getMessage());
                        Log.e(TAG, "deleteToken failed." + e);
                    }

                    AppMethodBeat.o(37355);
                }
            });
        }
        AppMethodBeat.o(37450);
    }

    @Override
    public void bindAlias(String s) {
        AppMethodBeat.i(37457);
        // Records only the bound flag in PushCache; no HMS call is made and no command result is
        // sent.
        PushCache.putIsBindAlias(mContext, true);
        AppMethodBeat.o(37457);
    }

    @Override
    public void unBindAlias(String s) {
        AppMethodBeat.i(37463);
        PushCache.putIsBindAlias(mContext, false);
        AppMethodBeat.o(37463);
    }

    @Override
    public void addTag(final String tag) {
        AppMethodBeat.i(37471);
        ThreadPoolManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                AppMethodBeat.i(37392);
                try {
                    // subscribe returns a Task, and its result is reported from the listener when
                    // the task completes, not when this runnable ends.
                    HmsMessaging.getInstance(mContext).subscribe(tag).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            AppMethodBeat.i(37378);
                            if (task.isSuccessful()) {
                                commandResult(2023, 200, null);
                                LogPush.i("HuaWeiPushClient" + "subscribe Complete");
                            } else {
                                // A failed task is reported as 2023 with code 400, using the
                                // message of the task's exception.
                                commandResult(2023, 400, task.getException().getMessage());
                                LogPush.e("HuaWeiPushClient" + "subscribe failed: ret=" + task.getException().getMessage());
                            }
                            AppMethodBeat.o(37378);
                        }
                    });
                } catch (Exception e) {
                    LogPush.e("HuaWeiPushClient" + "subscribe failed: exception=" + e.getMessage());
                    commandResult(2023, 400, e.getMessage());
                }
                AppMethodBeat.o(37392);
            }
        });
        AppMethodBeat.o(37471);
    }

    @Override
    public void deleteTag(final String tag) {
        AppMethodBeat.i(37478);
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(37424);
                try {
                    HmsMessaging.getInstance(mContext).unsubscribe(tag)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    AppMethodBeat.i(37405);
                                    if (task.isSuccessful()) {
                                        commandResult(2024, 200, null);
                                        LogPush.i("HuaWeiPushClient" + "unsubscribe Complete");
                                    } else {
                                        // A failed unsubscribe is reported as 2024 with code 400,
                                        // mirroring the 2023 result from addTag.
                                        commandResult(2024, 400, task.getException().getMessage());
                                        LogPush.e("HuaWeiPushClient" + "unsubscribe failed: ret=" + task.getException().getMessage());
                                    }
                                    AppMethodBeat.o(37405);
                                }
                            });
                } catch (Exception e) {
                    LogPush.e("HuaWeiPushClient" + "unsubscribe failed: exception=" + e.getMessage());
                    commandResult(2024, 400, e.getMessage());
                }
                AppMethodBeat.o(37424);
            }
        });
        AppMethodBeat.o(37478);
    }

    /**
     * Shared by addTag and deleteTag; it always sends null for both data arguments, so only the
     * command, code and message carry information.
     */
    private void commandResult(int command, int code, String msg) {
        AppMethodBeat.i(37484);
        PushMessageRepeater.transmitCommandResult(mContext,
                command,
                code,
                null,
                null,
                msg);
        AppMethodBeat.o(37484);
    }
}
