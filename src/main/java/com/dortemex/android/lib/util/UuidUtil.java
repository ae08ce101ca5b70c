/*
 * Produces a per-install device identifier string and caches it for the process. getDeviceUuid
 * triggers the holder's class initialization, which finds the application through reflection and
 * passes it to generateKey. That method returns the id stored in the device_id preferences file
 * or, when none is stored, derives a UUID, saves it and returns it. checkDeviceId removes one
 * specific stored value so that a later generateKey run derives a new id.
 */
package com.dortemex.android.lib.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 获取 UUID 的
 */

public class UuidUtil {

    /**
     * The JVM initializes this class once, on the first read of key, so generateKey runs at most
     * once per process and every later getDeviceUuid call returns the same string.
     */
    private static class SingleTonHolder {
        private static final String key;

        static {
            AppMethodBeat.i(44564);
            key = generateKey(getApplicationContext());
            AppMethodBeat.o(44564);
        }
    }

    private static final String SUFFIX_SYS = "system";

    private static final String SUFFIX_TEMP = ".tmp";

    protected static final String PREFS_FILE = "device_id.xml";

    protected static final String PREFS_DEVICE_ID = "device_id";

    /**
     * Set as a side effect of generateKey; the returned string is taken from it.
     */
    private static UUID uuid;


    public static String idCacheDir;

    private UuidUtil() {

    }

    private static String generateKey(Context context) {
        AppMethodBeat.i(44600);
        // Mode 0 is Context.MODE_PRIVATE.
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
        final String id = prefs.getString(PREFS_DEVICE_ID, null);

        if (!TextUtils.isEmpty(id)) {
            // A stored value wins over any derivation, so the id stays the same across calls and
            // process restarts while the preference exists; a stored string that is not in UUID
            // form makes fromString throw.
            uuid = UUID.fromString(id);
        } else {
            final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!"9774d56d682e549c".equals(androidId)) { // not the Android ID shared by many devices
                if (TextUtils.isEmpty(androidId) || "0000000000000000".equals(androidId)) {
                    uuid = DeviceIdUtil.getDeviceId(context);
                } else {
                    // nameUUIDFromBytes hashes the bytes into a version 3 UUID, so the same
                    // Android ID always maps to the same UUID.
                    uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
                }
            } else { // the shared Android ID is not usable
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                @SuppressLint("MissingPermission") final String deviceId = telephonyManager.getDeviceId();
                uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes(StandardCharsets.UTF_8))
                        : UUID.randomUUID(); // use DeviceId if possible
            }
            // commit writes synchronously, so the value is on disk before the id is returned.
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
        }

        String s = uuid.toString();
        AppMethodBeat.o(44600);
        return s;
    }

    /***
     * 检查 key 是否正确，如果保存的是固定 key 值则删除，以便重新生成 key
     **/
    public static void checkDeviceId(Context context) {
        AppMethodBeat.i(44610);
        try {
            final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
            final String id = prefs.getString(PREFS_DEVICE_ID, null);

            // Only an exact match of the constant is removed; any other stored id, or none, is
            // left as it is.
            if (id != null) {
                if ("1e4a1b03-d1b6-3d8a-974a-826f76e009f4".equals(id)) {
                    prefs.edit().remove(PREFS_DEVICE_ID).commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(44610);
    }


    public static String getDeviceUuid() {
        AppMethodBeat.i(44611);
        String s = SingleTonHolder.key;
        AppMethodBeat.o(44611);

        return s;
    }

    public static Application getApplicationContext() {
        AppMethodBeat.i(44627);
        Class<?> mClass = null;
        Method mActivityThreadMethod = null;
        Application mAppContext = null;
        try {
            // Looks up the current ActivityThread and its Application by reflection; any of the
            // caught exceptions leaves the result null.
            mClass = Class.forName("android.app.ActivityThread");
            mActivityThreadMethod = mClass.getMethod("currentActivityThread");
            Object mActThreadObj = mActivityThreadMethod.invoke(null);
            mAppContext = (Application) mClass.getMethod("getApplication").invoke(mActThreadObj);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(44627);
        return mAppContext;
    }


}
