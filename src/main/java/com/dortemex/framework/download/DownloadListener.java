/*
 * Callbacks for one download: success, failure, and progress as a fraction.
 */
package com.dortemex.framework.download;

public interface DownloadListener {
    void onSuccess();

    void onError(Exception e);

    void onProgress(double progress);
}
