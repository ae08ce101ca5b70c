package com.dortemex.android.lib.dt.crash;

/**
 * A React Native bundle (business name and version) whose source map decodes an RN exception.
 */
public class RNSourceMapList {

    private final String biz;
    private final String version;

    /**
     * Both values are kept as given; together they pick one bundle's source map.
     */
    public RNSourceMapList(String biz, String version) {
        this.biz = biz;
        this.version = version;
    }

    public String getBiz() {
        return biz;
    }

    public String getVersion() {
        return version;
    }
}
