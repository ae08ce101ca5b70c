/*
 * Opens H5Activity on a page URL with no token and drives its H5Fragment the way a page does. Each
 * call goes to sendToNative on the WebView's "JSApi" interface as a JSON message with id, method
 * and params. Answers come back as the last javascript: URL evaluated on the WebView, which
 * answer(id, data) rebuilds for comparison, and started activities are read one at a time through
 * next(). The tests cover the title bar and back handling, info and notification answers, and
 * events posted on EventBus. They also cover link routing, sharing, calls with and without
 * permission, the privacy check, the WeChat share gate and the file chooser.
 */
package com.dortemex.usedcar.auction.core.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.dortemex.framework.util.SPUtil;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.Await;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.event.AccountStatusChangeEvent;
import com.dortemex.usedcar.auction.core.event.ChangeProcessTipEvent;
import com.dortemex.usedcar.auction.core.event.H5PaySuccessEvent;
import com.dortemex.usedcar.auction.core.event.LoginSuccessEvent;
import com.dortemex.usedcar.auction.feature.login.ui.PhoneLoginActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The H5 screen and its JS bridge, driven the way a page drives it: sendToNative(json) on "JSApi". */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {
    private static final String PAGE = "https://auction.dealer-app.example/UsedCarMerchantApp/home";
    /**
     * Every answer the bridge sends to the page starts with this javascript: call, followed by a
     * JSON object and a closing parenthesis.
     */
    private static final String TO_JS = "javascript:window.native.sendToJavaScript(";

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private H5Activity activity;
    private H5Fragment fragment;

    @Before
    public void openPage() {
        ((UsedCarApplication) RuntimeEnvironment.getApplication()).setToken(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", PAGE);
        activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // The fragment is looked up after setup, so it is already attached and its webView exists.
        fragment = (H5Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private void call(String method, String params) {
        // The bridge object is the one the fragment registered on its WebView under "JSApi", so
        // calls take the same path a page's script would.
        JSApi bridge = (JSApi) shadowOf(fragment.webView).getJavascriptInterface("JSApi");
        // The method name doubles as the message id, which is why answer(id, data) is given the
        // method name. The params string is spliced in unchanged and must already be JSON.
        bridge.sendToNative("{\"id\":\"" + method + "\",\"method\":\"" + method + "\",\"params\":" + params + "}");
        // Work the bridge posts to the main thread runs here, so views and answers are updated
        // before call returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String answer() {
        return shadowOf(fragment.webView).getLastEvaluatedJavascript();
    }

    private static String answer(String id, String data) {
        // The data is wrapped twice; for example answer("htmlGetInfo", "{}") yields the prefix
        // followed by {"id":"htmlGetInfo","data":{"data":{}}}).
        return TO_JS + "{\"id\":\"" + id + "\",\"data\":{\"data\":" + data + "}})";
    }

    private Intent next() {
        // Each call consumes one started intent, so successive calls return activities in start
        // order and null once none remain.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadsThePageAndTheTitleBarAndBackFollowIt() {
        // The url extra passed to the activity is what the WebView loads.
        assertEquals(PAGE, shadowOf(fragment.webView).getLastLoadedUrl());
        View title = fragment.getView().findViewById(R.id.rl_title);
        call("htmlHeaderHidden", "{}");
        assertEquals(View.GONE, title.getVisibility());
        call("htmlHeaderShow", "{}");
        assertEquals(View.VISIBLE, title.getVisibility());
        call("htmlTitle", "{\"title\":\"车源详情\"}");
        assertEquals("车源详情", ((TextView) fragment.getView().findViewById(R.id.tv_title)).getText().toString());

        // While canBack is false, back is swallowed and the activity stays open; once it is set to
        // true, back finishes it.
        call("setCanBack", "{\"canBack\":false}");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        call("setCanBack", "{\"canBack\":true}");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answersInfoAndNotificationStatusAndForwardsH5Messages() {
        call("htmlGetInfo", "{}");
        // Before any agreed version is stored, the info object is empty: it has neither login info
        // nor a device id.
        assertEquals("no device id before the terms are agreed", answer("htmlGetInfo", "{}"), answer());

        SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", "1.0");
        SPUtil.getInstance("user").put("USER_INFO", "{\"dealerId\":\"D7\"}");
        // The test sets ANDROID_ID, and the bridge must answer with it and also store it in the
        // "device" preferences.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        call("htmlGetInfo", "{}");
        // loginInfo is the stored USER_INFO JSON passed through as a nested object, not as a
        // quoted string.
        assertEquals(answer("htmlGetInfo", "{\"loginInfo\":{\"dealerId\":\"D7\"},\"deviceId\":\"a1b2c3\"}"), answer());
        assertEquals("a1b2c3", SPUtil.getInstance("device").getString("DEVICE_ID"));

        call("getNotificationStatus", "{}");
        assertEquals(answer("getNotificationStatus", "{\"open\":true}"), answer());
        call("openNotificationSetting", "{}");
        Intent settings = next();
        // The settings intent names this package in EXTRA_APP_PACKAGE, so the system opens this
        // app's notification page.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals(answer("openNotificationSetting", "{}"), answer());

        // a page's message reaches every open page, itself included
        call("sendH5Message", "{\"refresh\":1}");
        assertEquals(answer("sendH5Message", "{\"refresh\":1}"), answer());
    }

    public static class Events {
        public final List<Object> got = new ArrayList<>();

        @Subscribe public void on(LoginSuccessEvent e) { got.add(e); }
        @Subscribe public void on(H5PaySuccessEvent e) { got.add(e); }
        @Subscribe public void on(ChangeProcessTipEvent e) { got.add(e); }
        @Subscribe public void on(AccountStatusChangeEvent e) { got.add(e); }
    }

    @Test
    public void postsTheAppEventsAndStoresTheToken() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // The finally block unregisters even if a call throws, so the subscriber is not left on
        // the shared default bus for later tests.
        try {
            // setData with securityToken is expected to set the app token, store it in the "user"
            // preferences and post LoginSuccessEvent.
            call("setData", "{\"securityToken\":\"tk-1\"}");
            call("h5PaySuccess", "{}");
            call("updateTabBarNumber", "{\"count\":3}");
            call("accountStatusChange", "{}");
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals("tk-1", UsedCarApplication.getToken());
        assertEquals("tk-1", SPUtil.getInstance("user").getString("token"));
        // Four calls give four events in call order; updateTabBarNumber carries its count of 3
        // into ChangeProcessTipEvent.
        assertEquals(4, events.got.size());
        assertTrue(events.got.get(0) instanceof LoginSuccessEvent);
        assertTrue(events.got.get(1) instanceof H5PaySuccessEvent);
        assertEquals(3, ((ChangeProcessTipEvent) events.got.get(2)).getCount());
        assertTrue(events.got.get(3) instanceof AccountStatusChangeEvent);
    }

    private boolean linkHandled(String url) {
        // A main-frame GET with a gesture, which is enough to hand a link to the WebViewClient as
        // if the user had tapped it.
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return null; }
        };
        // true means the client handled the link itself instead of letting the WebView load it.
        return shadowOf(fragment.webView).getWebViewClient().shouldOverrideUrlLoading(fragment.webView, request);
    }

    @Test
    public void routesLinksSharesCallsAndCloses() {
        // The url parameter is percent-encoded, and the routed H5Activity receives it decoded in
        // its url extra.
        call("route", "{\"url\":\"usedcar://webview?url=https%3A%2F%2Fauction.dealer-app.example%2Fp\"}");
        Intent page = next();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://auction.dealer-app.example/p", page.getStringExtra("url"));
        // links the page follows: inner links are routed, tel: dials the bare number
        assertTrue(linkHandled("usedcar://login?phone=13800000000"));
        assertEquals(PhoneLoginActivity.class.getName(), next().getComponent().getClassName());
        // tel: links open the dialer with ACTION_DIAL, which needs no permission, unlike the
        // ACTION_CALL that telePhone starts below.
        assertTrue(linkHandled("tel:10086"));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        call("htmlShareData", "{\"url\":\"https://auction.dealer-app.example/car/1\"}");
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, and the shared text is the
        // page URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://auction.dealer-app.example/car/1", send.getStringExtra(Intent.EXTRA_TEXT));

        // without the call permission the page's call first asks for it
        call("telePhone", "{\"phone\":\"4008001234\"}");
        // Without CALL_PHONE no call activity starts; the permission dialog is shown instead.
        assertNull(next());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Permission_Dialog"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the same call is placed directly with ACTION_CALL.
        call("telePhone", "{\"phone\":\"4008001234\"}");
        Intent callIntent = next();
        assertEquals(Intent.ACTION_CALL, callIntent.getAction());
        assertEquals("tel:4008001234", callIntent.getDataString());

        call("htmlPop", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkPrivacyAsksForNewTermsAndStoresTheAgreedVersion() {
        // The latest protocol version and the stored agreed version are equal, so the answer is
        // agreed:true at once, with no dialog.
        UsedCarApplication.getInstance().setLastVersionProtocol("2.0");
        SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", "2.0");
        call("checkPrivacy", "{}");
        assertEquals(answer("checkPrivacy", "{\"agreed\":true}"), answer());

        SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", "1.0");
        // The stored version is now older than the server's, so the bridge must fetch the new
        // terms and show UpdateServiceItemDialog.
        api.server().setProtocol("2.0", "服务协议更新", "<p>new terms</p>");
        call("checkPrivacy", "{}");
        // The terms arrive over HTTP, so the dialog appears later and the test waits for it.
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("UpdateServiceItemDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpdateServiceItemDialog");
        dialog.getDialog().findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing answers the same checkPrivacy id with agreed:true, stores the new version and
        // removes the dialog.
        assertEquals(answer("checkPrivacy", "{\"agreed\":true}"), answer());
        assertEquals("2.0", SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("UpdateServiceItemDialog"));
    }

    @Test
    public void wxShareNeedsTheTermsThenOffersWeChatTargets() {
        call("wxShare", "{\"title\":\"好车\",\"desc\":\"d\",\"imgUrl\":\"\",\"url\":\"https://auction.dealer-app.example/car/1\"}");
        // With no agreed version stored, wxShare only shows a toast and opens no share sheet.
        assertEquals("请同意隐私协议后再分享", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("wx_share"));

        SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", "1.0");
        call("wxShare", "{\"title\":\"好车\",\"desc\":\"d\",\"imgUrl\":\"\",\"url\":\"https://auction.dealer-app.example/car/1\"}");
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("wx_share");
        assertNotNull(share);
        // Picking the WeChat target must dismiss the sheet.
        share.getDialog().findViewById(R.id.ll_we_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("wx_share"));
    }

    @Test
    public void pageGetsOnePictureFromTheAlbumOrNullWhenTheSheetCloses() {
        // Storage permissions are granted up front, so the chooser goes straight to the picture
        // sheet without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Uri[]> answers = new ArrayList<>();
        WebChromeClient chrome = shadowOf(fragment.webView).getWebChromeClient();
        // true means the chrome client kept the callback to answer later; each answer it gives is
        // recorded in answers.
        assertTrue(chrome.onShowFileChooser(fragment.webView, answers::add, null));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChoosePic");
        sheet.getDialog().findViewById(R.id.ll_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The pick result's data URI must reach the page as the first element of a Uri array.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals(photo, answers.get(0)[0]);

        chrome.onShowFileChooser(fragment.webView, answers::add, null);
        shadowOf(Looper.getMainLooper()).idle();
        sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChoosePic");
        // Closing the sheet without a choice answers null, the WebView convention for a cancelled
        // file choice.
        sheet.getDialog().findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }
}
