package com.dortemex.usedcar.auction.feature.main.data.model;

/**
 * Latest service agreement: its version, title and HTML content.
 */
public class ProtocolInfo {
    private String version;
    private String title;
    private String content;

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
