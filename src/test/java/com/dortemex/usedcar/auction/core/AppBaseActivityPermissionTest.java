/*
 * Checks the base activity's runtime-permission helper. Permissions already held are answered
 * through onGranted at once, with no system request. A set that is only partly held requests just
 * the missing permissions. On a denial it reports them through onDenied and shows a dialog whose
 * right button opens this app's details page in system settings. The listener records each
 * callback as a string, so the entries' order is the order of the answers.
 */
package com.dortemex.usedcar.auction.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.util.PermissionListener;
import com.dortemex.usedcar.auction.core.util.PermissionUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppBaseActivityPermissionTest {

    /**
     * Index 0 holds the first request's answer and index 1 the second's; the later assertions read
     * them by those positions.
     */
    private final List<String> answers = new ArrayList<>();
    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onGranted() {
            answers.add("granted");
        }

        @Override
        public void onDenied(List<String> denied) {
            answers.add("denied " + denied);
        }
    };

    @Test
    public void grantedPermissionsAnswerAtOnceAndADenialOffersTheSettings() {
        AppBaseActivity activity = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
        // The shadow application now treats fine location as already granted, the case that must
        // skip the system prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.requestRuntimePermission(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, listener);
        assertEquals(Arrays.asList("granted"), answers);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        activity.requestRuntimePermission(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, listener);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Only CAMERA is requested, because location was granted above.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The test idles the main looper before reading answers, so the denial answer may be
        // posted there rather than given inline.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("denied [" + Manifest.permission.CAMERA + "]", answers.get(1));

        View dialog = activity.getSupportFragmentManager().findFragmentByTag("Permission_Dialog").getView();
        // The dialog text is looked up per denied permission in NO_PERMISSION_TIP_MAP, so for
        // CAMERA it must equal that map's entry.
        assertEquals(PermissionUtil.NO_PERMISSION_TIP_MAP.get(Manifest.permission.CAMERA),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_right).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
