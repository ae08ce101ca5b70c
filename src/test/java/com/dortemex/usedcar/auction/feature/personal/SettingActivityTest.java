/*
 * Robolectric tests of the settings screen of a logged-in dealer. They cover the rows and where
 * each leads, editing the Alipay account and business city, logout, and account cancellation.
 * Setup logs in the server's test dealer and waits for the merchant name before any test runs.
 * Results are checked both on screen and on the server's dealer record and token state.
 */
package com.dortemex.usedcar.auction.feature.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dortemex.stub.server.ApiServer;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.Await;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.h5.H5Activity;
import com.dortemex.usedcar.auction.feature.Ui;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();
    private ApiServer.Dealer dealer;
    private SettingActivity screen;

    /**
     * Because of the wait for the name, every test starts with the dealer's data already shown.
     */
    @Before
    public void loggedIn() {
        Ui.logout();
        dealer = api.server().dealer(ApiServer.TEST_PHONE);
        Ui.login(api.server());
        screen = Ui.open(SettingActivity.class, null);
        Await.until(() -> "张三".equals(text(R.id.tv_merchant_hint)));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountAndEachRowOpensItsPage() {
        // For the seeded dealer: identityAuth 0 shows as verified, province and city are joined
        // with no separator, the phone is masked, and an empty Alipay account offers to set one.
        assertEquals("已认证", text(R.id.tv_identity_hint));
        assertEquals("浙江杭州", text(R.id.tv_city_hint));
        assertEquals("138****0000", text(R.id.tvPhone));
        assertEquals("去设置", text(R.id.tv_ali_pay_hint));
        // Each pair is a row label and the expected end of the web page URL or of the screen class
        // name it opens.
        String[][] rows = {{"商户基本信息", "/base"}, {"身份认证", "/information"}, {"企业认证", "/company"},
                {"银行卡", "/bankcard"}, {"更换手机号", "/phone"}, {"修改密码", "/password"}, {"偏好设置", "/preference"},
                {"通知管理", NotificationActivity.class.getName()}, {"隐私设置", PermissionManageActivity.class.getName()},
                {"用户保护中心", ProtectionActivity.class.getName()}, {"关于我们", AboutActivity.class.getName()}};
        for (String[] row : rows) {
            Ui.tap(row[0]);
            Intent next = Ui.next();
            // Web pages all use H5Activity, so for them the url extra is what gets compared.
            String target = next.getComponent().getClassName().equals(H5Activity.class.getName())
                    ? next.getStringExtra("url") : next.getComponent().getClassName();
            assertTrue(row[0] + " -> " + target, target.endsWith(row[1]));
        }
    }

    @Test
    public void alipayAccountNeedsInputThenIsSaved() {
        Ui.tap("支付宝账号");
        Ui.tap("确定");
        // An empty dialog is refused by the screen with a toast before anything is sent.
        assertEquals("请输入支付宝帐号", Ui.toast());
        // The dialog's input is reached through the root view of its 确定 button, because the
        // dialog's views are not in the activity's own view tree.
        Ui.type(Ui.text("确定").getRootView().findViewById(R.id.et_ali_pay), "13911112222");
        Ui.tap("确定");
        // The server accepts an 11-digit number starting with 1 or an e-mail address. After
        // saving, the hint changes to 修改.
        Await.until(() -> "13911112222".equals(text(R.id.tv_ali_pay)));
        assertEquals("13911112222", dealer.alipayNo);
        assertEquals("修改", text(R.id.tv_ali_pay_hint));
    }

    @Test
    public void businessCityIsPickedFromTheSheet() {
        Ui.tap("经营城市");
        // The sheet fills from the city list request, hence the wait before a province can be
        // tapped.
        Await.until(() -> Ui.text("河北") != null);
        Ui.tap("河北");
        Ui.tap("唐山");
        Await.until(() -> "河北唐山".equals(text(R.id.tv_city_hint)));
        // The server checks that province and city form a known pair; it stores them separately
        // while the screen shows them joined.
        assertEquals("唐山", dealer.city);
    }

    @Test
    public void logoutEndsTheSession() {
        // The token is read before the logout so the server can be asked afterwards whether it is
        // still live.
        String token = com.dortemex.usedcar.auction.core.UsedCarApplication.getToken();
        Ui.tap("退出登录");
        Ui.tap("确定");
        Await.until(screen::isFinishing);
        assertFalse(UserInfoUtil.isUserLogin());
        // The logout request removes the token on the server, so tokenValid turns false.
        assertFalse(api.server().tokenValid(token));
    }

    @Test
    public void accountIsCancelledOnlyWithoutMoneyAndWithTheAgreementTicked() {
        Ui.tap("注销账号");
        // The seeded dealer still holds a deposit and a balance, so the server refuses the first
        // attempt with this message.
        Await.until(() -> "账户内仍有余额或保证金，暂不能注销".equals(Ui.toast()));

        // Both amounts have to be zero; the server refuses cancellation if either one is not.
        dealer.vehiclePayment = 0;
        dealer.accountBalance = 0;
        Ui.tap("注销账号");
        Await.until(() -> Ui.text("确认注销") != null);
        Ui.tap("确认注销");
        // Confirming without ticking the agreement is refused by the screen itself, with a toast
        // read at once.
        assertEquals("请勾选注销协议", Ui.toast());
        Ui.tap(Ui.text("确认注销").getRootView().findViewById(R.id.cb_agree));
        Ui.tap("确认注销");
        Await.until(screen::isFinishing);
        // Cancelling marks the dealer as cancelled and removes all of its tokens on the server, so
        // the app also ends up logged out.
        assertTrue(dealer.cancelled);
        assertFalse(UserInfoUtil.isUserLogin());
        // Some toast must follow the cancellation; its text is not checked.
        assertNotNull(Ui.toast());
    }
}
