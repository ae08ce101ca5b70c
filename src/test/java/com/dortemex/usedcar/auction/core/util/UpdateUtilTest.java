/*
 * Drives the in-app update flow against a stub API server. A new-version dialog is shown over a
 * base activity, and tapping its update button must request external storage permission. Once that
 * is granted, the APK is downloaded and an install intent is started. The test checks that
 * intent's action, MIME type and file-provider authority, and that the saved file matches the
 * served bytes.
 */
package com.dortemex.usedcar.auction.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import com.dortemex.stub.server.ApiServer;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.Await;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.view.dialog.NewVersionRemindDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UpdateUtilTest {

    /**
     * Supplies the stub server whose base URL is used to build the APK link below.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void updateAsksForStorageDownloadsTheApkAndOpensTheInstaller() throws Exception {
        // A 300 KiB body of one repeated byte value, compared byte for byte with the saved file at
        // the end.
        byte[] apk = new byte[300 * 1024];
        Arrays.fill(apk, (byte) 7);
        api.server().setNewestVersion("1.5.0", "1.0.0", apk, "更快");
        // The dialog gets this link directly. Its file name carries the version just published on
        // the stub server.
        String apkUrl = api.server().baseUrl() + ApiServer.PREFIX + "/static/usedcar-1.5.0.apk";
        AppBaseActivity activity = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
        NewVersionRemindDialog.newInstance("发现新版本", new ArrayList<>(Arrays.asList("更快")), apkUrl, false)
                .show(activity.getSupportFragmentManager(), "NewVersionRemindDialog");
        // Runs the pending fragment transaction so the dialog's view exists before its button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        activity.getSupportFragmentManager().findFragmentByTag("NewVersionRemindDialog").getView()
                .findViewById(R.id.btn_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click must have asked for exactly one permission, write external storage.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // Robolectric records the permission request as a started activity. It is consumed here so
        // the later wait sees only the installer intent.
        shadowOf(activity).getNextStartedActivity(); // the system's permission screen
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reports the grant by calling the activity's result callback directly, as the system
        // would after the user accepts.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The download finishes asynchronously, so the test polls until an activity start is
        // recorded.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(activity.getPackageName() + ".fileprovider", install.getData().getAuthority());
        // The APK must land in the app's external downloads directory under a fixed name, which
        // differs from the file name in the URL.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "usedcar.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
