/*
 * Robolectric tests of how the main screen picks and loads its tabs. They cover a tab switch
 * requested by a web page, a tab named in the launch intent or switched to after recreation with
 * its H5 data added to the URL, and the tab count a page sends through its JavaScript bridge. Each
 * test opens the screen and lets queued work run with Ui.idle before it checks. It then reads
 * either the URL the tab's web view last loaded or the views the screen shows.
 */
package com.dortemex.usedcar.auction.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortemex.framework.util.SPUtil;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.h5.JSApi;
import com.dortemex.usedcar.auction.feature.Ui;
import com.dortemex.usedcar.auction.feature.login.ui.PhoneLoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void agreed() {
        // Runs before each test and stores a terms version under AGREE_SERVICE_ITEM_VERSION in the
        // config preferences, so every test starts with that value set.
        SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", "1");
    }

    @Test
    public void pageSwitchingToTheProgressTabAsksALoggedOutUserToLogIn() {
        // The logout comes first because the tab is only expected to ask for a login when no user
        // is logged in.
        Ui.logout();
        MainActivity main = Ui.open(MainActivity.class, null);
        // carbidProcess is the page name the web side passes. For a logged-out user the next
        // started intent must be the phone login screen rather than the tab itself.
        main.switchTabByH5("carbidProcess", new JSONObject());
        assertEquals(PhoneLoginActivity.class.getName(), Ui.next().getComponent().getClassName());
    }

    /**
     * Finds a tab's web view through the tag FragmentPagerAdapter gives its pages,
     * android:switcher:<pager id>:<position>. The tab's fragment must already exist, otherwise
     * findFragmentByTag gives null and getView fails.
     */
    private static WebView tab(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index)
                .getView().findViewById(R.id.custom_webview);
    }

    @Test
    public void aTabLinkWithH5DataThatCreatesTheScreenLoadsTheTabWithIt() {
        // The carbidhall tab is expected at pager position 1, which is what tab(main, 1) reads.
        // The JSON is added to the URL as it stands, after ?h5data=, with no encoding.
        MainActivity main = Ui.open(MainActivity.class, new Intent().putExtra(MainActivity.EXTRA_TAB, "carbidhall")
                .putExtra(MainActivity.EXTRA_H5_DATA, "{\"brand\":\"奥迪\"}"));
        Ui.idle();
        assertEquals(H5Url.mainBidHall() + "?h5data={\"brand\":\"奥迪\"}", shadowOf(tab(main, 1)).getLastLoadedUrl());
    }

    @Test
    public void aRecreatedScreenReloadsTheTabItShows() {
        // recreate() after setup() destroys the activity and builds a new one, as on a
        // configuration change, so the switch has to work on the new instance's fragments.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        main.switchTab(1, "{\"brand\":\"奥迪\"}");
        Ui.idle();
        assertEquals(H5Url.mainBidHall() + "?h5data={\"brand\":\"奥迪\"}", shadowOf(tab(main, 1)).getLastLoadedUrl());
    }

    @Test
    public void aPageCountShowsTheProgressTipThenTheTabBubble() {
        MainActivity main = Ui.open(MainActivity.class, null);
        // Takes the bridge object that tab 0's web view registered under the name JSApi. Calling
        // sendToNative on it directly imitates a message posted by the page's script.
        JSApi page = (JSApi) shadowOf(tab(main, 0)).getJavascriptInterface("JSApi");
        page.sendToNative("{\"id\":\"1\",\"method\":\"updateTabBarNumber\",\"params\":{\"count\":3}}");
        TextView tip = Ui.text("车源进度有新动态，快去看看");
        assertNotNull(tip);
        // A count of 3 first shows the progress tip in white text.
        assertEquals(Color.WHITE, tip.getCurrentTextColor());
        // Ui.idle(5) moves time on far enough for the tip to hide itself, after which the tab
        // bubble shows the count 3.
        Ui.idle(5);
        assertEquals(View.GONE, main.findViewById(R.id.ll_tips).getVisibility());
        assertNotNull(Ui.text("3"));
    }
}
