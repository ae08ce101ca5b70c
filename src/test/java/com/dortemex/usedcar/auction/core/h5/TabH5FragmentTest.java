/*
 * Builds MainActivity while logged out and checks its H5 tabs, found by the tags a
 * FragmentPagerAdapter gives its fragments. The first two tabs load their pages at once, and the
 * third loads nothing until login. Messages sent through the first tab's JSApi then check two
 * things. A switchTab reaches the target tab's page as a SWITCH_TAB event. A setData with a token
 * loads the third tab's page and sends LOGIN_SUCCESS to the first tab's page.
 */
package com.dortemex.usedcar.auction.core.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.feature.main.MainActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's H5 tabs: which load at once, and how tab switches and login reach the pages. */
@RunWith(RobolectricTestRunner.class)
public class TabH5FragmentTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private MainActivity main;

    private TabH5Fragment tab(int index) {
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so
        // index 0 is the first tab.
        return (TabH5Fragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index);
    }

    private static String event(String id, String data) {
        // The same envelope H5BridgeTest's answer builds, with SEND_TO_JS_PREFIX in place of the
        // literal and the event name as id.
        return JSApi.SEND_TO_JS_PREFIX + "({\"id\":\"" + id + "\",\"data\":{\"data\":" + data + "}})";
    }

    @Test
    public void tabsLoadTheirPagesAndHearTabSwitchesAndLogin() {
        ((UsedCarApplication) RuntimeEnvironment.getApplication()).setToken(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the pager create its tab fragments and start their loads before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(H5Url.mainPage(), shadowOf(tab(0).webView).getLastLoadedUrl());
        assertEquals(H5Url.mainBidHall(), shadowOf(tab(1).webView).getLastLoadedUrl());
        assertNull("the progress tab waits for login", shadowOf(tab(2).webView).getLastLoadedUrl());
        assertEquals(View.GONE, tab(0).getView().findViewById(R.id.tv_back).getVisibility());
        // Child 1 being the title bar means one view, the status-bar holder named in the message,
        // sits before it in rootView.
        assertEquals("status-bar holder first", R.id.rl_title, tab(0).rootView.getChildAt(1).getId());

        JSApi home = (JSApi) shadowOf(tab(0).webView).getJavascriptInterface("JSApi");
        // The name "carbidhall" selects the tab at index 1, and the data object is forwarded to
        // that tab's page unchanged.
        home.sendToNative("{\"id\":\"1\",\"method\":\"switchTab\",\"params\":{\"name\":\"carbidhall\",\"data\":{\"sort\":2}}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(event("SWITCH_TAB", "{\"sort\":2}"), shadowOf(tab(1).webView).getLastEvaluatedJavascript());

        home.sendToNative("{\"id\":\"2\",\"method\":\"setData\",\"params\":{\"securityToken\":\"tk-9\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        // After login, the waiting third tab loads its page.
        assertEquals(H5Url.mainProgress(), shadowOf(tab(2).webView).getLastLoadedUrl());
        assertEquals(event("LOGIN_SUCCESS", "{}"), shadowOf(tab(0).webView).getLastEvaluatedJavascript());
    }
}
