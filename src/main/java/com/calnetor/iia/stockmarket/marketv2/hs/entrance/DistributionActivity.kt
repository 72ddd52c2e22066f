/*
 * Loads a web page in a web-view activity whose start address depends on an optional ticker
 * written in by router injection. Both the base class's back action and the system back key go
 * through one handler. That handler decides whether to step back through the web view's history or
 * to close the activity, depending on the current page address.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.entrance

import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClient
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient

class DistributionActivity : DefaultX5WebViewActivity() {
    @JvmField
    var ticker: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, so ticker already holds its routed value by the time the base
        // class set-up runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitleStr("\u7b79\u7801\u5206\u5e03")
    }

    /**
     * A null, empty or whitespace-only ticker falls back to the general page; otherwise the ticker
     * is appended as the tickerId query value.
     */
    override fun initUrl(): String {
        return if (ticker.isNullOrBlank()) {
            "https://gw.chipview.example/webchiphuaxi/costPerspective"
        } else {
            "https://gw.chipview.example/webchiphuaxi/stockdetails?tickerId=$ticker"
        }
    }

    override fun createClient(): WebViewClient {
        // Throws if the base class has not yet created statusWebView when it asks for the client.
        return DefaultX5WebViewClient(statusWebView!!)
    }

    override fun createWebChromeClient(): WebChromeClient {
        return BaseX5WebChromeClient()
    }

    /**
     * Sends the base class's back action through the same decision as the system back key.
     */
    override fun goBack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        val webView = statusWebView?.webView
        if (webView != null) {
            val url = webView.url ?: ""
            // Inner web pages navigate back inside the web view instead of closing the activity
            val tips = url.contains("/webchiphuaxi/tips")
            // A details page counts as an inner page only when the activity was opened without a
            // ticker; with a ticker it is the start page, so back closes the activity.
            val stock = ticker.isNullOrEmpty() && url.contains("webchiphuaxi/stockdetails")
            val search = url.contains("/webchiphuaxi/search")
            if (tips || search || stock) {
                webView.goBack()
            } else {
                super.onBackPressed()
            }
            Log.d("dev.user", url)
        } else {
            super.onBackPressed()
        }
    }
}
