/*
 * Intercepts WebView navigation and page events and hands them to the H5Controller given through
 * setH5Controller. Tel links go to callPhone; Alipay, WeChat pay and .apk links go to actionView;
 * every finished page triggers reloadAction. Both shouldOverrideUrlLoading overloads share this
 * routing, so string callbacks and request callbacks route alike. The controller must be set
 * before any page loads, because onPageFinished and the routed branches call it without a null
 * check. SSL errors cancel the load, while other errors and resource loads are only logged.
 */
package com.dortemex.framework.hybrid.h5;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dortemex.framework.log.LogUtil;

/**
 * @Description webView
 */
public class CustomWebViewClient extends WebViewClient {

    private H5Controller controller;

    public void setH5Controller(H5Controller controller) {
        this.controller = controller;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        controller.reloadAction(url);
    }

    /**
     * 6.0及以上才会走
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LogUtil.i("CustomWebViewClient", "WebView onReceivedError:" + error.toString());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load of any page that reports a certificate error, instead of
        // proceeding.
        handler.cancel();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        LogUtil.i("CustomWebViewClient", "WebView onLoadResource:" + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("tel:")) {
            int offset = url.lastIndexOf("/");
            String phoneNumber = url.substring(offset + 1);
            controller.callPhone(phoneNumber);
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                controller.actionView(url);
            } catch (Exception e) {
                return false;
            }
            return true;
        } else if (url.startsWith("weixin://wap/pay?")) {
            try {
                controller.actionView(url);
            } catch (Exception e) {
                Toast.makeText(view.getContext(), "未检测到微信客户端，请安装后重试", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (url.endsWith(".apk")) {
            controller.actionView(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.contains("tel:")) {
            int offset = url.lastIndexOf("/");
            String phoneNumber = url.substring(offset + 1);
            controller.callPhone(phoneNumber);
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                controller.actionView(url);
            } catch (Exception e) {
                // On failure this overload falls back to the superclass decision instead of a
                // fixed false.
                return super.shouldOverrideUrlLoading(view, request);
            }
            return true;
        } else if (url.startsWith("weixin://wap/pay?")) {
            try {
                controller.actionView(url);
            } catch (Exception e) {
                Toast.makeText(view.getContext(), "未检测到微信客户端，请安装后重试", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (url.endsWith(".apk")) {
            controller.actionView(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
