/*
 * Starts a local HTTP server and calls it through HttpHelperEx. It checks the headers the client
 * adds to each request, and that a 200 JSON body is parsed into a NetResult with its code and data
 * intact. It also checks that a 401 becomes a CustomHttpException with the effects of a logout: a
 * LogoutEvent received here through EventBus, the stored token emptied, the app no longer logged
 * in, and the open activity finished with the phone login screen started. The server and the bus
 * registration are set up inside the test and undone in tearDown.
 */
package com.dortemex.usedcar.auction.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.dortemex.framework.http.CustomHttpException;
import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.framework.util.SPUtil;
import com.dortemex.usedcar.auction.Await;
import com.dortemex.usedcar.auction.BuildConfig;
import com.dortemex.usedcar.auction.core.event.LogoutEvent;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.feature.login.ui.PhoneLoginActivity;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsedCarApplicationTest {

    private HttpServer server;
    /**
     * Filled by onLogout; exactly one entry is expected after the single 401.
     */
    private final List<LogoutEvent> logouts = new ArrayList<>();

    @Subscribe
    public void onLogout(LogoutEvent event) {
        logouts.add(event);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Unregistering keeps this instance from receiving events that later tests post on the
        // shared default bus.
        EventBus.getDefault().unregister(this);
    }

    /** Calls a path through the app's client; the result is the parsed NetResult or the failure. */
    private Object call(String path) {
        // The callback can run off the test thread; the AtomicReference carries the outcome
        // across, and Await polls until it is set.
        AtomicReference<Object> outcome = new AtomicReference<>();
        HttpHelperEx.get("http://127.0.0.1:" + server.getAddress().getPort() + path, new Gson2ModelCallback<NetResult<String>>() {
            @Override
            public void onSuccess(NetResult<String> result) {
                outcome.set(result);
            }

            @Override
            public void onFail(Throwable e) {
                outcome.set(e);
            }
        });
        Await.until(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void clientSendsTheAppHeadersKeepsTheBodyAndLogsOutOn401() throws Exception {
        AtomicReference<Headers> received = new AtomicReference<>();
        // Port 0 lets the system pick a free port; call reads the real one back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the latest request's headers are kept, so the header checks must come after the
            // /dealer call and before /expired.
            received.set(exchange.getRequestHeaders());
            // Path /expired gets a 401 with a FAIL body; any other path gets a 200 with code
            // SUCCESS and data D1.
            boolean expired = exchange.getRequestURI().getPath().equals("/expired");
            byte[] body = (expired ? "{\"code\":\"FAIL\"}" : "{\"code\":\"SUCCESS\",\"message\":\"ok\",\"data\":\"D1\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length is the byte count of the UTF-8 body, not the string's character
            // count.
            exchange.sendResponseHeaders(expired ? 401 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        EventBus.getDefault().register(this);
        // The token is stored before the call, so the client must read it from the "user"
        // preferences and send it as SECURITY_TOKEN.
        SPUtil.getInstance("user").put("token", "T1");
        // A live activity lets the test see the 401 finish it and start the login screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        NetResult<?> result = (NetResult<?>) call("/dealer");
        assertEquals("SUCCESS", result.getCode());
        assertEquals("D1", result.getData());
        assertEquals("APP", received.get().getFirst("CHANNEL"));
        assertEquals("android", received.get().getFirst("clientType"));
        assertEquals(BuildConfig.VERSION_NAME, received.get().getFirst("clientVersion"));
        assertEquals("T1", received.get().getFirst("SECURITY_TOKEN"));

        CustomHttpException expired = (CustomHttpException) call("/expired");
        assertEquals(401, expired.getHttpCode());
        // The logout can complete after the failure callback, so the test waits for finishing
        // before checking the other effects.
        Await.until(activity::isFinishing);
        assertEquals(1, logouts.size());
        assertEquals("", SPUtil.getInstance("user").getString("token"));
        assertTrue(!UsedCarApplication.getInstance().isLogin());
        assertEquals(PhoneLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
