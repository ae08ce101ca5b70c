/*
 * A static facade over the PushContext singleton. init hands a registration listener and a
 * receiver listener to PushContext, and every other method forwards its call unchanged through
 * PushContext.getInstance(), so each one acts on whatever state init set up there. One init
 * overload supplies a default registration listener whose choice depends on the ROM type reported
 * by PhoneRomUtil.
 */
package com.dortemex.android.lib.push.core;

import android.content.Context;
import android.text.TextUtils;

import com.dortemex.android.lib.push.core.cache.PushCache;
import com.dortemex.android.lib.push.core.core.PlatFormCode;
import com.dortemex.android.lib.push.core.core.PushCode;
import com.dortemex.android.lib.push.core.core.PushContext;
import com.dortemex.android.lib.push.core.core.PushReceiverListener;
import com.dortemex.android.lib.push.core.core.PushRegisterListener;
import com.dortemex.android.lib.push.core.log.LogPush;
import com.dortemex.android.lib.push.core.util.PhoneRomUtil;

/**
 * @说明：推送管理器
 */
public class TuhuPushManager implements PushCode {

    /**
     * These platform names are compared with PushContext's platform name; isHuaWei accepts either
     * of the two Huawei values.
     */
    private static final String PUSHPLAT_XM = "xiaomi";
    private static final String PUSHPLAT_HW = "huawei";
    private static final String PUSHPLAT_HW_PRE = "huaweipro";
    private static final String PUSHPLAT_OP = "oppo";

    public static void init(Context context, PushRegisterListener registerListener) {
        // Passes null as the receiver listener.
        init(context,registerListener,null);
    }

    public static void init(final Context context, PushReceiverListener receiverListener) {
        // The default listener returns true to accept a registration. On system type 2 it accepts
        // only the Huawei code, on type 3 the OPPO code if the cached OPPO flag is set, and on any
        // type the Xiaomi code. Example: system 3, resultCode 102, flag false; this fails the OPPO
        // check, 102 is not 100, so it returns false.
        init(context, new PushRegisterListener() {
            @Override
            public boolean onRegisterPush(int resultCode, String msg) {
                if (PhoneRomUtil.getSystem() == 2) {
                    if (resultCode == PlatFormCode.HUA_WEI_PLAT_CODE) {
                        LogPush.i("PUSH:  华为" + msg);
                        return true;

                    }
                }else if(PhoneRomUtil.getSystem() == 3){
                    if (resultCode == PlatFormCode.OPPO_PLAT_CODE && PushCache.getIsSupportOppoPus(context)) {
                        LogPush.i("PUSH: oppo");
                        return true;
                    }
                }


                if (resultCode == PlatFormCode.XIAO_MI_PLAT_CODE) {
                    LogPush.i("PUSH: 小米");
                    return true;
                }
                return false;
            }
        },receiverListener);
    }



    public static void init(Context context, PushRegisterListener registerListener, PushReceiverListener receiverListener) {
        PushContext.getInstance().init(context,registerListener,receiverListener);

    }


    /**
     * 注册推送
     */
    public static void register() {
        PushContext.getInstance().register();
    }

    /**
     * 注销推送，不再接受推送消息
     */
    public static void unRegister() {

        PushContext.getInstance().unRegister();
    }

    /**
     * 绑定账号
     */
    public static void bindAlias(String alias) {

        PushContext.getInstance().bindAlias(alias);
    }

    /**
     *解绑账号
     */
    public static void unBindAlias(String alias) {

        PushContext.getInstance().unBindAlias(alias);
    }

    /**
     * 添加标签
     */
    public static void addTag(String tag) {
        PushContext.getInstance().addTag(tag);

    }

    public static void deleteTag(String tag) {
        PushContext.getInstance().deleteTag(tag);

    }

    /**
     * 获取推送平台名称
     */
    public static String getPushPlatFormName(){
        return PushContext.getInstance().getPlatformName();
    }

    /**
     * TextUtils.equals treats a null name as matching neither constant, so isHuaWei is false
     * before any platform name is known.
     */
    public static boolean isHuaWei(){
        return TextUtils.equals(getPushPlatFormName(),PUSHPLAT_HW)||TextUtils.equals(getPushPlatFormName(),PUSHPLAT_HW_PRE);
    }



}
