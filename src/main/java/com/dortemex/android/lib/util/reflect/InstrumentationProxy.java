/*
 * Wraps an existing Instrumentation and forwards every overridden call to it. Application
 * creation, activity creation, onCreate, onStart and onRestart pass straight through, while the
 * resume, pause, stop and destroy calls catch RuntimeException and hand it to swallow. swallow
 * asks ThHandlerHooker.isSystemException whether every frame between the throw site and this class
 * lies in a system package; only then is the error logged and dropped, and otherwise it is
 * rethrown unchanged.
 */
package com.dortemex.android.lib.util.reflect;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 代理 ActivityThread 的 Instrumentation：各回调交给原对象，
 * 小米 Android 10 在 Activity 生命周期里只由系统代码抛出的异常在此吞掉，应用代码的异常照常抛出
 */
public class InstrumentationProxy extends Instrumentation {

    private static final String TAG = "InstrumentationProxy";
    /**
     * The wrapped Instrumentation that does the real work for each overridden callback.
     */
    private final Instrumentation base;

    public InstrumentationProxy(Instrumentation base) {
        this.base = base;
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return base.newActivity(cl, className, intent);
    }

    @Override
    public Application newApplication(ClassLoader cl, String className, Context context)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return base.newApplication(cl, className, context);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        base.callApplicationOnCreate(app);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        base.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        base.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        base.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        try {
            base.callActivityOnResume(activity);
        } catch (RuntimeException e) {
            swallow("onResume", activity, e);
        }
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        try {
            base.callActivityOnPause(activity);
        } catch (RuntimeException e) {
            swallow("onPause", activity, e);
        }
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        try {
            base.callActivityOnStop(activity);
        } catch (RuntimeException e) {
            swallow("onStop", activity, e);
        }
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        try {
            base.callActivityOnDestroy(activity);
        } catch (RuntimeException e) {
            swallow("onDestroy", activity, e);
        }
    }

    @Override
    public boolean onException(Object obj, Throwable e) {
        // Forwarded as well, so the wrapped object decides whether the framework may ignore the
        // exception.
        return base.onException(obj, e);
    }

    private static void swallow(String step, Activity activity, RuntimeException e) {
        // Passing this class as the boundary stops each stack scan at the proxy's own frames. For
        // example, a throw from an app Activity's onPause has an app frame first and is rethrown.
        if (!ThHandlerHooker.isSystemException(e, InstrumentationProxy.class)) {
            throw e;
        }
        Log.e(TAG, step + " of " + activity.getClass().getName() + " failed", e);
    }
}
