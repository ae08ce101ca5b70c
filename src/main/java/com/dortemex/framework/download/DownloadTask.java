/*
 * Wraps a DownloadThread: start runs it on its own thread, and cancel stops it and swallows the
 * exception that cancel rethrows.
 */
package com.dortemex.framework.download;

public class DownloadTask {
    private DownloadThread thread;

    public DownloadTask(DownloadFileInfo info, DownloadListener listener) {
        thread = new DownloadThread(info, listener);
    }

    public void start() {
        thread.start();
    }

    public void cancel() {
        try {
            thread.cancel();
        } catch (Exception e) {

        }
    }
}
