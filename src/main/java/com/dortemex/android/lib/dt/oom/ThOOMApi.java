/*
 * Endpoint paths for the memory module: one for configuration info and one for uploading memory
 * report files.
 */
package com.dortemex.android.lib.dt.oom;

import com.dortemex.android.lib.dt.core.network.Api;

public class ThOOMApi {

    /**
     * 配置地址
     */
    public static String API_CONFIG = Api.HOST + "/log-report/app/config/info";

    /**
     *  上传原文件
     */
    public static String API_MEMORY_FILE = Api.HOST + "/log-report/app/occur-memory-file";


}
