/*
 * Shows a web page for one stock inside the X5 web view base activity, reached through the router
 * path declared on the class. ARouter fills ticker and name from the launch extras in onCreate,
 * and initUrl places both in the query string of a page under the configured web base URL. The
 * custom client catches page links aimed at the self-stock search path and opens that native
 * screen instead, passing this activity's route as nextRouter.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds

import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.iia.module_common.view.EThemeColor
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

@Route(path = "/stock/funds/bigtrade/detail")
class StockFundsBigTradeDetailActivity : DefaultX5WebViewActivity() {

    @JvmField
    @Autowired
    var name: String? = null

    @JvmField
    @Autowired
    var ticker: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so ticker and name are already filled when any
        // base-class setup reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitleStr("大宗交易")
    }

    override fun initUrl(): String {
        // A null ticker or name becomes empty; both values are URL-encoded here.
        return "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/stock/funds/bigtrade/detail?ticker=${Uri.encode(ticker ?: "")}&name=${Uri.encode(name ?: "")}"
    }

    override fun createClient(): WebViewClient {
        // statusWebView is asserted non-null, so this client can only be built after the base
        // activity has created its web view; otherwise the !! throws.
        return object : DefaultX5WebViewClient(statusWebView!!) {
            override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                // The substring can match anywhere in the URL; returning true stops the web view
                // from loading that URL itself, and every other URL falls through to the default
                // client.
                if (url.contains("/selfstock/search")) {
                    ARouter.getInstance().build("/selfstock/search")
                        .withString("themeColor", EThemeColor.LIGHT.name)
                        .withBoolean("hasAiScan", false)
                        .withString("nextRouter", "/stock/funds/bigtrade/detail")
                        .navigation(this@StockFundsBigTradeDetailActivity)
                    return true
                }
                return super.interceptOverrideUrl(view, url)
            }
        }
    }

}
