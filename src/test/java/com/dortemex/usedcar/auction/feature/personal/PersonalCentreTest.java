/*
 * Robolectric tests of the 我的 tab, logged out and logged in, against the server that the
 * ApiServerRule gives each test. Before each test the stored login is cleared and the terms are
 * marked as agreed. mine() opens the main screen and taps the tab. opened() turns the next started
 * intent into the web page URL for H5Activity, or into the screen class name otherwise, so one
 * assertion covers both kinds of target. Logged-in tests wait with Await.until, because the
 * account data arrives from the server only after the screen has shown.
 */
package com.dortemex.usedcar.auction.feature.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dortemex.framework.util.SPUtil;
import com.dortemex.stub.server.ApiServer;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.Await;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.h5.H5Activity;
import com.dortemex.usedcar.auction.feature.Ui;
import com.dortemex.usedcar.auction.feature.login.ui.PhoneLoginActivity;
import com.dortemex.usedcar.auction.feature.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The 我的 tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void agreedAndLoggedOut() {
        // Logging out first means every test starts without a login, whatever an earlier run
        // saved.
        Ui.logout();
        SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", "1");
    }

    private MainActivity mine() {
        MainActivity main = Ui.open(MainActivity.class, null);
        Ui.tap("我的");
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Takes one started intent per call and fails with "nothing opened" when there is none. Every
     * web page shares H5Activity, so for it the url extra is what tells targets apart.
     */
    private static String opened() {
        Intent next = Ui.next();
        assertNotNull("nothing opened", next);
        String screen = next.getComponent().getClassName();
        return screen.equals(H5Activity.class.getName()) ? next.getStringExtra("url") : screen;
    }

    @Test
    public void loggedOutEverythingLeadsToLogin() {
        MainActivity main = mine();
        // Logged out, the name field shows the login prompt and the amount shows 0.00.
        assertEquals("点击登录", text(main, R.id.tv_username));
        assertEquals("0.00", text(main, R.id.tv_amount));
        // Each of these views has to send a logged-out user to phone login. opened() takes one
        // intent per tap, so a tap that starts nothing fails its own assertion instead of the next
        // one.
        for (int id : new int[]{R.id.ll_name_and_phone, R.id.ll_charge, R.id.ll_transfer, R.id.iv_setting}) {
            Ui.tap(main.findViewById(id));
            assertEquals(PhoneLoginActivity.class.getName(), opened());
        }
        for (String row : new String[]{"车源订阅", "优惠券", "购车顾问", "规则说明", "违约记录"}) {
            Ui.tap(row);
            // The row label is passed as the assertion message so a failure names the row.
            assertEquals(row, PhoneLoginActivity.class.getName(), opened());
        }
        // 更多 is the only row checked here that opens its web page without a login.
        Ui.tap("更多");
        assertEquals(true, opened().endsWith("/UsedCarMerchantApp/more"));
    }

    @Test
    public void loggedInShowsTheAccountAndItsActions() {
        // After Ui.login the values come from the dealer the server seeded for TEST_PHONE. Its
        // deposit is 1234500 cents, shown as 12345.00, its balance is 50000 cents, shown as
        // 500.00, and it has 2 coupons.
        Ui.login(api.server());
        MainActivity main = mine();
        // Name and coupon count come from separate requests, so the wait covers both before
        // anything else is read.
        Await.until(() -> "张三".equals(text(main, R.id.tv_username)) && Ui.text("2张优惠券可用") != null);
        // The phone is masked: the first three and last four digits stay and the middle four
        // become stars.
        assertEquals("138****0000", text(main, R.id.tv_phone));
        assertEquals("12345.00", text(main, R.id.tv_amount));
        assertEquals("500.00", text(main, R.id.tv_accountBalance));

        Ui.tap(main.findViewById(R.id.ll_charge));
        assertEquals(true, opened().endsWith("/fundsRecharge"));
        Ui.tap("违约记录");
        assertEquals(true, opened().endsWith("/violate"));
        Ui.tap(main.findViewById(R.id.iv_setting));
        assertEquals(SettingActivity.class.getName(), opened());

        // The transfer sheet's 复制 button copies the account owner name followed by the virtual
        // account number. The server builds that number from 6216000000 and the dealerId without
        // its leading D, here 1001.
        Ui.tap(main.findViewById(R.id.ll_transfer));
        Ui.tap("复制");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("二手车交易保证金专户62160000001001",
                clip.getPrimaryClip().getItemAt(0).getText().toString());

        // CALL_PHONE is granted first so that confirming 呼叫 is expected to start ACTION_CALL
        // directly with the consultant's tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Ui.tap("李顾问");
        Ui.tap("呼叫");
        Intent call = Ui.next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000000", call.getDataString());
    }

    @Test
    public void theCouponRowFollowsTheServerCountDownToNone() {
        Ui.login(api.server());
        // The activity is built through a controller, rather than with Ui.open, so the test can
        // pause and resume it later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.tap("我的");
        Await.until(() -> Ui.text("2张优惠券可用") != null);
        // Zeroing the count on the server has no effect until the pause and resume cycle makes the
        // tab ask again. The row then switches to the no-coupons text.
        api.server().dealer(ApiServer.TEST_PHONE).coupons = 0;
        main.pause().resume();
        Await.until(() -> Ui.text("无可用优惠券") != null);
    }

    @Test
    public void unverifiedDealerCannotCharge() {
        // identityAuth 1 marks the dealer as unverified before the login. The tab then shows the
        // unverified badge, and a tap on charge gives the refusal message instead of opening a
        // page.
        api.server().dealer(ApiServer.TEST_PHONE).identityAuth = 1;
        Ui.login(api.server());
        MainActivity main = mine();
        Await.until(() -> main.findViewById(R.id.tv_un_identified).isShown());
        Ui.tap(main.findViewById(R.id.ll_charge));
        assertNotNull(Ui.text("未完成身份认证，不可充值"));
    }
}
