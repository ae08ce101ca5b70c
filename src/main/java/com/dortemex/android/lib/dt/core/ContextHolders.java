/*
 * Keeps the application context in a static field: init stores it, and getContext returns it or
 * throws IllegalStateException when init has not run.
 */
package com.dortemex.android.lib.dt.core;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ContextHolders {
    /**
     * Always throws, so the class is used only through its static members.
     */
    private ContextHolders() {
        AppMethodBeat.i(23763);
        IllegalStateException e = new IllegalStateException("Do not need instantiate!");
        AppMethodBeat.o(23763);
        throw e;
    }

    public static Context mContext;

    /**
     * Stores the application context of the given context.
     *
     * @param context context
     */
    public static void init(Context context) {
        AppMethodBeat.i(23766);
        // Keeping the application context means a passed-in activity is not held here.
        mContext = context.getApplicationContext();
        AppMethodBeat.o(23766);
    }

    public static Context getContext() {
        AppMethodBeat.i(23772);
        if (mContext != null) {
            AppMethodBeat.o(23772);
            return mContext;
        }

        IllegalStateException e = new IllegalStateException("ContextHolder is not initialed, it is recommend to init with application context.");
        AppMethodBeat.o(23772);
        throw e;
    }
}
