package com.dortemex.usedcar.auction;

import android.app.ActivityThread;
import android.os.Looper;
import com.dortemex.usedcar.auction.core.util.UIUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host set-up for every test: on a device ActivityThread.sCurrentActivityThread is set before the
 * application is created; Robolectric leaves it null, and Matrix's first AppMethodBeat.i (in the app's
 * attachBaseContext) hooks that thread's handler. Matrix's clock thread runs only while the main
 * looper dispatches, which Robolectric's looper doesn't tell it: paused, it would sleep the fake clock
 * forward. Each test is a new process: no crash handler an earlier test's app installed (the analytics
 * SDK's ends the JVM when no platform handler is under it) and no tap an earlier test's app saw (the
 * double-tap guard's last tap). Registered in META-INF/services.
 */
public class CurrentActivityThread implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Clears a handler left by an earlier test's app.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Prepared first, so the ActivityThread built below has a main looper.
        if (Looper.getMainLooper() == null) Looper.prepareMainLooper();
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread",
                ReflectionHelpers.callConstructor(ActivityThread.class));
        // Matrix's clock thread starts out paused; see above.
        ReflectionHelpers.setStaticField(AppMethodBeat.class, "isPauseUpdateTime", true);
        // Zero, so this test's first tap is not taken for a double tap.
        ReflectionHelpers.setStaticField(UIUtils.class, "lastClickTime", 0L);
    }
}
