/*
 * Holds one page's name with its start and end timestamps, and derives the stay length from them;
 * -1 stands for any stay that cannot be measured.
 */
package com.dortemex.android.lib.dt.usability;

/**
 * 页面停留数据模型
 */

public class PageStayModel {

    //Activity的名称
    public String activityName ;

    //开始的时间戳
    public long startTimestamp ;

    //结束的时间戳
    public long endTimestamp;


    /**
     * 计算页面停留时间
     *
     * @return 停留时间
     */
    public long getStayTime() {
        if (endTimestamp > 0 && startTimestamp > 0) {
            long stay = endTimestamp - startTimestamp;
            // For example, start 1000 and end 4500 give 3500, while equal or reversed stamps give
            // -1.
            return stay <= 0 ? -1 : stay;
        }
        return -1;
    }

    /**
     * 模型是否无效
     *
     * @return true 无效，false 有效
     */
    public boolean isDirty() {
        boolean isError = getStayTime() <= 0;
        return isError;
    }
}
