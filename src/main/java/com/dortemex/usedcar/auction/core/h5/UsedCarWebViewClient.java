package com.dortemex.usedcar.auction.core.h5;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.hybrid.h5.CustomWebViewClient;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.route.RouterManager;

public class UsedCarWebViewClient extends CustomWebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        AppMethodBeat.i(90);
        String url = webResourceRequest.getUrl().toString();
        // Returning true stops the WebView from loading the link itself. The cast needs an
        // AppBaseActivity context.
        if(url.startsWith("usedcar://")){
            RouterManager.routeInnerLink((AppBaseActivity)webView.getContext(),url);
            AppMethodBeat.o(90);
            return true;
        }else{
            boolean res = super.shouldOverrideUrlLoading(webView, webResourceRequest);
            AppMethodBeat.o(90);
            return res;
        }
    }

}
