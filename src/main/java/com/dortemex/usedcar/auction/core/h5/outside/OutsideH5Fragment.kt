/*
 * Shows a web page in a WebView inside a fragment, with a title bar, a progress bar and an offline
 * error panel. newInstance stores the address in the arguments, onCreate reads it back, and
 * onCreateView inflates the binding before setting up and loading the WebView, so the binding must
 * exist before any other method touches views. Page title and load progress reach the views
 * through h5Controller, which OutsideWebChromeClient calls from its callbacks. The back button
 * first walks the WebView history and only then finishes the host activity.
 */
package com.dortemex.usedcar.auction.core.h5.outside

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.dortemex.framework.hybrid.h5.H5Controller
import com.dortemex.framework.util.Utils
import com.dortemex.usedcar.auction.core.base.BaseFragment
import com.dortemex.usedcar.auction.databinding.FragmentOutsideH5Binding

class OutsideH5Fragment : BaseFragment() {

  /**
   * Read from ARG_URL in onCreate; stays null if the fragment was created without arguments.
   */
  private var url: String? = null
  private lateinit var binding: FragmentOutsideH5Binding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.run {
      url = getString(ARG_URL)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentOutsideH5Binding.inflate(inflater)
    // initView runs after inflate because every step in it reads views from binding.
    initView()
    return binding.root
  }

  private fun initView() {
    binding.rlTitle.visibility = View.VISIBLE
    binding.tvBack.setOnClickListener {
      onBackPressed()
    }
    initWebView()
  }

  /**
   * Public so the host activity can route its back key here; for example, after following two
   * links, two presses step back through the history and a third finishes the activity.
   */
  fun onBackPressed() {
    if (binding.customWebview.canGoBack()) {
      binding.customWebview.goBack()
    } else {
      activity?.finish()
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun initWebView() {
    initSettings()
    binding.customWebview.webViewClient = WebViewClient()
    binding.customWebview.webChromeClient = OutsideWebChromeClient(h5Controller)
    // Loading only starts when a network connection exists; otherwise the error panel is shown and
    // the retry listener is attached, so that listener exists only on this path.
    if (Utils.isNetworkConnected(activity)) {
      binding.customWebview.loadUrl(url!!)
      JSHookAop.loadUrl(binding.customWebview, url!!)
    } else {
      binding.llError.visibility = View.VISIBLE
      binding.btnTryAgain.setOnClickListener {
        tryAgain()
      }
    }
  }

  private fun tryAgain() {
    // While still offline, retry does nothing and leaves the error panel visible.
    if (Utils.isNetworkConnected(activity)) {
      binding.llError.visibility = View.GONE
      binding.customWebview.loadUrl(url!!)
      JSHookAop.loadUrl(binding.customWebview, url!!)
    }
  }

  /**
   * 初始化浏览器配置，以及 JS 交互
   */
  @SuppressLint("SetJavaScriptEnabled")
  private fun initSettings() {
    val webSettings = binding.customWebview.settings

    binding.customWebview.isFocusableInTouchMode = true
    binding.customWebview.isFocusable = true
    binding.customWebview.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
    webSettings.defaultTextEncodingName = "UTF-8"
    webSettings.domStorageEnabled = true // 设定支持 DOM Storage
    webSettings.databaseEnabled = true // 设定支持 database
    webSettings.allowFileAccess = true // 设定支持访问文件
    webSettings.useWideViewPort = true // 设定支持 viewport
    // Pages are always fetched fresh rather than from the cache.
    webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
    webSettings.allowUniversalAccessFromFileURLs = false
    webSettings.allowFileAccessFromFileURLs = false

    webSettings.loadsImagesAutomatically = true // 支持自动加载图片
    webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    // 开启 JavaScript
    webSettings.javaScriptEnabled = true

  }

  /**
   * h5交互显示
   */
  private val h5Controller = object : H5Controller {
    override fun onReceivedTitle(webView: WebView, title: String) {
      binding.tvTitle.text = title
    }

    override fun onProgressChanged(webView: WebView, newProgress: Int) {
      // At 100 the bar hides; any lower value shows it again, so when a new load reports 10 after
      // a finished page, the bar reappears at 10.
      if (newProgress == 100) {
        binding.progressBar.visibility = View.GONE
      } else {
        if (binding.progressBar.visibility == View.GONE) {
          binding.progressBar.visibility = View.VISIBLE
        }
        binding.progressBar.progress = newProgress
      }
    }

    override fun callPhone(mobileNum: String) {
    }

    // Hands the address to another app through an ACTION_VIEW intent instead of loading it in this
    // WebView.
    override fun actionView(url: String) {
      val intent = Intent()
      intent.action = Intent.ACTION_VIEW
      intent.data = Uri.parse(url)
      startActivity(intent)
    }

    override fun reloadAction(url: String?) {
      TODO("Not yet implemented")
    }
  }

  companion object {

    const val ARG_URL = "url"

    /**
     * Puts the url in the arguments bundle so it survives fragment re-creation and is read back in
     * onCreate.
     */
    fun newInstance(url: String) =
      OutsideH5Fragment().apply {
        arguments = Bundle().apply {
          putString(ARG_URL, url)
        }
      }
  }

}
