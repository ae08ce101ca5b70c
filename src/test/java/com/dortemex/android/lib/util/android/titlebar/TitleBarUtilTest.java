/*
 * Checks status bar styling on a Robolectric activity whose content is a LinearLayout holding a
 * 10x10 placeholder view that starts hidden. Each TitleBarUtil call is expected to show the
 * placeholder sized to the status bar, colour the bar or placeholder, and set or clear
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view, which darkText reads. The capture variant
 * instead adds its own tint view to the decor.
 */
package com.dortemex.android.lib.util.android.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortemex.android.lib.util.R;
import com.dortemex.android.lib.util.ScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TitleBarUtilTest {

    private Activity activity;
    /**
     * Starts GONE so the tests can see the utility make it visible.
     */
    private View fakeStatusBar;

    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        fakeStatusBar = new View(activity);
        fakeStatusBar.setVisibility(View.GONE);
        root.addView(fakeStatusBar, new LinearLayout.LayoutParams(10, 10));
        activity.setContentView(root);
    }

    /**
     * The light-status-bar flag asks for dark status bar icons and text, so a set flag means dark
     * text.
     */
    private boolean darkText() {
        return (activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    @Test
    public void immersiveTitleBarDrawsUnderATransparentBarWithDarkText() {
        // Immersive mode makes the window's bar transparent and sizes the placeholder to the
        // status bar height at full width.
        TitleBarUtil.setImmersiveTitleBar(activity, fakeStatusBar);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertEquals(View.VISIBLE, fakeStatusBar.getVisibility());
        assertEquals(ScreenUtils.getStatusHeight(activity), fakeStatusBar.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, fakeStatusBar.getLayoutParams().width);
        assertTrue("dark text", darkText());

        // Passing false clears the flag; setTitleBarDrawableBg sets it again and fills the
        // placeholder with the colour resource, #CCCCCC.
        TitleBarUtil.setStatusBarTextColor(activity, false);
        assertTrue("light text", !darkText());
        TitleBarUtil.setTitleBarDrawableBg(activity, fakeStatusBar, R.color.lib_util_color_cc);
        assertTrue(darkText());
        assertEquals(Color.parseColor("#CCCCCC"), ((ColorDrawable) fakeStatusBar.getBackground()).getColor());
    }

    @Test
    public void titleBarColourFillsThePlaceholderAndTintsTheStatusBar() {
        // With the last argument true the placeholder is expected to end up white, with dark text.
        TitleBarUtil.setTitleBarColor(activity, fakeStatusBar, R.color.lib_util_color_cc, true);
        assertEquals(View.VISIBLE, fakeStatusBar.getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) fakeStatusBar.getBackground()).getColor());
        assertTrue(darkText());

        // the capture screen tints the bar through a view laid over the top of the window
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Counting the children first lets the test find the added tint view at the old count's
        // index.
        int children = decor.getChildCount();
        TitleBarUtil.setTitleBarColorForCaptureActivity(activity, fakeStatusBar, R.color.lib_util_color_cc, true);
        assertEquals(children + 1, decor.getChildCount());
        View tint = decor.getChildAt(children);
        assertEquals(View.VISIBLE, tint.getVisibility());
        assertEquals(ScreenUtils.getStatusHeight(activity), tint.getLayoutParams().height);
        assertEquals(Color.parseColor("#CCCCCC"), ((ColorDrawable) tint.getBackground()).getColor());
    }
}
