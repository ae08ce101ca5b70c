/*
 * Works around framework behaviour by reflecting into platform internals. hookOrientation takes an
 * activity and, from API 26 on, checks whether its theme is translucent or floating; if so, it
 * clears the orientation stored in the activity's private ActivityInfo. hookInstrumentation takes
 * the Application, reads a stored switch and the device build strings, and then does two things.
 * It runs ThHandlerHooker on matching devices from API 29 on. On API 29 alone it replaces
 * ActivityThread's Instrumentation with an InstrumentationProxy built around the original. Each
 * reflective block catches Exception and only prints it, so nothing is thrown to the caller.
 */
package com.dortemex.android.lib.util.android;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.util.PreferenceUtil;
import com.dortemex.android.lib.util.reflect.InstrumentationProxy;
import com.dortemex.android.lib.util.reflect.ThHandlerHooker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * bug 修复
 */
public class ActivityHookUtil {

    /**
     * Android 8.0 及以上，透明或浮动主题的Activity重置为不指定朝向
     */
    public static void hookOrientation(Activity activity) {
        AppMethodBeat.i(44808);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {     //Android 8.0
            if (isTranslucentOrFloating(activity)) {
                fixOrientation(activity);
            }
        }
        AppMethodBeat.o(44808);
    }

    /**
     * Sets screenOrientation in the activity's private mActivityInfo to
     * SCREEN_ORIENTATION_UNSPECIFIED. If the field lookup fails, the activity keeps its
     * orientation.
     */
    private static void fixOrientation(Activity activity) {
        AppMethodBeat.i(44815);
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(activity);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(44815);
    }

    /**
     * Resolves the internal Window styleable attributes against the activity's theme and passes
     * them to the hidden static ActivityInfo.isTranslucentOrFloating(TypedArray). Returns false
     * whenever any reflective step throws.
     */
    private static boolean isTranslucentOrFloating(Activity activity) {
        AppMethodBeat.i(44825);
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = null;
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getDeclaredField("Window");
            windowField.setAccessible(true);
            styleableRes = (int[]) windowField.get(null);
            final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getDeclaredMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(44825);
        return isTranslucentOrFloating;
    }

    public static void hookInstrumentation(Application application) {
        AppMethodBeat.i(44883);
        // Stored switch that defaults to true, so both hooks run unless the preference has been
        // set to false.
        boolean isHook = PreferenceUtil.getBoolean(application, "function_fix_mi_bug", true);
        Log.i("ActivityHookUtil", "isHook = " + isHook);
        if (!isHook) {
            AppMethodBeat.o(44883);
            return;
        }

        // An empty manufacturer, brand or model ends the method before either hook. The equals and
        // contains calls below rely on these strings being non-empty.
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            AppMethodBeat.o(44883);
            return;
        }
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            AppMethodBeat.o(44883);
            return;
        }
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            AppMethodBeat.o(44883);
            return;
        }
        Log.i("ActivityHookUtil", "manufacturer = " + manufacturer + " model = " + model + "brand = " + Build.BRAND);

        // The handler hook needs API 29 or later and a manufacturer or brand equal to the checked
        // string; the model is not consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && (manufacturer.equals("Xiaomi") || brand.equals("Xiaomi"))) {
            ThHandlerHooker.doHook(application);
            Log.i("ApplicationException", "is hook success = " + ThHandlerHooker.isHookSucceed());
        }

        // The Instrumentation swap needs exactly API 29, the same manufacturer-or-brand match and
        // a listed model.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
            //只针对android 10进行hook
            AppMethodBeat.o(44883);
            return;
        }
        if (!manufacturer.equals("Xiaomi") && !brand.equals("Xiaomi")) {
            AppMethodBeat.o(44883);
            return;
        }

        // The model is already known to be non-empty, so this returns unless it contains at least
        // one of the listed substrings.
        if (!model.contains("MI CC") && !model.contains("Mi 10") && !model.contains("Redmi K30")
                && !model.contains("MIX 2") && !model.contains("Mi9")
                && !model.contains("Mi 11") && !model.contains("MI 8")
                && !model.contains("Redmi Note 8") && !model.equals("")) {
            AppMethodBeat.o(44883);
            return;
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method method = cls.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver. Its result
            // is the object whose mInstrumentation field is replaced below.
            Object activityThread = method.invoke(null);
            Field field = cls.getDeclaredField("mInstrumentation");
            field.setAccessible(true);
            Instrumentation mInstrumentation = (Instrumentation) field.get(activityThread);
            field.set(activityThread, new InstrumentationProxy(mInstrumentation));
            Log.i("ActivityHookUtil", "has go in MyApplication attachContext method");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(44883);
    }
}
