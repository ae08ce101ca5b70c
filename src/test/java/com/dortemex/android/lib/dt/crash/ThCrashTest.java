/*
 * Robolectric tests of the crash reporter. Each crash or custom exception becomes a tombstone file
 * under files/tombstones, then is uploaded in two requests. The first is a JSON exception report
 * to ERROR, then the zipped tombstone to ERROR_FILE with the same exceptionId, and the file is
 * deleted afterwards. Tests start the library with DtStart, cause a crash in a worker thread or
 * call reportException, and wait until the file upload has arrived and the directory is empty.
 * Other tests cover filters, a server that refuses the report so the file is kept, and a tombstone
 * left from an earlier run.
 */
package com.dortemex.android.lib.dt.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dortemex.android.lib.dt.DtStart;
import com.dortemex.stub.server.ApiServer;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.Await;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThCrashTest {

    /**
     * The endpoint that receives the JSON exception report; ERROR_FILE receives the zipped
     * tombstone.
     */
    private static final String ERROR = "/log-report/app/occur-error";
    private static final String ERROR_FILE = "/log-report/app/occur-error-file";

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final File tombstones = new File(app.getFilesDir(), "tombstones");

    /**
     * The uncaught exception reaches the library's handler in the dying thread before it ends, so
     * after join the crash has already been handled.
     */
    private void crashInThread(String message) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        }, "worker");
        thread.start();
        thread.join();
    }

    /**
     * The tombstone is deleted only after its zip has been uploaded, so an empty directory plus a
     * file report marks the end of the upload. The method returns the exceptionInfo of the first
     * ERROR report.
     */
    private JSONObject awaitUploaded(ApiServer server) throws Exception {
        Await.until(() -> !server.reports(ERROR_FILE).isEmpty() && tombstones.list().length == 0);
        return new JSONObject(server.reports(ERROR).get(0).json).getJSONObject("exceptionInfo");
    }

    /**
     * Reads only the first zip entry, which holds the whole tombstone text.
     */
    private static String unzip(byte[] zip) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            in.getNextEntry();
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void javaCrashIsWrittenToATombstoneUploadedWithItsZipThenDeleted() throws Exception {
        DtStart.start(app, api.server(), null);
        crashInThread("boom in worker");

        JSONObject info = awaitUploaded(api.server());
        assertEquals("crash", info.getString("exceptionType"));
        assertEquals("java", info.getString("exceptionSubType"));
        assertEquals("java.lang.IllegalStateException", info.getString("exceptionName"));
        // The description is the exception message followed by a newline and then more text.
        assertTrue(info.getString("exceptionDesc").startsWith("boom in worker\n"));
        assertEquals("worker", info.getString("exceptionThread"));
        ApiServer.Report file = api.server().reports(ERROR_FILE).get(0);
        // The shared exceptionId links the JSON report to its zip upload.
        assertEquals(info.getString("exceptionId"), file.fields.get("exceptionId"));
        Map.Entry<String, byte[]> zip = file.files.entrySet().iterator().next();
        assertTrue(zip.getKey().endsWith(".java.xcrash.zip"));
        String tombstone = unzip(zip.getValue());
        assertTrue(tombstone.contains("Crash type: 'java'"));
        assertTrue(tombstone.contains("java.lang.IllegalStateException: boom in worker"));
    }

    @Test
    public void customExceptionsAreReportedUnderTheirTypes() throws Exception {
        DtStart.start(app, api.server(), null);
        ThCrash.reportException(new CustomLogInfo("Http_Monitor", "{\"url\":\"/sms/sendV2\",\"code\":500}"));
        ThCrash.reportException(new CustomLogInfo("Login_Error", "wrong code"));

        Await.until(() -> api.server().reports(ERROR_FILE).size() >= 2 && tombstones.list().length == 0);
        Map<String, String> descByType = new java.util.HashMap<>();
        for (ApiServer.Report report : api.server().reports(ERROR)) {
            JSONObject info = new JSONObject(report.json).getJSONObject("exceptionInfo");
            // For custom exceptions the type given to CustomLogInfo is used as both exceptionType
            // and exceptionName.
            assertEquals(info.getString("exceptionType"), info.getString("exceptionName"));
            descByType.put(info.getString("exceptionType"), info.getString("exceptionDesc"));
        }
        // Exactly two ERROR reports arrive, one for each reportException call.
        assertEquals(2, api.server().reports(ERROR).size());
        assertEquals("{\"url\":\"/sms/sendV2\",\"code\":500}", descByType.get("Http_Monitor"));
        assertEquals("wrong code", descByType.get("Login_Error"));
        String name = api.server().reports(ERROR_FILE).get(0).files.keySet().iterator().next();
        assertTrue(name.endsWith(".custom.xcrash.zip"));
    }

    @Test
    public void filteredCrashIsDroppedOrSentAsFilterException() throws Exception {
        DtStart.start(app, api.server(), null);
        // A plain filter matches text in the message: "token expired for dealer" contains it. The
        // tombstone is removed and no ERROR report is sent.
        ThCrash.setExceptionFilter("token expired");
        crashInThread("token expired for dealer");
        Await.until(() -> tombstones.list().length == 0);
        assertTrue(api.server().reports(ERROR).isEmpty());

        // Restarting clears the plain filter. With the regex filter and true, "time out 30 s"
        // matches "time ?out \d+" and is sent with type FilterException instead of being dropped.
        DtStart.start(app, api.server(), null);
        ThCrash.setExceptionRegularFilter("time ?out \\d+", true);
        crashInThread("time out 30 s");
        JSONObject info = awaitUploaded(api.server());
        assertEquals("FilterException", info.getString("exceptionType"));
    }

    @Test
    public void refusedTombstoneStaysAndIsSentAgainAtTheNextStart() throws Exception {
        int port = api.server().port();
        api.server().stop();
        // The refusing server takes the stub's port, so the library keeps posting to the same
        // address.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
        refusing.createContext("/", exchange -> {
            // Every request gets HTTP 200 with a body carrying code 20001, which the library does
            // not accept as success.
            byte[] body = "{\"code\":20001,\"message\":\"sign error\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            calls.add(exchange.getRequestURI().getPath());
        });
        refusing.start();
        try {
            DtStart.start(app, api.server(), null);
            crashInThread("refused");
            Await.until(() -> calls.contains(ERROR));
        } finally {
            refusing.stop(0);
        }
        // After the refused ERROR report the tombstone stays on disk, and its zip upload is never
        // tried.
        assertEquals(1, tombstones.list().length);
        assertTrue(!calls.contains(ERROR_FILE));

        // A new stub on the same port plus a fresh start makes the library find the leftover
        // tombstone and send it.
        ApiServer server = ApiServer.start(port);
        try {
            DtStart.start(app, server, null);
            assertEquals("refused", awaitUploaded(server).getString("exceptionDesc").split("\n")[0]);
        } finally {
            server.stop();
        }
    }

    @Test
    public void tombstoneWithoutMemoryKeysIsStillSent() throws Exception {
        // The tombstone is written by hand with the name pattern and header lines the library
        // reads, but with no memory fields.
        tombstones.mkdirs();
        try (FileWriter out = new FileWriter(new File(tombstones, "tombstone_00001700000000000000_1.0__"
                + app.getPackageName() + ".java.xcrash"))) {
            out.write("Crash type: 'java'\nStart time: '2023-11-14T22:13:20.000+0000'\n"
                    + "Crash time: '2023-11-14T22:13:25.000+0000'\nExceptionId: 'e1'\n"
                    + "pid: 1, tid: 1, name: main  >>> " + app.getPackageName() + " <<<\n\n"
                    + "java stacktrace:\njava.lang.NullPointerException: last run\n\tat a.B.c(B.java:1)\n\n");
        }
        DtStart.start(app, api.server(), null);

        JSONObject info = awaitUploaded(api.server());
        assertEquals("e1", info.getString("exceptionId"));
        JSONObject device = new JSONObject(api.server().reports(ERROR).get(0).json).getJSONObject("deviceInfo");
        // With no memory keys, ramSize is sent as "0". executeDuration is crash time minus start
        // time, five seconds apart, so it is 5000.
        assertEquals("0", device.getString("ramSize"));
        assertEquals("5000", new JSONObject(api.server().reports(ERROR).get(0).json)
                .getJSONObject("appInfo").getString("executeDuration"));
    }
}
