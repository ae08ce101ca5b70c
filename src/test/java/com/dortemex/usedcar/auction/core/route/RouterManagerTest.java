/*
 * Sends links through RouterManager.routeInnerLink from a plain activity and reads the started
 * intent to check which screen each host opens, with which extras, logged out and logged in. A
 * page or screen that needs login sends a logged-out user to the phone login screen, with the page
 * URL carried along. A login link logs the user out and prefills the phone. Links that are not
 * inner links, or that lack their url, start nothing. openEmptyH5Page opens the outside web
 * screen, which loads the URL without the JSApi bridge and closes on back.
 */
package com.dortemex.usedcar.auction.core.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.h5.H5Activity;
import com.dortemex.usedcar.auction.core.h5.outside.OutsideH5Activity;
import com.dortemex.usedcar.auction.feature.login.ui.PhoneLoginActivity;
import com.dortemex.usedcar.auction.feature.main.MainActivity;
import com.dortemex.usedcar.auction.feature.personal.SettingActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterManagerTest {
    /**
     * The page carries isNeedLogin=true; routed while logged out, it must reach the login screen
     * instead of the web screen.
     */
    private static final String PAGE = "https://auction.dealer-app.example/UsedCarMerchantApp/fundsDetail?isNeedLogin=true";

    private Activity activity;
    private UsedCarApplication app;

    @Before
    public void setUp() {
        app = (UsedCarApplication) RuntimeEnvironment.getApplication();
        // Each test starts logged out.
        app.setToken(null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent route(String link) {
        RouterManager.routeInnerLink(activity, link);
        // getNextStartedActivity returns null when the link started nothing, which the last two
        // assertions of the first test rely on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachInnerLinkHostOpensItsScreen() {
        // h5data is percent-encoded JSON; MainActivity receives it decoded under EXTRA_H5_DATA,
        // and the tab name under EXTRA_TAB.
        Intent main = route("usedcar://main?tab=carbidhall&h5data=%7B%22id%22%3A1%7D");
        assertOpens(MainActivity.class, main);
        assertEquals("carbidhall", main.getStringExtra(MainActivity.EXTRA_TAB));
        assertEquals("{\"id\":1}", main.getStringExtra(MainActivity.EXTRA_H5_DATA));

        // a page that needs login asks for it first, and is handed on to the login screen
        Intent login = route("usedcar://webview?url=" + Uri.encode(PAGE));
        assertOpens(PhoneLoginActivity.class, login);
        // The login screen is handed the target page URL in EXTRA_H5_URL.
        assertEquals(PAGE, login.getStringExtra("EXTRA_H5_URL"));
        assertOpens(PhoneLoginActivity.class, route("usedcar://setting"));

        // With a token set, the same two links now open their own screens.
        app.setToken("tk");
        Intent page = route("usedcar://webview?url=" + Uri.encode(PAGE));
        assertOpens(H5Activity.class, page);
        assertEquals(PAGE, page.getStringExtra("url"));
        assertOpens(SettingActivity.class, route("usedcar://setting"));

        // the login link logs out and prefills the phone
        Intent phone = route("usedcar://login?phone=13800000000");
        assertOpens(PhoneLoginActivity.class, phone);
        assertEquals("13800000000", phone.getStringExtra("phone"));
        // isLogin is false after this link even though a token was set above.
        assertFalse(app.isLogin());

        // A plain https URL is not an inner link, and a webview link without url has nothing to
        // open; both start nothing.
        assertNull(route("https://auction.dealer-app.example/UsedCarMerchantApp/home"));
        assertNull(route("usedcar://webview"));
    }

    @Test
    public void emptyPageIsAPlainWebPageWithoutTheBridge() {
        String terms = "https://auction.dealer-app.example/UsedCarMerchantApp/public?pageParam=privacy";
        RouterManager.openEmptyH5Page(activity, terms);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertOpens(OutsideH5Activity.class, intent);
        // The screen is built from the routed intent to check what it loads.
        OutsideH5Activity screen = Robolectric.buildActivity(OutsideH5Activity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.custom_webview);
        assertEquals(terms, shadowOf(web).getLastLoadedUrl());
        // With no JSApi interface, a page opened this way cannot call native methods.
        assertNull(shadowOf(web).getJavascriptInterface("JSApi"));
        // Back on the freshly loaded page finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
