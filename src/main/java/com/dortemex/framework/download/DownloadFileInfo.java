package com.dortemex.framework.download;

/**
 * What DownloadThread fetches (url) and where it writes it (filePath).
 */
public class DownloadFileInfo {

    /**
     * Both fields are final and never checked, so a null url or path passes through.
     */
    private final String url;
    private final String filePath;

    public DownloadFileInfo(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
}
