/*
 * Lets the host app receive crash details as a string map, supply the user id and add custom JSON
 * data.
 */
package com.dortemex.android.lib.dt.core.callback;

import java.util.Map;

import org.json.JSONObject;

public interface ThDtHandleCallBack {

    /**
     * 崩溃回调
     *
     * @param errorInfoMap 崩溃信息
     */
    void onCrash(Map<String, String> errorInfoMap);

    String getUserId();

    /**
     * 获取自定义数据
     */
    JSONObject onExtraMessageInfo();

}
