/*
 * Holds the usability report endpoint, formed by appending its path to Api.HOST.
 */
package com.dortemex.android.lib.dt.usability;

import com.dortemex.android.lib.dt.core.network.Api;

/**
 * 可用性监控上报接口地址
 */

class ThUsabilityApi {
    public static String API_USABILITY_REPORT = Api.HOST+"/log-report/app/usability-monitor";
}
