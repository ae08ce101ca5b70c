/*
 * Checks front camera detection against cameras registered on the shadow CameraManager. addCamera
 * sets only LENS_FACING for each id, so the helpers decide from that key alone. The test adds a
 * back camera, expects no front camera, then adds a front one and expects both helpers to flip,
 * showing cannotFindFrontCamera is the negation of canFindFrontCamera in both states.
 */
package com.dortemex.android.lib.util.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilsTest {

    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
    }

    /**
     * Each call adds one more camera to the same manager, so cameras accumulate within a test.
     */
    private static void addCamera(Application app, String id, int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera(id, characteristics);
    }

    @Test
    public void frontCameraIsFoundOnlyWhenOneFacesTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        // With only a back-facing camera present, no front camera may be reported.
        addCamera(app, "0", CameraCharacteristics.LENS_FACING_BACK);
        assertFalse(CameraUtils.canFindFrontCamera(app));
        assertTrue(CameraUtils.cannotFindFrontCamera(app));
        // Adding a front-facing camera next to the back one is enough for detection to succeed.
        addCamera(app, "1", CameraCharacteristics.LENS_FACING_FRONT);
        assertTrue(CameraUtils.canFindFrontCamera(app));
        assertFalse(CameraUtils.cannotFindFrontCamera(app));
    }
}
