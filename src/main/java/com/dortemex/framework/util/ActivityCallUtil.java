package com.dortemex.framework.util;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/**
 * Starts an activity for a result and hands the result to a callback kept by request code.
 * BaseActivity.onActivityResult calls callback().
 */
public class ActivityCallUtil {

    private static final SparseArray<ActivityCallback> callbacks = new SparseArray<>();

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, ActivityCallback callback) {
        // There is one callback per request code, so starting again with the same code replaces
        // the earlier one. The map is static, so the callback stays alive until its result
        // arrives.
        callbacks.put(requestCode, callback);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void callback(int requestCode, int resultCode, Intent data) {
        ActivityCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            // Removed before the call, so each callback runs at most once. A result for an unknown
            // code is ignored.
            callbacks.remove(requestCode);
            callback.call(resultCode, data);
        }
    }

    public interface ActivityCallback {
        void call(int resultCode, Intent data);
    }
}
