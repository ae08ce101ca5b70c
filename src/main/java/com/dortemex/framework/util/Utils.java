package com.dortemex.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 and then truncating rounds to the nearest pixel. 10dp at density 2.75 is 27.5
        // + 0.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A key that is the same for one context instance and differs between instances; OkHttpManager
     * tags requests with it.
     */
    public static String getContextUniqueKey(Context context) {
        // identityHashCode values can collide, so two live instances of one class may rarely share
        // a key.
        return context.getClass().getName() + "@" + System.identityHashCode(context);
    }

    /**
     * The app's versionName, or "" when it has none (the result is sent as a header value).
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A null context, a missing service or no active network all count as offline.
        return info != null && info.isConnected();
    }
}
