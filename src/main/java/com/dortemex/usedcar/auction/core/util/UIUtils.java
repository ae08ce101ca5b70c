/*
 * Static helpers used across the app: a one-second click throttle, two-decimal money formatting,
 * permission checks, a jump to the app's settings page, clipboard copy, the device id used in the
 * push-token upload, dp-to-pixel conversion and an 11-digit mobile number check.
 */
package com.dortemex.usedcar.auction.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * UI 工具类
 *
 */


public class UIUtils {
    /**
     * This value is shared by every caller, so one accepted tap anywhere blocks all throttled taps
     * for the next second.
     */
    private static long lastClickTime;

    //双击
    public static boolean isClickValid() {
        long time = System.currentTimeMillis();
        // Rejected taps do not move the window. If a tap is accepted at 0 ms, a tap at 900 ms is
        // rejected and one at 1000 ms is accepted.
        if ((time - lastClickTime) < 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    public static String formatCashNumber(double cashNumber) {
        return String.format("%.2f", cashNumber);
    }

    public static String formatCashNumber(BigDecimal cashNumber) {
        if (cashNumber == null) {
            return "0.00";
        }
        // Rounds half up to two places: 2.345 gives 2.35, and 7 gives 7.00.
        return cashNumber.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static boolean isPermissionAllGrant(Activity activity, String[] permissionList) {
        for (String permissions : permissionList) {
            // A null or finishing activity skips every check, so the method returns true, just as
            // it does for an empty list.
            if (activity != null && !activity.isFinishing()) {
                if (ContextCompat.checkSelfPermission(activity, permissions) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void goToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        try {
            activity.startActivity(intent);
        } catch (Exception throwable) {
            Toast.makeText(activity, "跳转失败，请手动打开应用设置界面授予权限", Toast.LENGTH_SHORT).show();
        }
    }

    public static void copyToClipboard(Context context,String data) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        clipboardManager.setText(data);
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID is the fallback. The telephony device id replaces it only when
        // READ_PHONE_STATE is granted and the id is non-empty, and any exception also falls back
        // to ANDROID_ID.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            } else {
               String deviceID = tm.getDeviceId();
                if (!TextUtils.isEmpty(deviceID)) {
                    return deviceID;
                }
            }
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static float dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 and then truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        // Trims first, so the argument must not be null. Surrounding spaces are accepted.
        phoneNumber = phoneNumber.trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        } else {
            // Requires exactly 11 digits starting with 1: 12345678901 matches, but the same number
            // with a +86 prefix does not.
            String phoneRegex = "^1[0-9]{10}$"; // 手机号的验证规则
            Pattern phonePatter = Pattern.compile(phoneRegex);
            Matcher phoneMatcher = phonePatter.matcher(phoneNumber);
            return phoneMatcher.matches();
        }
    }
}
