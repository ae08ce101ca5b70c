/*
 * Holds the endpoint paths for app-start, error and error-file reporting, each made by appending a
 * fixed path to Api.HOST when the class is initialized.
 */
package com.dortemex.android.lib.dt.crash.network;

import com.dortemex.android.lib.dt.core.network.Api;

public class ThCrashApi {
    /**
     * 提供日志
     */
    public static String API_APP_START = Api.HOST + "/log-report/app/start";

    /**
     * 报错接口
     */
    public static String API_EXCEPTION = Api.HOST + "/log-report/app/occur-error";
    /**
     *  报错上传原文件
     */
    public static String API_EXCEPTION_FILE = Api.HOST + "/log-report/app/occur-error-file";

}
