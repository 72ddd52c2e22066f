/*
 * Passes each overridden web view callback, with the same arguments, to the wrapped client and
 * returns its result. For example, a request-form shouldOverrideUrlLoading answers with the
 * client's request-form method. A subclass that overrides a callback without calling super drops
 * the client's handling of it. Callbacks not overridden here run WebViewClient's own defaults
 * instead of the client's.
 */
package com.calnetor.iia.module_common.base.x5webview

import android.graphics.Bitmap

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Hands every callback of the web view on to the wrapped client, so that a screen can add its own
 * steps around a client it did not write (override a callback and call super).
 */
open class WebViewClientWrapper(val webView: WebView, val client: WebViewClient) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        client.shouldOverrideUrlLoading(view, url)

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        client.shouldOverrideUrlLoading(view, request)

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        client.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        client.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        client.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        client.onReceivedError(view, request, error)
    }

    /**
     * The handler goes to the client unchanged, so whether the page proceeds past the certificate
     * error or stops is decided by the client alone.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
        client.onReceivedSslError(view, handler, error)
    }

    /**
     * Per the web view contract, a null result lets the web view load the resource itself.
     */
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? =
        client.shouldInterceptRequest(view, url)

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
        client.shouldInterceptRequest(view, request)
}
