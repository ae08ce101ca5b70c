/*
 * Keeps one process-wide Context in a static field. init stores the application context derived
 * from the argument, and getContext returns it, throwing IllegalStateException until init has run.
 * The private constructor throws, so only the static members are used.
 */
package com.dortemex.android.lib.util.android;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 获取全局上下文的工具类
 *
 */
public class ContextHolder {

    public static Context mContext;

    private ContextHolder() {
        AppMethodBeat.i(45022);
        IllegalStateException do_not_need_instantiate = new IllegalStateException("Do not need instantiate!");
        AppMethodBeat.o(45022);
        throw do_not_need_instantiate;
    }

    /**
     * 初始化，建议使用Application context
     */
    public static void init(Context context) {
        AppMethodBeat.i(45025);
        // Storing getApplicationContext() rather than the argument means that passing an Activity
        // does not keep that Activity referenced.
        mContext = context.getApplicationContext();
        AppMethodBeat.o(45025);
    }

    /**
     * Get application context
     */
    public static Context getContext() {
        AppMethodBeat.i(45028);
        // Calling before init fails at once instead of handing back null.
        if (mContext == null) {
            IllegalStateException it_is_recommend_to_init_with_application_context = new IllegalStateException(
                    "ContextHolder is not initialed, it is recommend to init with application context.");
            AppMethodBeat.o(45028);
            throw it_is_recommend_to_init_with_application_context;
        }
        AppMethodBeat.o(45028);
        return mContext;
    }
}
