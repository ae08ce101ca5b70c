/*
 * Application entry point that runs AppUtil.init on this application at process start.
 */
package com.dortemex.framework;

import android.app.Application;

import com.dortemex.framework.util.AppUtil;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AppUtil.init(this);
    }
}
