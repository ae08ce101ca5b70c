package com.dortemex.usedcar.auction.core.h5;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortemex.framework.hybrid.h5.H5Controller;
import com.dortemex.framework.util.Utils;
import com.dortemex.usedcar.auction.core.base.BaseFragment;
import com.dortemex.usedcar.auction.core.event.H5CustomEvent;
import com.dortemex.usedcar.auction.databinding.FragmentOutsideH5Binding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The app's own H5 page: a WebView with the JS bridge (JSApi, injected as "JSApi"), a title bar
 * the page can show, hide and name, a progress bar, and an offline panel with a retry button.
 */
public class H5Fragment extends BaseFragment {
    /**
     * Key the page URL is stored under in the arguments; setArguments reads it back.
     */
    private static final String ARG_URL = "url";
    /**
     * Not set by newInstance; when absent, the page loads as soon as the view is made.
     */
    private static final String ARG_NOT_LOAD_ON_INIT = "ARG_NOT_LOAD_ON_INIT";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    protected WebView webView;
    protected LinearLayout rootView;
    private FragmentOutsideH5Binding binding;
    private JSApi jsApi;
    private IWXAPI wxApi;
    private String url;
    // The address the next load uses: the page URL, or the one given to reload(String).
    private String currentUrl;
    /**
     * Only holds back the load in onCreateView; any reload clears it.
     */
    private boolean notLoadOnInit;

    public static H5Fragment newInstance(String url) {
        H5Fragment fragment = new H5Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page comes with the arguments, so a reload(String) before onCreate keeps its address.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            url = args.getString(ARG_URL);
            notLoadOnInit = args.getBoolean(ARG_NOT_LOAD_ON_INIT, false);
        }
        currentUrl = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. EventBus throws if the same object registers
        // twice, so it must not move to a method that can run more than once.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOutsideH5Binding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        webView = binding.customWebview;
        // Subclasses add their placeholder here, after the binding exists and before the page
        // loads.
        addStatusBarHolder();
        binding.tvBack.setOnClickListener(v -> onBackPressed());
        // Retrying runs the network check again, so the panel stays up while still offline.
        binding.btnTryAgain.setOnClickListener(v -> load());
        initWebView();
        // A tab that waits for login loads on its first reload() instead.
        if (!notLoadOnInit) {
            load();
        }
        return rootView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        // Every load goes to the network, so a retry after the offline panel never shows a stale
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);

        jsApi = new JSApi(webView, this);
        // Pages call the bridge by this name, so renaming it breaks every page that uses it.
        webView.addJavascriptInterface(jsApi, "JSApi");
        // The client calls the controller without a null check, so it is set before any load.
        UsedCarWebViewClient webViewClient = new UsedCarWebViewClient();
        webViewClient.setH5Controller(h5Controller);
        webView.setWebViewClient(webViewClient);
        // The chrome client feeds progress and page titles back through the same controller.
        webView.setWebChromeClient(new UsedCarChromeClient(h5Controller));
    }

    /**
     * Loads the current address, or shows the offline panel (whose button retries) when there is
     * no network.
     */
    private void load() {
        if (!Utils.isNetworkConnected(getActivity())) {
            binding.llError.setVisibility(View.VISIBLE);
            return;
        }
        binding.llError.setVisibility(View.GONE);
        webView.loadUrl(currentUrl);
        // Gives the analytics SDK's bridge the same address that was just loaded.
        JSHookAop.loadUrl(webView, currentUrl);
    }

    /**
     * Puts a status-bar placeholder on top of the page; the plain page has none.
     */
    public void addStatusBarHolder() {
    }

    public void hideBackBtn() {
        binding.tvBack.setVisibility(View.GONE);
    }

    public void showTitle() {
        binding.rlTitle.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        binding.rlTitle.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    /**
     * Back walks the page history first and finishes the host activity when none is left.
     */
    public void onBackPressed() {
        // webView is null until onCreateView has run.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public IWXAPI getWXApi() {
        // Created and registered once, then reused for every later call.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getActivity(), WX_APP_ID, false);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }

    /**
     * Always the address from the arguments, even after reload(String) has loaded another one.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Loads the page URL again; before the view exists the first load is no longer held back.
     */
    public void reload() {
        // Any address given earlier to reload(String) is replaced by the page URL.
        reload(url);
    }

    public void reload(String url) {
        currentUrl = url;
        notLoadOnInit = false;
        // Before the view exists, only the address is kept; onCreateView then loads it, because
        // the hold has been cleared.
        if (webView != null) {
            load();
        }
    }

    /**
     * Hands a native event to the page, in the same form as a bridge answer with the event name as
     * its id.
     */
    public void sendEventToWebView(String event, JSONObject data) {
        // Before the view exists there is no bridge, so the event is dropped.
        if (jsApi != null) {
            jsApi.callbackData(data, event);
        }
    }

    /**
     * A page's sendH5Message reaches every open H5 page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5CustomEvent(H5CustomEvent event) {
        sendEventToWebView("sendH5Message", event.getData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This is a field initializer, so it runs when the fragment is constructed and exists before
     * initWebView hands it to both clients.
     */
    private final H5Controller h5Controller = new H5Controller() {
        @Override
        public void actionView(String url) {
            // No app for the address throws ActivityNotFoundException, which the web client
            // catches for its Alipay and WeChat fallbacks.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        @Override
        public void callPhone(String phone) {
            // The client passes the text after the last "/", which keeps "tel:" for "tel:10086".
            String number = phone.startsWith("tel:") ? phone.substring(4) : phone;
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        }

        @Override
        public void reloadAction(String url) {
            // Nothing to do when a page has finished: the offline panel is handled by load().
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is hidden only at 100 and shown again when the next load reports progress.
            binding.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            binding.progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each title the page reports replaces the text in the title bar.
            setTitle(title);
        }
    };
}
