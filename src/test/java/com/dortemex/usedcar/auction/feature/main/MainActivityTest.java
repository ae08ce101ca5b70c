package com.dortemex.usedcar.auction.feature.main;

import static org.junit.Assert.assertEquals;

import com.dortemex.framework.util.SPUtil;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.feature.Ui;
import com.dortemex.usedcar.auction.feature.login.ui.PhoneLoginActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void pageSwitchingToTheProgressTabAsksALoggedOutUserToLogIn() {
        Ui.logout();
        SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", "1");
        MainActivity main = Ui.open(MainActivity.class, null);
        main.switchTabByH5("carbidProcess", new JSONObject());
        assertEquals(PhoneLoginActivity.class.getName(), Ui.next().getComponent().getClassName());
    }
}
