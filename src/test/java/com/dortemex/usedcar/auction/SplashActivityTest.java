/*
 * Opens SplashActivity and WXEntryActivity through the Ui helper against the API server rule,
 * logging out before each test, and follows the intents each screen starts. The webview link tests
 * check that the splash finishes and that MainActivity comes next. MainActivity then opens
 * H5Activity with the linked page, or nothing when the link has no page. The WeChat test sends a
 * response bundle through MMessageActV2 and checks that it reaches the app's wxapi entry activity,
 * which finishes straight away.
 */
package com.dortemex.usedcar.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dortemex.framework.util.SPUtil;
import com.dortemex.usedcar.auction.core.h5.H5Activity;
import com.dortemex.usedcar.auction.feature.Ui;
import com.dortemex.usedcar.auction.feature.main.MainActivity;
import com.dortemex.usedcar.auction.feature.wxEntry.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void loggedOut() {
        Ui.logout();
    }

    @Test
    public void webviewLinkOpensItsPageOverTheMainScreen() {
        // The agreement version is stored before the splash opens, as in the next test.
        SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", "1");
        String page = "https://usedcar-h5.dealer-app.example/UsedCarMerchantApp/rules?from=sms&a=1";
        // Uri.encode escapes the page's ?, = and &, so the page's own query stays inside the
        // single url parameter and comes back unchanged in the H5 intent's extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("usedcar://webview?url=" + Uri.encode(page)));
        SplashActivity splash = Ui.open(SplashActivity.class, link);
        Ui.idle(1);
        assertTrue(splash.isFinishing());

        Intent main = Ui.next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Ui.open(MainActivity.class, main);
        Intent h5 = Ui.next();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals(page, h5.getStringExtra("url"));
    }

    @Test
    public void webviewLinkWithoutAPageOpensTheMainScreen() {
        SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", "1");
        Ui.open(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("usedcar://webview")));
        Ui.idle(1);
        Intent main = Ui.next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Ui.open(MainActivity.class, main);
        // With no url in the link, MainActivity starts nothing further.
        assertNull(Ui.next());
    }

    @Test
    public void wechatAnswerClosesTheEntryScreen() {
        Bundle answer = new Bundle();
        // The response is written into the bundle and the target package is this app, so the send
        // yields an intent for its wxapi entry activity.
        new SendMessageToWX.Resp().toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = answer;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent callback = Ui.next();
        assertEquals(args.targetPkgName + ".wxapi.WXEntryActivity", callback.getComponent().getClassName());

        WXEntryActivity entry = Ui.open(WXEntryActivity.class, callback);
        assertTrue(entry.isFinishing());
    }
}
