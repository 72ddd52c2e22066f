/*
 * Adds loading-state handling for an X5StatusWebView on top of the base navigation rules. When a
 * page finishes, it marks isPageFinished, hides the loading view and notifies an optional
 * listener. Load errors show the error state, except for a few listed network error descriptions.
 * A link equal to the current URL is reloaded in place instead of going through the base
 * interception.
 */
package com.calnetor.iia.module_common.base.x5webview.base

import android.view.View
import com.calnetor.iia.module_common.base.x5webview.X5StatusWebView
import com.calnetor.iia.module_common.base.x5webview.inter.IPageFinishListener
import com.growingio.android.sdk.autoburry.VdsAgent
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView

/**
 * Web页面通用加载状态的WebViewClient
 * <p/>
 * 针对加载status状态的
 */
open class DefaultX5WebViewClient(var statusWebView: X5StatusWebView) : BaseX5WebViewClient(statusWebView.webView!!) {
    /**
     * 是否加载完毕
     */
    var isPageFinished = false

    constructor(webView: X5StatusWebView, unKnownJump: Boolean) : this(webView) {
        // Sets the base class's unKnownUrlJump flag after the primary constructor has run.
        super.unKnownUrlJump = unKnownJump
    }

    override fun onPageFinished(webview: WebView?, url: String?) {
        super.onPageFinished(webview, url)
        // Nothing in this class resets the flag, so it stays true across later page loads.
        isPageFinished = true
        statusWebView.hideLoading()

        if (pageFinishListener != null) {
            pageFinishListener!!.onPageLoadFinish(webview, url)
        }
    }

    /**
     * 页面加载错误
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        val errorDes = error?.description?:""
        // Both error overloads turn a null description into an empty string and share
        // doReceivedError.
        doReceivedError(errorDes)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        doReceivedError(description?: "")
    }

    private fun doReceivedError(errorDes: CharSequence) {
        // A description not in this list, including an empty one, switches the view to its error
        // state.
        if (errorDes != "net::net::<unknown>" && errorDes !="net::ERR_CONNECTION_RESET" && errorDes != "net::ERR_NAME_NOT_RESOLVED"
                && errorDes != "net::ERR_CONNECTION_REFUSED") {
            statusWebView.onReceivedError()
        }
    }

    override fun interceptOverrideUrl(view: WebView, url: String) : Boolean{
        if (statusWebView.webView != null && statusWebView.webView!!.url == url) {
            val webView = statusWebView.webView
            webView!!.loadUrl(url)
            VdsAgent.loadUrl(webView as View, url)
            return true
        }else {
            return super.interceptOverrideUrl(view, url)
        }
    }

    /**
     * When null, finished pages notify no one.
     */
    var pageFinishListener: IPageFinishListener? = null // Web页面加载完成监听
}
