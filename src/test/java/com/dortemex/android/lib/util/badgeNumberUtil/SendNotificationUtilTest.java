/*
 * Checks how the app icon badge count is delivered for two manufacturers: one gets a
 * BADGE_COUNT_UPDATE broadcast carrying the count, package and launcher class, only while
 * notifications are enabled; the other gets a call on a launcher ContentProvider at a fixed
 * authority, with no broadcast. setUp makes sure the app has a launcher activity, because both
 * paths report its class name. Manufacturers are set through ShadowBuild before each call.
 */
package com.dortemex.android.lib.util.badgeNumberUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SendNotificationUtilTest {

    private Application app;
    private String launcher;

    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
        app = RuntimeEnvironment.getApplication();
        // The test application may have no launcher activity, so a MAIN/LAUNCHER activity is
        // registered only when the lookup finds none; an existing one is kept.
        if (app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()) == null) {
            ComponentName main = new ComponentName(app, Activity.class);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
        // The launcher class name is compared against the class extra that each path sends.
        launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();
    }

    /**
     * The shadow records every broadcast sent, so filtering by action drops unrelated ones.
     */
    private List<Intent> badgeBroadcasts() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction()))
                .collect(Collectors.toList());
    }

    @Test
    public void samsungBadgeIsSetByBroadcastWhileNotificationsAreOn() {
        ShadowBuild.setManufacturer("samsung");
        SendNotificationUtil.backProcessSendNotification(app, 5);
        List<Intent> sent = badgeBroadcasts();
        // Exactly one broadcast is expected, carrying the count 5.
        assertEquals(1, sent.size());
        assertEquals(5, sent.get(0).getIntExtra("badge_count", -1));
        assertEquals(app.getPackageName(), sent.get(0).getStringExtra("badge_count_package_name"));
        assertEquals(launcher, sent.get(0).getStringExtra("badge_count_class_name"));

        // With notifications switched off the second call sends nothing, so the count of badge
        // broadcasts stays at 1.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        SendNotificationUtil.backProcessSendNotification(app, 6);
        assertEquals(1, badgeBroadcasts().size());
    }

    @Test
    public void huaweiBadgeGoesToTheLauncherProvider() {
        ShadowBuild.setManufacturer("HUAWEI");
        // setupContentProvider registers the provider under this authority, so the utility's call
        // on that authority reaches this instance.
        HuaweiLauncher provider = Robolectric.setupContentProvider(HuaweiLauncher.class,
                "com.huawei.android.launcher.settings");
        SendNotificationUtil.sendNotification(app, "新消息", "您有 3 条新消息", android.R.drawable.ic_dialog_info, 3);
        // The badge travels as the method name plus extras holding the count and the launcher
        // class.
        assertEquals("change_badge", provider.method);
        assertEquals(3, provider.extras.getInt("badgenumber"));
        assertEquals(launcher, provider.extras.getString("class"));
        // This path must not also send the broadcast.
        assertTrue(badgeBroadcasts().isEmpty());
    }

    /** The Huawei launcher's badge provider, as the phone has it. */
    public static class HuaweiLauncher extends ContentProvider {
        /**
         * Hold the arguments of the last call; both stay null until call runs.
         */
        String method;
        Bundle extras;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            this.method = method;
            this.extras = extras;
            return new Bundle();
        }

        /**
         * The other operations are not used by the badge path; onCreate returns true so the
         * provider starts.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
