/*
 * Runs a cold start end to end under Robolectric. It resolves the package's launch intent, follows
 * it through the splash to the main screen, and checks the bottom tab labels. It then checks that
 * a first start shows the agreement sheet and that agreeing stores the server's version and leads
 * on to a ConfirmDialog. A second start with that version stored must not show the sheet. The
 * ApiServerRule supplies the protocol version the app compares against.
 */
package com.dortemex.usedcar.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.dortemex.framework.util.SPUtil;
import com.dortemex.usedcar.auction.core.view.dialog.BottomSheetServiceItem;
import com.dortemex.usedcar.auction.core.view.dialog.ConfirmDialog;
import com.dortemex.usedcar.auction.feature.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start as a phone does it: launch intent, splash, main tabs, the agreement on a first launch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void firstLaunchAsksForTheAgreementOnceAndTheNextStartDoesNot() throws Exception {
        // The version set here is the one the agree click must later store, so the "2.1" here and
        // in the later assertion must match.
        server.server().setProtocol("2.1", "服务协议和隐私政策", "<p>协议</p>");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Guards that the launcher entry is the splash, so the run passes through it rather than
        // opening the main screen directly.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity main = AppLauncher.launch(app, launch);
        assertTrue(main instanceof MainActivity);
        List<String> labels = new ArrayList<>();
        // Labels are gathered depth-first in child order, so the expected list follows the order
        // the tabs are laid out in.
        collectTexts(main.findViewById(R.id.bottom_tab_view), labels);
        assertEquals(List.of("首页", "车源大厅", "车源进度", "我的"), labels);

        BottomSheetServiceItem sheet = find((FragmentActivity) main, BottomSheetServiceItem.class);
        assertNotNull("agreement sheet on a first launch", sheet);
        sheet.getDialog().findViewById(R.id.tv_agree).performClick();
        // Clicking agree can start further work; follow lets the launcher carry it on from the
        // main screen before the stored version and the next dialog are checked.
        AppLauncher.follow(app, main);
        String agreed = SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION");
        assertEquals("2.1", agreed);
        assertNotNull("then the location ask", find((FragmentActivity) main, ConfirmDialog.class));

        // The same intent again, now with the stored version equal to the server's, so no
        // agreement sheet is expected.
        Activity again = AppLauncher.launch(app, launch);
        assertNull(find((FragmentActivity) again, BottomSheetServiceItem.class));
    }

    /**
     * Returns the first fragment of the given type in the support fragment manager, or null when
     * none is attached, which the final assertNull relies on.
     */
    private static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static void collectTexts(View v, List<String> out) {
        // TextViews with empty text are skipped, so they add no blank entries to the label list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
