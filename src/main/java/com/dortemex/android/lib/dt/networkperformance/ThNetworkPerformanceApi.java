/*
 * Defines the endpoint that network timing reports are posted to, built from Api.HOST.
 */
package com.dortemex.android.lib.dt.networkperformance;

import com.dortemex.android.lib.dt.core.network.Api;

class ThNetworkPerformanceApi {
    /**
     * 提供日志
     */
    public static String API_NETWORK_PREFORMANCE_REPORT = Api.HOST + "/log-report/api/monitor";
}
