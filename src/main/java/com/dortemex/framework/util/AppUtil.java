package com.dortemex.framework.util;

import android.app.Application;

import com.dortemex.framework.AppActivityManager;

public class AppUtil {

    private static Application app;

    /**
     * Keeps the Application for callers without a Context and starts tracking its activities.
     */
    public static void init(Application application) {
        // Until this runs, getApp() returns null and SPUtil.getInstance throws
        // NullPointerException.
        app = application;
        AppActivityManager.getInstance().register(application);
    }

    public static Application getApp() {
        return app;
    }
}
