/*
 * Builds a device identifier by joining the Android ID, Build.SERIAL and a UUID derived from build
 * fields and the current time, then hashing the joined text into a name-based UUID. Each helper
 * returns an empty string instead of throwing, and null or empty parts are left out of the join.
 * When nothing is collected, or an exception escapes, a random UUID is returned instead.
 */
package com.dortemex.android.lib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceIdUtil {

    public static UUID getDeviceId(Context context) {
        AppMethodBeat.i( 41371 );
        StringBuilder deviceId = new StringBuilder();
        try {
            // 设备标识 AndroidId
            String androidId = getAndroidId(context);

            // 硬件序列号
            String serial = getSERIAL();

            // 基于时间与设备信息生成的UUID
            String deviceUUID = getDeviceUUID().replace("-", "");

            // 综合以上标识
            if (androidId != null && androidId.length() > 0) {
                // The separator keeps parts apart: an id "ab" and a serial "c" join as "ab|c|"
                // rather than "abc".
                deviceId.append(androidId).append("|");
            }

            if (serial != null && serial.length() > 0) {
                deviceId.append(serial).append("|");
            }

            if (deviceUUID != null && deviceUUID.length() > 0) {
                deviceId.append(deviceUUID);
            }

            // 由组合标识产生基于Hash的Device Id
            if(deviceId.length() > 0) {
                // nameUUIDFromBytes produces a version 3, MD5-based UUID, so identical joined text
                // always maps to the same UUID.
                UUID hashUUID = UUID.nameUUIDFromBytes(deviceId.toString().getBytes(StandardCharsets.UTF_8));
                AppMethodBeat.o( 41371 );
                return hashUUID;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when no part was non-empty or an exception was caught; a random UUID differs on
        // every call.
        UUID uuid = UUID.randomUUID();
        AppMethodBeat.o( 41371 );
        return uuid;
    }

    /**
     * 获取AndroidId
     * @param context 上下文对象
     * @return AndroidId
     */
    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context context) {
        AppMethodBeat.i( 41378 );
        String androidId;
        try {
            // A null result is passed through and skipped by the null check in getDeviceId.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o( 41378 );
            return "";
        }
        AppMethodBeat.o( 41378 );
        return androidId;
    }

    /**
     * 获取硬件序列号
     * @return SERIAL
     */
    private static String getSERIAL() {
        AppMethodBeat.i( 41382 );
        String serial;
        try {
            serial = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o( 41382 );
            return "";
        }
        AppMethodBeat.o( 41382 );
        return serial;
    }

    /**
     * 获取设备的UUID
     * @return uuid
     */
    private static String getDeviceUUID() {
        AppMethodBeat.i( 41398 );
        String uuid;
        try {
            // The millisecond timestamp comes first, so the text changes with each millisecond;
            // each length % 10 then appends one digit, e.g. a 12-character model name adds "2".
            String longId = "" + System.currentTimeMillis()
                    + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                    + Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10
                    + Build.ID.length() % 10 + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10 + Build.SERIAL.length() % 10;
            // The int hash codes are sign-extended to long, so the upper 32 bits of each half are
            // all ones or all zeros.
            UUID deviceUUID = new UUID(longId.hashCode(), Build.SERIAL.hashCode());
            uuid = deviceUUID.toString();
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o( 41398 );
            return "";
        }
        AppMethodBeat.o( 41398 );
        return uuid;
    }


}
