package com.syvonix.lib.applet.page.view.webview

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

/**
 * The layer over a page that shows an ordinary web page (a web-view component or one of the SDK's
 * own pages), with its own history.
 */
class HtmlWebLayout(context: Context, private val callback: HtmlWebLayoutCallback) : FrameLayout(context) {

    interface HtmlWebLayoutCallback {
        fun onHistoryChanged()
        fun onReceivedTitle(title: String?)
    }

    val webView = FinWebView(context)

    init {
        visibility = View.GONE
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        webView.webViewClient = object : WebViewClient() {
            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                callback.onHistoryChanged()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                callback.onReceivedTitle(title)
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<android.net.Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                val activity = context as? android.app.Activity ?: return false
                fileChooserCallback = filePathCallback
                activity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER)
                return true
            }
        }
    }

    fun getUrl(): String? = webView.url

    fun canGoBack(): Boolean = visibility == View.VISIBLE && webView.canGoBack()

    /**
     * False when there is no page to go back to.
     */
    fun goBack(): Boolean {
        if (!canGoBack()) {
            return false
        }
        webView.goBack()
        return true
    }

    fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        webView.evaluateJavascript(script.removePrefix("javascript:"), resultCallback)
    }

    /**
     * A file chooser the web page opened answers here; the page gets nothing when none was chosen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return
        }
        fileChooserCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        fileChooserCallback = null
    }

    private var fileChooserCallback: ValueCallback<Array<android.net.Uri>>? = null

    companion object {
        private const val REQUEST_FILE_CHOOSER = 0x4657
    }
}
