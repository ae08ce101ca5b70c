/*
 * Flags calls made within 1000 ms of the last accepted call; one static timestamp is shared by all
 * callers, and rejected calls don't move it.
 */
package com.dortemex.android.lib.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class FastClickUtils {

    private static long lastClickTime;

    private static final long interval = 1000;

    public static boolean isFastDoubleClick() {
        AppMethodBeat.i( 41677 );
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < interval) {
            AppMethodBeat.o( 41677 );
            return true;
        }
        lastClickTime = time;
        AppMethodBeat.o( 41677 );
        return false;
    }
}
