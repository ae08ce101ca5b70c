package com.dortemex.android.lib.util;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class VibratorUtil {


    /**
     * 让手机震动milliseconds毫秒
     *
     * @param activity     Activity
     * @param milliseconds long 震动时间，单位ms
     */
    public static void vibrate(Activity activity, long milliseconds) {
        AppMethodBeat.i(44646);
        // Each call looks up the vibrator service again; nothing is cached.
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
        AppMethodBeat.o(44646);
    }

    /**
     * 按 pattern 让手机震动
     *
     * @param activity Activity
     * @param pattern  pattern 震动时间，单位ms
     * @param isRepeat 是否重复震动（从 pattern 下标 1 开始重复）
     */
    public static void vibrate(Activity activity, long[] pattern, boolean isRepeat) {
        AppMethodBeat.i(44652);
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // A repeat index of 1 loops from the second pattern entry. A value of -1 plays the pattern
        // once.
        vib.vibrate(pattern, isRepeat ? 1 : -1);
        AppMethodBeat.o(44652);
    }
}
