/*
 * Plain holder for one app version record, filled by Gson from the data part of a NetResult and
 * read by AboutActivity. Every field has a plain getter and setter with no checks. Gson matches
 * fields to JSON keys by name, so a field stays null when the server omits its key.
 */
package com.dortemex.usedcar.auction.feature.main.data.model;

import java.util.List;

/**
 * AboutActivity compares newVersion with the running version, keeps apkUrl for the update tap, and
 * shows title and updateDescriptionList as the release notes.
 */
public class VersionInfo {
    /**
     * 新版本
     */
    private String newVersion;
    /**
     * 最小版本
     */
    private String minVersion;
    /**
     * 下载连接
     */
    private String apkUrl;
    /**
     * 版本更新标题
     */
    private String title;
    /**
     * 版本更新内容
     */
    private List<String> updateDescriptionList;

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUpdateDescriptionList(List<String> updateDescriptionList) {
        this.updateDescriptionList = updateDescriptionList;
    }

    public List<String> getUpdateDescriptionList() {
        return updateDescriptionList;
    }
}
