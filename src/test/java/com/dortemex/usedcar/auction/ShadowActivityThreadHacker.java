package com.dortemex.usedcar.auction;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Matrix's first AppMethodBeat call hooks ActivityThread.sCurrentActivityThread, which Robolectric
 * leaves null (a phone has it before the Application exists): this sets it first, then runs Matrix's
 * own hook. Registered for every test in robolectric.properties.
 */
@Implements(className = "com.tencent.matrix.trace.hacker.ActivityThreadHacker", isInAndroidSdk = false)
public class ShadowActivityThreadHacker {

    @Implementation
    protected static void hackSysHandlerCallback() throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(Class.forName("android.app.ActivityThread"), "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        reflector(Hacker.class).hackSysHandlerCallback();
    }

    @ForType(className = "com.tencent.matrix.trace.hacker.ActivityThreadHacker")
    interface Hacker {
        @Static
        @Direct
        void hackSysHandlerCallback();
    }
}
