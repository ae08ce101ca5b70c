/*
 * Runs end-to-end login and registration flows against the local ApiServer that ApiServerRule
 * supplies, driving the screens through the Ui helpers. Each test starts logged out. The smsCode
 * helper takes the phone-login screen to the point where the code is typed, reading that code from
 * the server. The tests cover the resend countdown, the agreement check, registering a new number
 * through the business-location screen, filling the location from a geocoded position, and
 * password login that requires a captcha after a wrong password.
 */
package com.dortemex.usedcar.auction.feature.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.dortemex.stub.server.ApiServer;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.Await;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.h5.H5Activity;
import com.dortemex.usedcar.auction.feature.Ui;
import com.dortemex.usedcar.auction.feature.businessLocation.BusinessLocationActivity;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;
import com.dortemex.usedcar.auction.feature.main.MainActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * Gives each test a server, whose server() exposes the SMS and captcha codes it issued and the
     * dealer records it holds.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void loggedOut() {
        // Makes sure isUserLogin is false before each test.
        Ui.logout();
    }

    /** Types the phone, ticks the agreement, asks for the code and types it; returns the login screen. */
    private PhoneLoginActivity smsCode(String phone) {
        PhoneLoginActivity screen = Ui.open(PhoneLoginActivity.class, null);
        Ui.type(screen.findViewById(R.id.et_phone), phone);
        Ui.tap(screen.findViewById(R.id.cb_login));
        TextView send = screen.findViewById(R.id.tv_sms_code);
        Ui.tap(send);
        // Waits until the button shows the resend countdown; it stays disabled while counting.
        Await.until(() -> send.getText().toString().endsWith("秒后重发"));
        assertFalse(send.isEnabled());
        // Types the exact code the server issued for this phone.
        Ui.type(screen.findViewById(R.id.et_sms_code), api.server().smsCode(phone));
        return screen;
    }

    @Test
    public void smsCodeLoginCountsDownThenLogsIn() {
        PhoneLoginActivity screen = smsCode(ApiServer.TEST_PHONE);
        // Advancing 61 seconds runs the countdown to its end and restores the button's first
        // label.
        Ui.idle(61);
        assertEquals("获取验证码", ((TextView) screen.findViewById(R.id.tv_sms_code)).getText().toString());
        Ui.pause();

        Ui.tap(screen.findViewById(R.id.btn_login));
        // A successful login closes the screen, after which the user counts as logged in.
        Await.until(screen::isFinishing);
        assertTrue(UserInfoUtil.isUserLogin());
    }

    @Test
    public void codeAndLoginNeedTheTickedAgreement() {
        // as usedcar://login?phone= opens it
        PhoneLoginActivity screen = Ui.open(PhoneLoginActivity.class, new Intent().putExtra("phone", "13800000000"));
        // The phone extra is shown grouped 3-4-4 with spaces.
        assertEquals("138 0000 0000", ((TextView) screen.findViewById(R.id.et_phone)).getText().toString());
        Ui.tap(screen.findViewById(R.id.tv_sms_code));
        assertEquals("请阅读并勾选协议", Ui.toast());
        // The server has no SMS code for the test phone, so the untick check ran before any
        // request.
        assertNull(api.server().smsCode(ApiServer.TEST_PHONE));
    }

    @Test
    public void newNumberPicksItsBusinessLocationAndRegisters() {
        PhoneLoginActivity login = smsCode("13912345678");
        Ui.pause();
        Ui.tap(login.findViewById(R.id.btn_login));
        Await.until(login::isFinishing);
        // An unknown number does not log in; it leads to the business-location screen with the
        // phone in EXT_PHONE.
        Intent next = Ui.next();
        assertEquals(BusinessLocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13912345678", next.getStringExtra("EXT_PHONE"));
        assertFalse(UserInfoUtil.isUserLogin());

        BusinessLocationActivity location = (BusinessLocationActivity) Ui.open(BusinessLocationActivity.class, next);
        Ui.tap("暂不申请");
        Ui.tap(location.findViewById(R.id.btn_next));
        // Next without a chosen location only shows a toast.
        assertEquals("请选择经营地", Ui.toast());

        Ui.tap(location.findViewById(R.id.ll_location));
        // Waits until the province list has loaded.
        Await.until(() -> Ui.text("河北") != null);
        Ui.tap("河北");
        Ui.tap("保定");
        Ui.tap("确定");
        // The chosen province and city are shown joined without a separator.
        assertEquals("河北保定", ((TextView) location.findViewById(R.id.tv_location)).getText().toString());
        Ui.tap(location.findViewById(R.id.btn_next));
        Await.until(location::isFinishing);
        assertTrue(UserInfoUtil.isUserLogin());
        // Registration saved the chosen city on the server's dealer record.
        assertEquals("保定", api.server().dealer("13912345678").city);

        Activity success = Ui.follow();
        assertTrue(success instanceof RegisterSuccessActivity);
        Ui.tap(success.findViewById(R.id.btn_login));
        Intent identity = Ui.next();
        assertEquals(H5Activity.class.getName(), identity.getComponent().getClassName());
        // The identity page is opened with canPass=true.
        assertTrue(identity.getStringExtra("url").endsWith("/identity?canPass=true"));
        Ui.tap(success.findViewById(R.id.tv_home));
        Intent home = Ui.next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home button opens the main screen on its home tab.
        assertEquals("home", home.getStringExtra("TAB"));
    }

    /** The geocoder of a phone in Hohhot. */
    @Implements(Geocoder.class)
    public static class HohhotGeocoder {
        /**
         * Each reverse lookup returns this one address, whatever the coordinates or maxResults.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINESE);
            address.setAdminArea("内蒙古自治区");
            address.setLocality("呼和浩特市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = HohhotGeocoder.class)
    public void aLocatedNumberGetsItsProvinceAndCityWithoutTheirSuffixes() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions, an enabled network provider and a last-known location let the screen read a
        // position and geocode it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));
        BusinessLocationActivity location = Ui.open(BusinessLocationActivity.class, new Intent().putExtra("EXT_PHONE", "13912345678"));
        // Suffixes are dropped: "内蒙古自治区" plus "呼和浩特市" becomes "内蒙古呼和浩特".
        assertEquals("内蒙古呼和浩特", ((TextView) location.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void passwordLoginAsksForTheCaptchaAfterAWrongPassword() {
        // The phone extra fills in the phone field.
        LoginActivity screen = Ui.open(LoginActivity.class, new Intent().putExtra(LoginActivity.EXTRA_PHONE, ApiServer.TEST_PHONE));
        Ui.tap(screen.findViewById(R.id.ll_cb_container));
        Ui.type(screen.findViewById(R.id.et_pwd), "wrong");
        Ui.pause();
        Ui.tap(screen.findViewById(R.id.btn_login));
        // A wrong password shows an error toast and reveals the captcha row.
        Await.until(() -> screen.findViewById(R.id.ll_verify_code).isShown());
        assertEquals("账号或密码错误", Ui.toast());

        Ui.type(screen.findViewById(R.id.et_verify_code), api.server().captchaCode(ApiServer.TEST_PHONE));
        Ui.type(screen.findViewById(R.id.et_pwd), ApiServer.TEST_PASSWORD);
        Ui.pause();
        Ui.tap(screen.findViewById(R.id.btn_login));
        Await.until(screen::isFinishing);
        // A successful password login finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(UserInfoUtil.isUserLogin());
    }
}
