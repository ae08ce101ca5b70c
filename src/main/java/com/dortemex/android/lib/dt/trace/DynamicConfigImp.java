/*
 * Answers the Matrix trace plugin's dynamic-configuration lookups from a ThTraceConfig. The int
 * lookup for the evil-method threshold key returns slowFunction, and the float lookup for the FPS
 * sample-rate key returns sampleRate. Every other key, every other value type, and a null config
 * all return the caller's default.
 */
package com.dortemex.android.lib.dt.trace;

import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mrs.plugin.IDynamicConfig;

public class DynamicConfigImp implements IDynamicConfig {

    private ThTraceConfig mThTraceConfig;

    public DynamicConfigImp(ThTraceConfig pConfig) {
        mThTraceConfig = pConfig;
    }

    @Override
    public int get(String key, int defStr) {
        AppMethodBeat.i(13875);
        if (ExptEnum.clicfg_matrix_trace_evil_method_threshold.name().equals(key)) {
            if (null != mThTraceConfig) {
                AppMethodBeat.o(13875);
                return mThTraceConfig.slowFunction;
            }
        }
        AppMethodBeat.o(13875);
        return defStr;
    }

    @Override
    public long get(String key, long defStr) {
        return defStr;
    }

    @Override
    public float get(String key, float defStr) {
        AppMethodBeat.i(13894);
        if ("clicfg_matrix_fps_sample_rate".equals(key)) {
            if (null != mThTraceConfig) {
                Log.i("FrameTracer",(float) mThTraceConfig.sampleRate+"");
                AppMethodBeat.o(13894);
                // A zero or NaN sampleRate falls back to 0.2, so 0 gives 0.2f and 0.5 gives 0.5f.
                return (float) (mThTraceConfig.sampleRate !=0&&!Double.isNaN(mThTraceConfig.sampleRate) ? (float) mThTraceConfig.sampleRate : 0.2f);
            }
        }
        AppMethodBeat.o(13894);
        return defStr;
    }

    @Override
    public boolean get(String s, boolean b) {
        return b;
    }

    @Override
    public String get(String s, String s1) {
        return s1;
    }
}
