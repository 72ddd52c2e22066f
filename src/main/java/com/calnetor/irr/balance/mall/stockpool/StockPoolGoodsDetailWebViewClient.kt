package com.calnetor.irr.balance.mall.stockpool

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.x5webview.X5StatusWebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.tencent.smtt.sdk.WebView

/**
 * Web view client of the stock pool goods page: the broker's protocol pages open in the app's web
 * view screen, everything else as the default client does.
 */
class StockPoolGoodsDetailWebViewClient(statusWebView: X5StatusWebView) : DefaultX5WebViewClient(statusWebView) {

    override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
        return if (url.contains("/shgsec/protocol")) {
            ARouter.getInstance()
                .build("/datayesiia/webview")
                .withString("url", url)
                .navigation()
            true
        } else {
            super.interceptOverrideUrl(view, url)
        }
    }
}
