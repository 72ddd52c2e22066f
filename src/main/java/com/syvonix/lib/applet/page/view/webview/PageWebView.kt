package com.syvonix.lib.applet.page.view.webview

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view an applet page is drawn in; it reports when the page has loaded.
 */
class PageWebView(context: Context, private val onLoaded: (PageWebView, String?) -> Unit) : FinWebView(context) {

    /**
     * Marks the views that host page web views.
     */
    interface WebViewListener

    private var pageLoaded = false

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                pageLoaded = false
            }

            override fun onPageFinished(view: WebView, url: String?) {
                pageLoaded = true
                onLoaded(this@PageWebView, url)
            }
        }
    }

    fun isPageLoaded(): Boolean = pageLoaded
}
