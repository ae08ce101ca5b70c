/*
 * Downloads one URL over HttpURLConnection into a file path on its own thread and reports
 * progress, success or error to a DownloadListener. run makes sure the file exists and then calls
 * download. cancel, called from another thread, sets a flag under the object's lock and closes the
 * connection and streams; download checks that flag between its steps. The stream fields are
 * shared by both threads so that cancel can close them.
 */
package com.dortemex.framework.download;

import com.dortemex.framework.download.exception.UserCancelException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {
    private DownloadFileInfo fileInfo;
    private DownloadListener listener;
    private final int MAX_RETRY_COUNT = 3;
    private final int WRITE_BUFFER_SIZE = 80 * 1024;
    HttpURLConnection conn;
    private int downloadTimes = 0;
    private boolean cancelled = false;
    InputStream is = null;
    FileOutputStream fos = null;
    BufferedOutputStream bos = null;


    public DownloadThread(DownloadFileInfo fileInfo, DownloadListener listener) {
        this.fileInfo = fileInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        File file = new File(fileInfo.getFilePath());
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                listener.onError(e);
            }
        }
        // download always ends by setting downloadTimes to MAX_RETRY_COUNT, whether or not it
        // succeeded, so this loop calls it once.
        while (downloadTimes < MAX_RETRY_COUNT) {
            download();
        }


    }

    private void download() {
        try {
            URL url = new URL(fileInfo.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            checkCancelled();
            conn.connect();
            checkCancelled();
            is = conn.getInputStream();
            checkCancelled();
            fos = new FileOutputStream(new File(fileInfo.getFilePath()));
            bos = new BufferedOutputStream(fos);
            checkCancelled();
            // getContentLength is -1 when the server sends no length; it is held as a double so
            // the ratio below is not integer division.
            double lengthOfFile = conn.getContentLength();
            int total = 0;
            listener.onProgress(0);
            byte data[] = new byte[WRITE_BUFFER_SIZE];
            int count;
            while ((count = is.read(data)) != -1) {
                checkCancelled();
                bos.write(data, 0, count);
                // writing data to file
                total += count;
                // Example: 40960 bytes read out of 163840 gives a progress of 0.25.
                listener.onProgress(total / lengthOfFile);
            }
            // Holding the same lock as cancel keeps the final check and onSuccess from
            // interleaving with it; a cancel that comes first makes the check throw instead.
            synchronized (this) {
                checkCancelled();
                listener.onSuccess();
            }

        } catch (Exception e) {
            downloadTimes++;
            // cancel has already reported its own onError, so a failure it causes, such as a read
            // on a closed stream, is not reported twice.
            if (!isCancelled()) {
                listener.onError(e);
            }
        } finally {
            releaseResource();
        }
        downloadTimes = MAX_RETRY_COUNT;

    }

    private synchronized void checkCancelled() throws Exception {
        if (cancelled) {
            throw new UserCancelException();
        }
    }

    private synchronized boolean isCancelled() {
        return cancelled;
    }

    /**
     * Each close is tried on its own so one failure does not skip the rest; bos is closed before
     * fos so its buffered bytes reach the file.
     */
    private void releaseResource() {
        try {
            if (conn != null) {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (is != null) {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bos != null) {
                bos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (fos != null) {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() throws Exception{
        UserCancelException exception = new UserCancelException();
        synchronized (this) {
            cancelled = true;
            // Closing the streams unblocks a read running in download, which then fails and finds
            // the flag set.
            releaseResource();
            listener.onError(exception);
        }
        throw exception;
    }
}
