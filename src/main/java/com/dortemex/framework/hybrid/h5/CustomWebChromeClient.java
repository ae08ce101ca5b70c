/*
 * Forwards page title and loading progress from a WebView to an H5Controller, after the default
 * WebChromeClient handling has run. The controller may be null, in which case both events are
 * simply dropped.
 */
package com.dortemex.framework.hybrid.h5;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CustomWebChromeClient extends WebChromeClient {
    private H5Controller h5Controller;

    public CustomWebChromeClient(H5Controller controller) {
        this.h5Controller = controller;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (h5Controller != null) {
            h5Controller.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (h5Controller != null) {
            h5Controller.onProgressChanged(view, newProgress);
        }
    }
}
