/*
 * Robolectric tests of push registration and of notification clicks. They run on an application
 * subclass that stores the terms as agreed before UsedCarApplication starts. Registration is
 * checked through the push token the local API server saved, or through the toast shown when the
 * server refuses one. The click tests broadcast a MiPushMessage whose intent_uri targets
 * PushTransitActivity, take the started intent and build that activity from it. They then check
 * where the link goes: through the splash screen when no activity is known to be running, or
 * straight to the web screen when one is.
 */
package com.dortemex.usedcar.auction.feature.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dortemex.android.lib.push.core.TuhuPushManager;
import com.dortemex.android.lib.push.core.cache.PushCache;
import com.dortemex.framework.AppActivityManager;
import com.dortemex.stub.server.ApiServer;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.Await;
import com.dortemex.usedcar.auction.SplashActivity;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.h5.H5Activity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Push as the app wires it: UsedCarApplication with the terms agreed, register() as Splash/Main call it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PushJobsTest.AgreedApp.class)
public class PushJobsTest {

    /** The app on a launch after the user agreed to the terms. */
    public static class AgreedApp extends UsedCarApplication {
        /**
         * commit writes the agreement before super.onCreate runs, so the application starts up
         * already seeing the terms as agreed.
         */
        @Override
        public void onCreate() {
            getSharedPreferences("config", MODE_PRIVATE).edit().putString("AGREE_SERVICE_ITEM_VERSION", "1.0").commit();
            super.onCreate();
        }
    }

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private final UsedCarApplication app = (UsedCarApplication) RuntimeEnvironment.getApplication();

    @Before
    public void forgetActivitiesOfEarlierTests() {
        // Empties AppActivityManager's list so activities from earlier tests don't count. The two
        // click tests differ only in whether an activity has been started before the click.
        AppActivityManager.getInstance().getAllActivity().clear();
    }

    @Test
    public void registerUploadsTheTokenToTheServer() {
        // The ANDROID_ID set here is expected back as the deviceId of the saved token.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        TuhuPushManager.register();
        // The upload happens after register() returns, so the test waits for the first saved
        // token.
        Await.until(() -> !api.server().pushTokens().isEmpty());
        ApiServer.PushToken saved = api.server().pushTokens().get(0);
        assertEquals(PushCache.getToken(app), saved.token);
        assertEquals(app.getPushToken(), saved.token);
        assertEquals("a1b2c3d4e5f60708", saved.deviceId);
        // XIAOMI and os 1 are what the app sends. lng stays null because the server keeps null
        // when the request has no lng field.
        assertEquals("XIAOMI", saved.tokenSource);
        assertEquals(1, saved.os);
        assertNull(saved.lng);
    }

    @Test
    public void aRefusedUploadShowsTheServerMessage() {
        // no device id: the server refuses the token
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        TuhuPushManager.register();
        // The server's FAIL message is what the toast shows, and a refused token is never stored.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("设备信息不完整", ShadowToast.getTextOfLatestToast());
        assertTrue(api.server().pushTokens().isEmpty());
    }

    /**
     * Builds a click in the intent: URI form, naming PushTransitActivity with two string extras.
     * customUrl holds the encoded link, and h5data holds id=9 percent-encoded with a space on each
     * side. It then waits for a started activity and requires it to be PushTransitActivity.
     */
    private Intent clickNotification(String customUrl) {
        MiPushMessage message = new MiPushMessage();
        message.setContent("您关注的车源已开拍");
        message.setExtra(Collections.singletonMap("intent_uri", "intent:#Intent;component=" + app.getPackageName() + "/"
                + PushTransitActivity.class.getName() + ";S.customUrl=" + Uri.encode(customUrl) + ";S.h5data=%20id%3D9%20;end"));
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent transit = shadowOf(app).getNextStartedActivity();
        assertEquals(PushTransitActivity.class.getName(), transit.getComponent().getClassName());
        return transit;
    }

    @Test
    public void notificationClickOnAClosedAppOpensTheLinkThroughSplash() {
        String link = "usedcar://webview?url=https%3A%2F%2Fh5.example.com%2Freport%3Fid%3D9";
        ActivityController<PushTransitActivity> transit =
                Robolectric.buildActivity(PushTransitActivity.class, clickNotification(link)).setup();
        // With no activity recorded, the link is handed to SplashActivity instead of being opened
        // directly.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // h5data is added to the link after & without the surrounding spaces, so " id=9 " becomes
        // id=9.
        assertEquals(link + "&h5data=id=9", splash.getStringExtra(PushTransitActivity.EXT_URL));
        // The transit screen finishes itself once it has passed the link on.
        assertTrue(transit.get().isFinishing());
    }

    @Test
    public void notificationClickOnARunningAppRoutesTheLinkAtOnce() {
        // Setting up a plain Activity first makes the app count as running for
        // PushTransitActivity.
        Robolectric.buildActivity(Activity.class).setup();
        String link = "usedcar://webview?url=https%3A%2F%2Fh5.example.com%2Fcoupons";
        ActivityController<PushTransitActivity> transit =
                Robolectric.buildActivity(PushTransitActivity.class, clickNotification(link)).setup();
        Intent h5 = shadowOf(app).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        // The web screen gets the url parameter of the link decoded, rather than the whole link.
        assertEquals("https://h5.example.com/coupons", h5.getStringExtra("url"));
        assertTrue(transit.get().isFinishing());
    }

    @Test
    public void aNotificationWithoutALinkClosesItsScreen() {
        // Built with no intent extras at all, the transit screen has no link and finishes straight
        // away.
        assertTrue(Robolectric.buildActivity(PushTransitActivity.class).setup().get().isFinishing());
    }
}
