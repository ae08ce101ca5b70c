package com.dortemex.usedcar.auction.core.h5.outside

import android.webkit.WebChromeClient
import android.webkit.WebView

import com.dortemex.framework.hybrid.h5.H5Controller

/**
 * 自定义 WebChromeClient 类
 * @param controller h5Controller
 */
class OutsideWebChromeClient(controller: H5Controller?) : WebChromeClient() {
  /**
   * The controller may be null, and then the page callbacks are not forwarded.
   */
  private val controller: H5Controller? = controller

  /**
   * 设置页面标题
   * @param view 浏览器框的 View
   * @param title 页面标题
   */
  override fun onReceivedTitle(view: WebView, title: String) {
    // The default handling runs first, and only then is the title passed on to the controller.
    super.onReceivedTitle(view, title)
    controller?.onReceivedTitle(view, title)
  }

  /**
   * 页面加载进度
   * @param view 浏览器框的 View
   * @param newProgress 页面进度
   */
  override fun onProgressChanged(view: WebView, newProgress: Int) {
    super.onProgressChanged(view, newProgress)
    controller?.onProgressChanged(view, newProgress)
  }

}
