/*
 * Sets the launcher icon badge count according to the manufacturer: Huawei through a call to a
 * launcher content provider, Samsung and LG through a badge broadcast, and any other maker gets no
 * change. Each request names the app's launcher activity class. Failures are printed, not thrown.
 */
package com.dortemex.android.lib.util.badgeNumberUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * @Description: 按手机品牌设置桌面角标（小米见 BadgeNumberManagerXiaoMi）
 */
public class BadgeNumberManager {

    private final Context context;

    private BadgeNumberManager(Context context) {
        // Keeps the application context, so the instance holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int number) {
        String manufacturer = Build.MANUFACTURER;
        String launcher = getLauncherClassName();
        // Without a launchable activity there is no class to name in the badge request, so nothing
        // is sent.
        if (launcher == null) {
            return;
        }
        try {
            // Compares the whole manufacturer string, ignoring case.
            if (MobileBrand.HUAWEI.equalsIgnoreCase(manufacturer)) {
                Bundle extra = new Bundle();
                extra.putString("package", context.getPackageName());
                extra.putString("class", launcher);
                extra.putInt("badgenumber", number);
                context.getContentResolver().call(
                        Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            } else if (MobileBrand.SAMSUNG.equalsIgnoreCase(manufacturer)
                    || MobileBrand.LG.equalsIgnoreCase(manufacturer)) {
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", number);
                intent.putExtra("badge_count_package_name", context.getPackageName());
                intent.putExtra("badge_count_class_name", launcher);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getLauncherClassName() {
        // Resolves the component of the launch intent; if either one is null, the result is null.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        return component == null ? null : component.getClassName();
    }
}
