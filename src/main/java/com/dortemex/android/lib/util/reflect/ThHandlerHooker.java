/*
 * Uses reflection to install a Handler.Callback on ActivityThread's main handler mH, so each
 * message first passes through SafeCallback. SafeCallback runs the previous callback and then mH's
 * own handleMessage, and it drops a RuntimeException only when isSystemException finds no app
 * frame between the throw and SafeCallback. doHook can be called again; hookSucceed records the
 * latest outcome, and InstrumentationProxy uses the same stack test.
 */
package com.dortemex.android.lib.util.reflect;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 给 ActivityThread 的 mH 装一个 Handler.Callback，吞掉只发生在系统代码里的异常
 * （小米 Android 10 及以上的系统 bug），应用自己代码抛出的异常照常抛出
 */
public class ThHandlerHooker {

    private static final String TAG = "ThHandlerHooker";
    /**
     * A stack frame counts as system code when its class name starts with one of these prefixes,
     * e.g. "android.app.ActivityThread".
     */
    private static final String[] SYSTEM_PREFIXES = {"android.", "com.android.", "java.", "javax.",
            "dalvik.", "libcore.", "sun.", "miui.", "com.miui.", "com.xiaomi."};

    private static boolean hookSucceed;

    public static void doHook(Application application) {
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method current = cls.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Object activityThread = current.invoke(null);
            Field mHField = cls.getDeclaredField("mH");
            mHField.setAccessible(true);
            final Handler mH = (Handler) mHField.get(activityThread);
            Field callbackField = Handler.class.getDeclaredField("mCallback");
            callbackField.setAccessible(true);
            final Handler.Callback original = (Handler.Callback) callbackField.get(mH);
            // Already wrapped by an earlier call, so no second wrapper is added.
            if (original instanceof SafeCallback) {
                hookSucceed = true;
                return;
            }
            callbackField.set(mH, new SafeCallback(mH, original));
            hookSucceed = true;
        } catch (Throwable e) {
            Log.e(TAG, "hook mH failed", e);
            hookSucceed = false;
        }
    }

    public static boolean isHookSucceed() {
        return hookSucceed;
    }

    /**
     * 异常从抛出处到 boundary（捕获它的类）之间的调用栈全部是系统代码
     */
    static boolean isSystemException(Throwable e, Class<?> boundary) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                String name = element.getClassName();
                // Frames from the boundary onward belong to the catcher and its callers, so the
                // scan of this throwable ends there. If the boundary never appears, the whole
                // trace is checked, and each cause is checked the same way.
                if (name.startsWith(boundary.getName())) {
                    break;
                }
                if (!isSystemClass(name)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isSystemClass(String name) {
        for (String prefix : SYSTEM_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static class SafeCallback implements Handler.Callback {
        private final Handler mH;
        private final Handler.Callback original;

        SafeCallback(Handler mH, Handler.Callback original) {
            this.mH = mH;
            this.original = original;
        }

        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Same order as Handler.dispatchMessage: the old callback runs first, and
                // mH.handleMessage runs only when that callback is absent or returns false.
                if (original == null || !original.handleMessage(msg)) {
                    mH.handleMessage(msg);
                }
            } catch (RuntimeException e) {
                if (!isSystemException(e, SafeCallback.class)) {
                    throw e;
                }
                Log.e(TAG, "swallowed system exception, what = " + msg.what, e);
            }
            // Returning true stops Handler from calling handleMessage a second time, since it
            // already ran above or the old callback claimed the message.
            return true;
        }
    }
}
