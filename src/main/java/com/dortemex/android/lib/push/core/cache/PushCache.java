/*
 * Persists push state through PreferenceUtil under fixed keys: the device token, the platform
 * name, an alias-bound flag, a clear-cache level and an OPPO support flag. Each value has put and
 * get methods, and the token and platform can also be deleted.
 */
package com.dortemex.android.lib.push.core.cache;

import android.content.Context;

import com.dortemex.android.lib.push.core.util.PreferenceUtil;

/**
 * @说明：本地存储
 */
public class PushCache {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PLATFORM = "platform";
    /**
     * 是否绑定某用户账号
     */
    private static final String KEY_IS_BIND_ALIAS = "isbind";
    /**
     * 清理缓存数据条件
     */
    private static final String KEY_CLEAR_CACHE_LEVEL = "clear_cache";
    private static final String KEY_IS_SUPPORT_OPPO = "is_support_oppo";


    public static void putToken(Context context, String token) {
        PreferenceUtil.setString(context, KEY_TOKEN, token);

    }

    public static String getToken(Context context) {
       // Returns null when no token has been stored.
       return PreferenceUtil.getString(context, KEY_TOKEN, null);
    }

    public static void delToken(Context context){
        PreferenceUtil.remove(context, KEY_TOKEN);
    }

    public static void putPlatform(Context context, String platform) {
        PreferenceUtil.setString(context, KEY_PLATFORM, platform);
    }

    public static String getPlatform(Context context) {
        return PreferenceUtil.getString(context, KEY_PLATFORM, null);
    }
    public static void delPlatform(Context context){
        PreferenceUtil.remove(context, KEY_PLATFORM);
    }

    public static void putIsBindAlias(Context context, Boolean isbindPush) {
        PreferenceUtil.setBoolean(context, KEY_IS_BIND_ALIAS, isbindPush);
    }

    public static Boolean getIsBindAlias(Context context) {
        // Defaults to false when nothing is stored.
        return PreferenceUtil.getBoolean(context, KEY_IS_BIND_ALIAS,false);
    }
    public static void putClearCacheLevel(Context context, int level){
        PreferenceUtil.setInt(context,KEY_CLEAR_CACHE_LEVEL,level);
    }
    public static int getClearCacheLevel(Context context){
       // Returns -1 when no level has been stored.
       return PreferenceUtil.getInt(context,KEY_CLEAR_CACHE_LEVEL,-1);
    }

    /**
     * Writes the flag that getIsSupportOppoPus reads and that TuhuPushManager's default listener
     * checks.
     */
    public static void isSupportOppoPush(Context context,boolean isSupport){
        PreferenceUtil.setBoolean(context,KEY_IS_SUPPORT_OPPO,isSupport);
    }

    public static Boolean getIsSupportOppoPus(Context context){
        // Defaults to true, so OPPO registrations are accepted until false is stored.
        return PreferenceUtil.getBoolean(context,KEY_IS_SUPPORT_OPPO,true);
    }
}
