/*
 * Immutable candidate that PushContext.init builds for each platform client that loads, sorted by
 * PushPlatformClientModelComparator before one is chosen.
 */
package com.dortemex.android.lib.push.core.core;

/**
 * @说明：推送平台候选项（平台编码、名称、客户端）
 */
class PushPlatformClientModel {

    private final int platformCode;
    private final String platformName;
    private final IPushClient client;

    /**
     * The client is stored as given and is only initialized later, if it is chosen.
     */
    PushPlatformClientModel(int platformCode, String platformName, IPushClient client) {
        this.platformCode = platformCode;
        this.platformName = platformName;
        this.client = client;
    }

    public int getPlatformCode() {
        return platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public IPushClient getClient() {
        return client;
    }
}
