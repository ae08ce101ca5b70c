/*
 * Holds one UtilsInit, created when the nested Singleton class is first initialized; getINSTANCE
 * returns it, and the class keeps no other state.
 */
package com.dortemex.android.lib.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * utils 初始化
 */

public class UtilsInit {
    private UtilsInit() {
    }

    public static UtilsInit getINSTANCE() {
        return UtilsInit.Singleton.INSTANCE;
    }

    static class Singleton {
        public final static UtilsInit INSTANCE;

        static {
            AppMethodBeat.i(44542);
            INSTANCE = new UtilsInit();
            AppMethodBeat.o(44542);
        }
    }
}
