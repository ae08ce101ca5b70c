/*
 * Holds the trace-report endpoint URL, built once from Api.HOST when loaded.
 */
package com.dortemex.android.lib.dt.trace;

import com.dortemex.android.lib.dt.core.network.Api;

public class ThTraceApi {

    public static String API_TRACE_REPORT = Api.HOST + "/log-report/app/occur-fps-slow-function";
}
