/*
 * Checks through the camera2 API whether the device reports a front-facing lens.
 * canFindFrontCamera scans the camera ids and stops at the first front lens, and
 * cannotFindFrontCamera inverts that result on Lollipop and later but returns false on older
 * releases.
 */
package com.dortemex.android.lib.util.camera;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 相机相关工具类
 */
public class CameraUtils {

    /**
     * Private constructor: the class only holds static helpers and is not instantiated.
     */
    private CameraUtils() {
    }

    /**
     * 是否可以获取到前置camera
     */
    public static boolean canFindFrontCamera(Context context) {
        AppMethodBeat.i(46330);
        try {
            String[] ids = ((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).getCameraIdList();
            for (String id : ids) {
                // The CameraManager is fetched again for each id, and a camera whose facing is
                // null is skipped rather than counted as front or back.
                CameraCharacteristics cameraCharacteristics = ((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).getCameraCharacteristics(id);
                Integer facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null) {
                    if (facing == CameraMetadata.LENS_FACING_FRONT) {
                        AppMethodBeat.o(46330);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing or querying cameras, such as a camera access error, ends
            // the scan and falls through to false.
            e.printStackTrace();
        }

        AppMethodBeat.o(46330);
        return false;
    }

    /**
     * 无法获取前置本地相机
     */
    public static boolean cannotFindFrontCamera(Context context) {
        AppMethodBeat.i(46335);
        boolean isFrontCamera = false;
        // camera2 exists only from Lollipop (API 21); below it the method returns false, so it
        // does not report the front camera as missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isFrontCamera = !canFindFrontCamera(context);
        }
        AppMethodBeat.o(46335);
        return isFrontCamera;
    }
}
