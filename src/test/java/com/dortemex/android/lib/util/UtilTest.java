/*
 * Exercises the library's smaller utilities inside a Robolectric application: device id creation,
 * empty checks and casting, density conversions at a fixed screen configuration, the fast-click
 * guard, the toast helper, vibration and the main-thread executor. Robolectric shadows record what
 * was shown, vibrated or posted, so each test reads the effect back after the call. setUp sets the
 * static activity-thread field and keeps the application for the tests that need a Context.
 */
package com.dortemex.android.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private Application app;

    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
        // Kept for the tests that need a Context and that read back preferences and system
        // services.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void deviceIdWithoutAndroidIdIsMadeOnceAndStored() {
        // No ANDROID_ID exists in this environment, so checkDeviceId has to fall back to the id
        // kept in preferences.
        assertNull(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));
        // the id many devices share is dropped so that a new one is made
        app.getSharedPreferences("device_id.xml", 0).edit()
                .putString("device_id", "1e4a1b03-d1b6-3d8a-974a-826f76e009f4").commit();
        // Must run first: getDeviceUuid only returns what checkDeviceId settled on, here a freshly
        // generated random UUID because the stored value was rejected.
        UuidUtil.checkDeviceId(app);

        String id = UuidUtil.getDeviceUuid();
        assertNotEquals("1e4a1b03-d1b6-3d8a-974a-826f76e009f4", id);
        // Round-tripping through UUID.fromString shows the id is in canonical UUID text form.
        assertEquals(id, UUID.fromString(id).toString());
        // The new id is written back under the same preference file and key, and a second
        // getDeviceUuid call returns the same value.
        assertEquals(id, app.getSharedPreferences("device_id.xml", 0).getString("device_id", null));
        assertEquals(id, UuidUtil.getDeviceUuid());
    }

    @Test
    public void nullChecks() {
        // null, the empty string, the text "NULL" and empty collections and maps all count as
        // empty; the message passed to assertTrue names the failing case.
        for (Object empty : new Object[]{null, "", "NULL", Collections.emptyList(), Collections.emptyMap()}) {
            assertTrue(String.valueOf(empty), CheckNull.checkNull(empty));
        }
        assertTrue(CheckNull.checkNotNull("0"));
        assertTrue(CheckNull.checkNotNull(Collections.singletonMap("a", 1)));
        List<String> list = Arrays.asList("a", "b");
        assertEquals("b", CheckNull.getListPosition(list, 1));
        // An out-of-range index (size 2, index 2) yields null instead of throwing.
        assertNull(CheckNull.getListPosition(list, 2));
        assertEquals(list, CastUtil.castList(list, String.class));
        // castList returns the list when given one, and null for any other object.
        assertNull(CastUtil.castList("not a list", String.class));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void densityAndScreenSizes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(30, DensityUtils.dp2px(activity, 10));
        // dip2px takes no Context yet is expected to use the same density, giving 30px.
        assertEquals(30, DensityUtils.dip2px(10));
        assertEquals(45, DensityUtils.sp2px(activity, 15));
        assertEquals(10f, DensityUtils.px2dp(activity, 30), 0.001);
        assertEquals(15, DensityUtils.px2sp2(activity, 45));
        assertEquals(1080, DensityUtils.getScreenW(activity));
        assertEquals(1080, DensityUtils.getWidth(activity));
        assertEquals(1080, ScreenUtils.getScreenWidth(activity));
        // The dialog width is expected to be 100px less than the 1080px screen width.
        assertEquals(980, DensityUtils.getDialogW(activity));
        // Only the order is pinned: the real height is not below the usable height.
        assertTrue(DensityUtils.getRealHeight(activity) >= DensityUtils.getHeight(activity));
        assertTrue(ScreenUtils.getStatusHeight(activity) > 0);
    }

    @Test
    public void fastClickGuardBlocksASecondClickWithinASecond() throws InterruptedException {
        // The guard keeps the time of the last click between calls: the first call records it and
        // returns false, and a second call within a second returns true.
        assertFalse(FastClickUtils.isFastDoubleClick());
        assertTrue(FastClickUtils.isFastDoubleClick());
        Thread.sleep(1001); // the guard reads the wall clock
        assertFalse(FastClickUtils.isFastDoubleClick());
    }

    @Test
    public void toastsShowTheTextAndANewOneReplacesTheLast() {
        // The single shared instance keeps the toast it showed last and cancels it before showing
        // the next one.
        ToastUtil toast = ToastUtil.getInstance();
        toast.showShort(app, "已保存");
        Toast first = ShadowToast.getLatestToast();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, first.getDuration());

        // A duration argument of 1 is expected to give LENGTH_LONG.
        toast.showGravityToast(app, "网络异常", 1, Gravity.TOP);
        assertTrue("the last toast is cancelled", shadowOf(first).isCancelled());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());

        int shown = ShadowToast.shownToastCount();
        // Empty text must not create a toast, so the shown count does not change.
        toast.show(app, "", 1);
        assertEquals("empty text shows nothing", shown, ShadowToast.shownToastCount());

        // This toast puts its text in a TextView set as the toast's view, so the text is read from
        // that view.
        toast.showTradeResultToast(app, "支付成功", true);
        assertEquals("支付成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        toast.showScanSuccessToast(app);
        assertEquals("扫码成功", ShadowToast.getTextOfLatestToast());
        Toast last = ShadowToast.getLatestToast();
        // clearToast cancels the toast kept from the last show call.
        toast.clearToast();
        assertTrue(shadowOf(last).isCancelled());
    }

    @Test
    public void vibrateForATimeOrAPattern() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // The single duration is passed straight to the vibrator: 200 ms.
        VibratorUtil.vibrate(activity, 200);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        // With repeat true the pattern is expected to repeat from index 1, not -1, the platform
        // value for no repeat.
        VibratorUtil.vibrate(activity, new long[]{0, 100, 50}, true);
        assertEquals(1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void mainThreadExecutorRunsCommandsOnTheMainLooperLater() throws Exception {
        // Every command is posted to the main looper, even when execute is called on the main
        // thread itself, so nothing runs until the looper is idled.
        ThreadUtil.MainThreadExecutor executor = new ThreadUtil.MainThreadExecutor();
        List<Thread> ran = Collections.synchronizedList(new ArrayList<>());
        Thread worker = new Thread(() -> executor.execute(() -> ran.add(Thread.currentThread())));
        worker.start();
        // Joining first makes the worker's post precede the main-thread post, which fixes the
        // order of entries in ran.
        worker.join();
        executor.execute(() -> ran.add(Thread.currentThread()));
        assertTrue("never inline", ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ran.size());
        // The command handed over from the worker thread still ran on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), ran.get(0));
    }
}
