/*
 * Runs DownloadTask against a local HTTP server and records every listener call in order. serve()
 * starts the server and returns the file URL. download() starts a task whose listener appends
 * "success", the exception or the progress value to events and counts down the latches. heard()
 * waits for the first end plus a grace period. The tests cover a full download whose progress
 * reaches 1.0, a server error reported once with no second request, and a cancel partway that
 * reports UserCancelException and leaves a partial file.
 */
package com.dortemex.framework.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortemex.framework.download.exception.UserCancelException;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    /**
     * Counts the requests the server sees, so a test can tell whether the task retried.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Listener calls arrive from the download side while the test thread reads, so a copy-on-write
     * list lets both proceed without locking.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Released by the first progress above zero, that is, once bytes have arrived; ended is
     * released by the first success or error.
     */
    private final CountDownLatch started = new CountDownLatch(1);
    private final CountDownLatch ended = new CountDownLatch(1);

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Serves the body in 16 KiB pieces, `pause` ms apart; the first `failures` requests answer 500. */
    private String serve(byte[] body, int failures, int pause) throws Exception {
        // Port 0 lets the system pick a free port, which the returned URL reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // With failures = 1, the first request gets 500 and no body (length -1); later ones
            // get 200 and the full length.
            boolean fail = requests.incrementAndGet() <= failures;
            exchange.sendResponseHeaders(fail ? 500 : 200, fail ? -1 : body.length);
            try {
                // A 200 KiB body goes out as 13 writes: 12 of 16 KiB and one of 8 KiB. The flush
                // and the pause let the client report partial progress. When a cancel closes the
                // connection, the write throws and the loop ends.
                for (int off = 0; !fail && off < body.length; off += 16 * 1024) {
                    exchange.getResponseBody().write(body, off, Math.min(16 * 1024, body.length - off));
                    exchange.getResponseBody().flush();
                    Thread.sleep(pause);
                }
            } catch (IOException | InterruptedException closedByTheApp) {
                // the download was cancelled
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
    }

    private DownloadTask download(String url, File file) {
        DownloadTask task = new DownloadTask(new DownloadFileInfo(url, file.getPath()), new DownloadListener() {
            @Override public void onSuccess() { events.add("success"); ended.countDown(); }
            @Override public void onError(Exception e) { events.add(e); ended.countDown(); }
            @Override public void onProgress(double progress) { events.add(progress); if (progress > 0) started.countDown(); }
        });
        task.start();
        return task;
    }

    /** Waits for the listener's first end, then long enough for another attempt to begin. */
    private void heard() throws Exception {
        ended.await(10, TimeUnit.SECONDS);
        // The extra half second gives a retry or a late callback time to show up in requests or
        // events before the asserts run.
        Thread.sleep(500);
    }

    @Test
    public void downloadsTheFileWithProgress() throws Exception {
        byte[] body = new byte[200 * 1024];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        File file = new File(tmp.getRoot(), "app.apk");
        download(serve(body, 0, 0), file);
        heard();
        assertEquals("success", events.get(events.size() - 1));
        // The progress call just before success must be 1.0 within 1e-9.
        assertEquals(1.0, (double) events.get(events.size() - 2), 1e-9);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aFailedDownloadReportsOnce() throws Exception {
        download(serve(new byte[1024], 1, 0), new File(tmp.getRoot(), "app.apk"));
        heard();
        // Exactly one event and one request: the 500 is reported as an IOException and not
        // retried.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof IOException);
        assertEquals(1, requests.get());
    }

    @Test
    public void cancelEndsTheDownload() throws Exception {
        File file = new File(tmp.getRoot(), "app.apk");
        // 256 KiB at 16 KiB per 20 ms takes about 320 ms of writes, so the cancel after the first
        // progress lands mid-transfer.
        DownloadTask task = download(serve(new byte[256 * 1024], 0, 20), file);
        started.await(10, TimeUnit.SECONDS);
        task.cancel();
        heard();
        assertTrue(events.stream().anyMatch(e -> e instanceof UserCancelException));
        assertFalse(events.contains("success"));
        assertEquals(1, requests.get());
        // The file stays shorter than the body, showing the transfer stopped early.
        assertTrue(file.length() < 256 * 1024);
    }
}
