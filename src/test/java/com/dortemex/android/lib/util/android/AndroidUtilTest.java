/*
 * Covers the Android-facing helpers: package info and metadata reads, activity starts with extras,
 * flags and request codes, transitions, view animation and sizing, dial intents, phone masking,
 * clipboard copy, the orientation hook for translucent activities and the main-handler hook gated
 * by manufacturer and a preference. Each test seeds state through Robolectric shadows or
 * reflection (package manager, Build, the ActivityThread handler, mActivityInfo) and then reads
 * the effect back after the call under test.
 */
package com.dortemex.android.lib.util.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.dortemex.android.lib.util.PreferenceUtil;
import com.dortemex.android.lib.util.R;
import com.dortemex.android.lib.util.reflect.ThHandlerHooker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilTest {

    private Application app;

    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void appInfoFromThePackageManager() throws Exception {
        PackageManager pm = app.getPackageManager();
        // The version and metadata are set on the PackageInfo and reinstalled through the shadow
        // package manager, so AppUtils reads these values.
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        info.versionName = "2.3.1";
        info.versionCode = 231;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("CHANNEL", "huawei");
        shadowOf(pm).installPackage(info);

        // The expected name is resolved from labelRes as well, so the assertion does not depend on
        // the label's text.
        assertEquals(app.getString(app.getApplicationInfo().labelRes), AppUtils.getAppName(app));
        assertEquals("2.3.1", AppUtils.getVersionName(app));
        assertEquals(231, AppUtils.getVersionCode(app));
        assertEquals(info.applicationInfo.targetSdkVersion, AppUtils.getTargetVersion(app));
        assertEquals("huawei", AppUtils.getAppMetaData(app, "CHANNEL"));
        // A missing metadata key yields null rather than an exception.
        assertNull(AppUtils.getAppMetaData(app, "MISSING"));
        assertTrue(AppUtils.isAppInstalled(app, app.getPackageName()));
        assertFalse(AppUtils.isAppInstalled(app, "com.example.absent"));
        // The Robolectric process carries the package name, so it counts as the main process,
        // while a ":push" process name does not match.
        assertTrue(AppUtils.isMainProcess(app));
        assertFalse(AppUtils.isCurrentAppProcess(app, app.getPackageName() + ":push"));
    }

    @Test
    public void activityJumpCarriesExtrasFlagsAndRequestCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("vin", "LSVAA4");
        // Extras are copied into the intent, the flags are set exactly, and the start is made for
        // a result with code 7.
        ClassActivityJumpUtil.jumpActivity(activity, Activity.class, extras, Intent.FLAG_ACTIVITY_CLEAR_TOP, 7);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals("LSVAA4", started.intent.getStringExtra("vin"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.intent.getFlags());

        // The three-argument form adds no flags and is recorded with request code -1, as a plain
        // start is.
        ClassActivityJumpUtil.jumpActivity(activity, Activity.class, null);
        ShadowActivity.IntentForResult plain = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(-1, plain.requestCode);
        assertEquals(0, plain.intent.getFlags());
        assertEquals(Activity.class.getName(), plain.intent.getComponent().getClassName());
    }

    @Test
    public void customUtilsTransitionsCallPhoneMaskingAndCopy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The shadow keeps only the latest pending transition pair, so each pair is checked right
        // after the call that set it.
        CustomUtils.openTransparent(activity);
        assertEquals(R.anim.lib_util_midlib_push_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.lib_util_midlib_push_left_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        CustomUtils.finishFromBottomTransparent2(activity);
        assertEquals(R.anim.lib_util_slide_in_from_bottom, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.lib_util_slide_out_to_top, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

        View from = new View(activity);
        View to = new View(activity);
        to.setVisibility(View.GONE);
        // doAnim is expected to hide the first view, show the second and start an animation on it.
        CustomUtils.doAnim(activity, from, to);
        assertEquals(View.GONE, from.getVisibility());
        assertEquals(View.VISIBLE, to.getVisibility());
        assertNotNull(to.getAnimation());

        View cell = new View(activity);
        cell.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
        // The width is the screen width divided by the count, 3 here, with no margin taken off.
        CustomUtils.initViewWidth(activity, cell, 3, 0);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 3, cell.getLayoutParams().width);

        // The call is made with the application Context, which is why the dial intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        CustomUtils.doCall(app, "4001234567");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The boolean turns masking on or off; masking keeps the first three and last four digits.
        assertEquals("138****5678", CustomUtils.filterPhone("13812345678", true));
        assertEquals("13812345678", CustomUtils.filterPhone("13812345678", false));
        assertEquals("400-123", CustomUtils.hidePhone("400-123"));

        List<String> toasts = new ArrayList<>();
        // The message is passed to the given callback instead of being shown directly, so the test
        // collects it in toasts.
        CustomUtils.copy(activity, "LSVAA4", "已复制", (context, text) -> toasts.add(text));
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("LSVAA4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", toasts.get(0));
    }

    @Test
    public void translucentActivitiesLoseTheirFixedOrientation() {
        // An opaque activity keeps its fixed orientation after the hook.
        Activity opaque = Robolectric.buildActivity(Activity.class).create().get();
        ActivityInfo opaqueInfo = ReflectionHelpers.getField(opaque, "mActivityInfo");
        opaqueInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        ActivityHookUtil.hookOrientation(opaque);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, opaqueInfo.screenOrientation);

        Activity translucent = Robolectric.buildActivity(Activity.class).create().get();
        translucent.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        ActivityInfo info = ReflectionHelpers.getField(translucent, "mActivityInfo");
        info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        ActivityHookUtil.hookOrientation(translucent);
        // Once the theme is translucent, the hook clears the fixed orientation to UNSPECIFIED in
        // the activity's mActivityInfo.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, info.screenOrientation);
    }

    @Test
    public void onXiaomiTheMainHandlerSwallowsSystemExceptionsUnlessTurnedOff() {
        // These three Build values make the device match the manufacturer the hook is gated on.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setModel("Mi 10");
        Handler mH = ReflectionHelpers.getField(RuntimeEnvironment.getActivityThread(), "mH");
        // The callback is captured before any hook so the switched-off case can be compared by
        // identity.
        Handler.Callback before = ReflectionHelpers.getField(mH, "mCallback");

        // The flag is written before each hookInstrumentation call because the hook reads it at
        // call time.
        PreferenceUtil.setBoolean(app, "function_fix_mi_bug", false);
        ActivityHookUtil.hookInstrumentation(app);
        assertSame("switched off: no hook", before, ReflectionHelpers.getField(mH, "mCallback"));

        PreferenceUtil.setBoolean(app, "function_fix_mi_bug", true);
        ActivityHookUtil.hookInstrumentation(app);
        assertTrue(ThHandlerHooker.isHookSucceed());
        // a broadcast without its data fails inside ActivityThread only: the app keeps running
        mH.sendMessage(Message.obtain(mH, 113));
        // Idling runs the message; the test passes only if idle returns without the exception
        // escaping.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
