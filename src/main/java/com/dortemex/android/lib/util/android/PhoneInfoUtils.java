/*
 * Opens the dialer prefilled with a tel: number; ACTION_DIAL only shows the number and does not
 * place the call.
 */
package com.dortemex.android.lib.util.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话相关
 */
public class PhoneInfoUtils {

    /**
     * 打开拨号界面并填入号码
     */
    public static void doCall(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            // A non-Activity context needs a new task, otherwise startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
