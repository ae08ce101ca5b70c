package com.dortemex.framework.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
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

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Serves a 200 KB file; the first `failures` requests answer 500. */
    private String serve(byte[] body, int failures) throws Exception {
        AtomicInteger requests = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            boolean fail = requests.incrementAndGet() <= failures;
            exchange.sendResponseHeaders(fail ? 500 : 200, fail ? -1 : body.length);
            if (!fail) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
    }

    @Test
    public void downloadsTheFileWithProgressAndRetriesAfterAFailedAttempt() throws Exception {
        byte[] body = new byte[200 * 1024];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        String url = serve(body, 1);
        File file = new File(tmp.getRoot(), "app.apk");
        List<Object> events = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        new DownloadTask(new DownloadFileInfo(url, file.getPath()), new DownloadListener() {
            @Override public void onSuccess() { events.add("success"); done.countDown(); }
            @Override public void onError(Exception e) { events.add("error"); }
            @Override public void onProgress(double progress) { events.add(progress); }
        }).start();
        done.await(10, TimeUnit.SECONDS);

        assertEquals("error", events.get(0));
        assertEquals("success", events.get(events.size() - 1));
        assertEquals(1.0, (double) events.get(events.size() - 2), 1e-9);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }
}
