package com.dortemex.usedcar.auction;

import android.app.ActivityThread;
import android.os.Looper;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host set-up for every test: on a device ActivityThread.sCurrentActivityThread is set before the
 * application is created; Robolectric leaves it null, and Matrix's first AppMethodBeat.i (in the app's
 * attachBaseContext) hooks that thread's handler. Registered in META-INF/services.
 */
public class CurrentActivityThread implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) Looper.prepareMainLooper();
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread",
                ReflectionHelpers.callConstructor(ActivityThread.class));
    }
}
