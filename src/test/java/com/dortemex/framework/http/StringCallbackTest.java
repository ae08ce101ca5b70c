/*
 * Serves a UTF-8 Chinese body from a local server and checks that HttpHelper.get decodes it and
 * passes the text to StringCallback.onSuccess. The future is completed from whichever callback
 * fires, so a failure shows up as an unequal value instead of a ten-second wait. The server is
 * stopped in finally even when the assert fails.
 */
package com.dortemex.framework.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringCallbackTest {

    @Test
    public void handsTheBodyTextToOnSuccess() throws Exception {
        byte[] body = "车源已开拍".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notice", exchange -> {
            // The length is the byte count, not the character count: each of these five characters
            // takes 3 bytes in UTF-8, so 15.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        CompletableFuture<Object> got = new CompletableFuture<>();
        try {
            HttpHelper.get(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/notice", new StringCallback() {
                @Override public void onSuccess(String text) { got.complete(text); }
                @Override public void onFail(Exception e) { got.complete(e); }
                // Both onFail overloads are implemented, so either form of failure completes the
                // future.
                @Override public void onFail(Throwable e) { got.complete(e); }
            });
            assertEquals("车源已开拍", got.get(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }
}
