/*
 * Robolectric tests of the screens reached from the settings, each run logged in as the server's
 * test dealer. Tests open a screen, wait with Await.until for the server data it loads, and check
 * both the views and the toasts. Edits are checked on the dealer field, which holds the server's
 * own record, so a test sees exactly what a request stored. Web pages reached from a row are
 * recognised by H5Activity and its url extra.
 */
package com.dortemex.usedcar.auction.feature.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.dortemex.stub.server.ApiServer;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.Await;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.h5.H5Activity;
import com.dortemex.usedcar.auction.feature.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens reached from the settings: about, information, notifications, privacy, protection. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();
    /**
     * The server's record of the logged-in dealer. Tests read it after an edit to see what the
     * screen actually saved.
     */
    private ApiServer.Dealer dealer;

    @Before
    public void loggedIn() {
        // Logout before login so each test gets a fresh token and dealer data loaded anew.
        Ui.logout();
        dealer = api.server().dealer(ApiServer.TEST_PHONE);
        Ui.login(api.server());
    }

    /**
     * Overload for reading a view of a whole screen. The View overload further down reads a view
     * inside one row.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutChecksForAnUpdate() {
        // Publishes 1.5.0 as the newest version with its own note. The version 1.4.3 that the app
        // reports keeps the notes it was published with.
        api.server().setNewestVersion("1.5.0", "1.0.0", null, "新增车源订阅");
        AboutActivity about = Ui.open(AboutActivity.class, null);
        // The wait expects one of the notes of 1.4.3, not the note of 1.5.0, which matches the
        // title showing the installed version's update notes.
        Await.until(() -> "发现新版本".equals(Ui.toast()) && Ui.text("优化登录体验") != null);
        assertEquals("v1.4.3", text(about, R.id.tv_version));
        assertEquals("v1.4.3 版本更新", text(about, R.id.tv_versionname));
        // The button label offers the newer version found on the server.
        assertEquals("立即更新v1.5.0", text(about, R.id.btn_check));
        Ui.tap(about.findViewById(R.id.btn_check));
        // Tapping the button must start some activity; the test does not check which one.
        assertNotNull(Ui.next());
    }

    @Test
    public void informationShowsMaskedDataAndEditsNameAndIdCard() {
        InformationActivity info = Ui.open(InformationActivity.class, null);
        Await.until(() -> "张三".equals(text(info, R.id.tv_name)));
        // The ID card number keeps its first six and last four characters with eight stars between
        // them, so 18 characters stay 18.
        assertEquals("330102********1234", text(info, R.id.tv_id));
        Ui.tap(info.findViewById(R.id.btn_copy));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        Await.until(() -> clip.hasPrimaryClip());
        // The copy holds name, ID card and bank card, one per line and unmasked, unlike the masked
        // text on screen.
        assertEquals("张三\n330102199001011234\n6222000011112222", clip.getPrimaryClip().getItemAt(0).getText().toString());

        Ui.tap(info.findViewById(R.id.ll_name));
        // Ui.follow is expected to give the UpdateInformationActivity that the row tap started,
        // prefilled with the current name.
        UpdateInformationActivity name = (UpdateInformationActivity) Ui.follow();
        assertEquals("张三", text(name, R.id.et_value));
        // The name is typed with a space inside it, but the saved name has none. The server trims
        // only the ends of the name, so the inner space has to be removed before the request.
        Ui.type(name.findViewById(R.id.et_value), "李 四");
        Ui.tap(name.findViewById(R.id.btn_confirm));
        Await.until(() -> "修改成功".equals(Ui.toast()));
        assertEquals("李四", dealer.name);

        Ui.tap(info.findViewById(R.id.ll_id));
        UpdateInformationActivity id = (UpdateInformationActivity) Ui.follow();
        Ui.type(id.findViewById(R.id.et_value), "12345");
        Ui.tap(id.findViewById(R.id.btn_confirm));
        // The screen rejects a number this short itself; the toast is read at once without waiting
        // for any server answer.
        assertEquals("请输入合法的身份证号", Ui.toast());
        // A valid number ending in X; the server accepts 17 digits followed by a digit or X and
        // stores it in upper case.
        Ui.type(id.findViewById(R.id.et_value), "11010519491231002X");
        Ui.tap(id.findViewById(R.id.btn_confirm));
        Await.until(() -> "11010519491231002X".equals(dealer.idCard));

        // With the server stopped, the next copy request cannot connect, and the screen reports
        // this with the network error toast.
        api.server().stop();
        Ui.tap(info.findViewById(R.id.btn_copy));
        Await.until(() -> "网络连接出错".equals(Ui.toast()));
    }

    @Test
    public void notificationSwitchFollowsTheServer() {
        NotificationActivity screen = Ui.open(NotificationActivity.class, null);
        Switch push = screen.findViewById(R.id.switch_message);
        // The server starts with appPushSwitch 0, which the switch shows as on. Tapping it must
        // store 1 on the server and leave the switch off.
        Await.until(push::isChecked);
        Ui.tap(push);
        Await.until(() -> dealer.appPushSwitch == 1);
        assertFalse(push.isChecked());
    }

    @Test
    public void permissionRowsShowTheirStateAndExplainThemselves() {
        // Only the camera permission is granted, so the camera row reads enabled while the
        // location row offers to go to settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionManageActivity screen = Ui.open(PermissionManageActivity.class, null);
        assertEquals("已开启", text(screen.findViewById(R.id.ll_camera), R.id.tv_status));
        assertEquals("去设置", text(screen.findViewById(R.id.ll_location), R.id.tv_status));
        // Tapping the location row's status opens the system app-details settings page.
        Ui.tap(screen.findViewById(R.id.ll_location).findViewById(R.id.tv_status));
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Ui.next().getAction());

        // The camera row's info view and the whole phone row both open PrivacySettingActivity.
        // Each shows the rule subtitle of its own permission.
        Ui.tap(screen.findViewById(R.id.ll_camera).findViewById(R.id.tv_info));
        PrivacySettingActivity camera = (PrivacySettingActivity) Ui.follow();
        assertEquals("查看详细相机功能使用规则", text(camera, R.id.tv_sub_title));
        Ui.tap(screen.findViewById(R.id.ll_phone));
        PrivacySettingActivity phone = (PrivacySettingActivity) Ui.follow();
        assertEquals("拨打电话功能使用规则", text(phone, R.id.tv_sub_title));
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void protectionCentreDialsTheHotline() {
        ProtectionActivity screen = Ui.open(ProtectionActivity.class, null);
        // The number shown is the hotline the server returns by default.
        Await.until(() -> "400-000-1234".equals(text(screen, R.id.tv_phone)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Ui.tap(screen.findViewById(R.id.tv_phone));
        Ui.tap("确认");
        Intent dial = Ui.next();
        // Even with CALL_PHONE granted, the hotline opens the dialer with ACTION_DIAL rather than
        // calling, and the dashes are dropped from the tel: URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000001234", dial.getDataString());

        Ui.tap(screen.findViewById(R.id.ll_information));
        assertEquals(InformationActivity.class.getName(), Ui.next().getComponent().getClassName());
        Ui.tap(screen.findViewById(R.id.ll_privacy));
        Intent privacy = Ui.next();
        assertEquals(H5Activity.class.getName(), privacy.getComponent().getClassName());
        // The privacy row opens the shared web screen with pageParam=privacy at the end of its
        // URL.
        assertTrue(privacy.getStringExtra("url").endsWith("?pageParam=privacy"));
    }
}
