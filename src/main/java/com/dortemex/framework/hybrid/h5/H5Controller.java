/*
 * Callbacks that CustomWebViewClient and CustomWebChromeClient invoke to pass WebView events and
 * routed URLs to the hosting code.
 */
package com.dortemex.framework.hybrid.h5;

import android.webkit.WebView;

public interface H5Controller {

    void actionView(String url);

    void callPhone(String phone);

    void reloadAction(String url);

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view,String title);
}
