/*
 * Starts an activity of the given class from the given activity, with optional flags, extras and
 * request code. The shorter overloads pass flags -1, and the three-argument form also passes
 * requestCode 0, which the full overload treats as absent.
 */
package com.dortemex.android.lib.util.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 跳转到activity
 *
 */

public class ClassActivityJumpUtil {

    public static void jumpActivity(Activity activity, Class<?> className, Bundle bundle) {
        AppMethodBeat.i(45003);
        jumpActivity(activity, className, bundle, -1, 0);
        AppMethodBeat.o(45003);
    }

    public static void jumpActivity(Activity activity, Class<?> className, Bundle bundle, int requestCode) {
        AppMethodBeat.i(45009);
        jumpActivity(activity, className, bundle, -1, requestCode);
        AppMethodBeat.o(45009);
    }

    public static void jumpActivity(Activity activity, Class<?> className, Bundle bundle, int flags, int requestCode) {
        AppMethodBeat.i(45016);
        Intent i = new Intent(activity, className);
        // Only positive flags are applied, and setFlags replaces the intent's flags rather than
        // adding to them.
        if (flags > 0) {
            i.setFlags(flags);
        }
        if (null != bundle) {
            i.putExtras(bundle);
        }
        // A result is requested only when requestCode is above 0; 0 or a negative value starts the
        // activity plainly.
        if (requestCode > 0) {
            activity.startActivityForResult(i, requestCode);
        } else {
            activity.startActivity(i);
        }
        AppMethodBeat.o(45016);
    }

}
