/*
 * Screen width comes from the context's resource display metrics, which follow the current
 * orientation.
 */
package com.dortemex.framework.util;

import android.content.Context;

public class ScreenUtil {

    /**
     * Display width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
