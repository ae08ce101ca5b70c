/*
 * Carries the settings for starting the library. The constructor takes the required appId, and
 * chained setters, each returning this, fill in the rest. Getters return the values unchanged,
 * with no range or null checks. The androidID given to setUUid is static, so every instance shares
 * it and the last call wins.
 */
package com.dortemex.android.lib.dt.core;

import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;

public class InitParameter {

    /**
     * Defaults to an empty string, while channel stays null unless it is set.
     */
    private String buildCode = "";
    private String channel;
    private boolean isDebug;
    private boolean isWork;
    /**
     * Nothing in this class changes it, so isEnableException always returns true.
     */
    private boolean enableException = true;
    /**
     * Defaults to false, unlike FPS and slow-function tracking, which default to true.
     */
    private boolean enableOOM;
    private boolean enableFPS = true;
    private boolean enableSlowFunction = true;
    /**
     * Static, so it is shared by all instances rather than held per object.
     */
    private static String androidID = "";
    private String appId;
    private ThDtHandleCallBack dTHandleCallBack;
    /**
     * 泄露监测间隔
     */
    private long interval = 15 * 1000;
    /**
     * 线程数量阈值
     */
    private int threadThreshold = 200;
    /**
     * fd数量阈值
     */
    private int FDThreshold = 1000;
    /**
     * 进程系统地址空间（vss)阈值
     */
    private int VSSThreshold = 3650000;
    /**
     * Java堆的最大值 的占比
     */
    private double heapRatio = 0.9;

    public InitParameter setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public InitParameter setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    public InitParameter setWork(boolean work) {
        isWork = work;
        return this;
    }

    public InitParameter setBuildCode(String buildCode) {
        this.buildCode = buildCode;
        return this;
    }

    public InitParameter setDtHandleCallBack(ThDtHandleCallBack dTHandleCallBack) {
        this.dTHandleCallBack = dTHandleCallBack;
        return this;
    }

    public InitParameter setEnableFPS(boolean enableFPS) {
        this.enableFPS = enableFPS;
        return this;
    }

    public InitParameter setEnableSlowFunction(boolean enableSlowFunction) {
        this.enableSlowFunction = enableSlowFunction;
        return this;
    }

    /**
     * Writes the static field, so getUuid changes for every InitParameter, including ones built
     * earlier.
     */
    public InitParameter setUUid(String androidID) {
        InitParameter.androidID = androidID;
        return this;
    }

    //构造方法 必传的必填字段
    public InitParameter(String appId) {
        // Stored as given; a null appId is accepted.
        this.appId = appId;
    }


    public String getUuid() {
        return androidID;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getBuildCode() {
        return buildCode;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isWork() {
        return isWork;
    }

    /**
     * Returns null unless setDtHandleCallBack was called.
     */
    public ThDtHandleCallBack getdTHandleCallBack() {
        return dTHandleCallBack;
    }

    public boolean isEnableException() {
        return enableException;
    }

    public boolean isEnableFPS() {
        return enableFPS;
    }

    public boolean isEnableSlowFunction() {
        return enableSlowFunction;
    }

    public boolean isEnableOOM() {
        return enableOOM;
    }

    public InitParameter setEnableOOM(boolean enableOOM) {
        this.enableOOM = enableOOM;
        return this;
    }

    public long getInterval() {
        return interval;

    }

    public InitParameter setInterval(long interval) {
        this.interval = interval;

        return this;

    }

    public int getThreadThreshold() {
        return threadThreshold;
    }

    public InitParameter setThreadThreshold(int threadThreshold) {
        this.threadThreshold = threadThreshold;
        return this;
    }

    public int getFDThreshold() {
        return FDThreshold;
    }

    public InitParameter setFDThreshold(int FDThreshold) {
        this.FDThreshold = FDThreshold;
        return this;
    }

    public int getVSSThreshold() {
        return VSSThreshold;
    }

    public InitParameter setVSSThreshold(int VSSThreshold) {
        this.VSSThreshold = VSSThreshold;
        return this;
    }

    public double getHeapRatio() {
        return heapRatio;
    }

    /**
     * No bounds check, so values outside 0 to 1 are kept as they are; the default is 0.9.
     */
    public InitParameter setHeapRatio(double heapRatio) {
        this.heapRatio = heapRatio;
        return this;
    }


}
