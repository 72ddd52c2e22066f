/*
 * Opens the web page for one stock's ranking detail in the X5 web view base activity, under the
 * router path on the class. The ticker and name extras are injected in onCreate and then placed by
 * initUrl into the query string of a page under the configured web base URL. Links the page sends
 * toward self-stock search are taken over by the custom client, which opens the native search
 * screen with this activity's route as nextRouter.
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

@Route(path = "/stock/funds/toprank/detail")
class StockFundsTopRankDetailActivity : DefaultX5WebViewActivity() {

    @JvmField
    @Autowired
    var name: String? = null

    @JvmField
    @Autowired
    var ticker: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so both fields are set before the base activity's
        // own setup can read them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitleStr("龙虎榜")
    }

    override fun initUrl(): String {
        // A null ticker or name becomes empty, and both values are encoded for the query.
        return "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/stock/funds/toprank/detail?ticker=${Uri.encode(ticker ?: "")}&name=${Uri.encode(name ?: "")}"
    }

    override fun createClient(): WebViewClient {
        // The !! needs statusWebView to exist already; creating this client before the base
        // activity builds it throws.
        return object : DefaultX5WebViewClient(statusWebView!!) {
            override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                // A URL containing this substring anywhere is consumed and not loaded by the web
                // view; any other URL goes to the default client's handling.
                if (url.contains("/selfstock/search")) {
                    ARouter.getInstance().build("/selfstock/search")
                        .withString("themeColor", EThemeColor.LIGHT.name)
                        .withBoolean("hasAiScan", false)
                        .withString("nextRouter", "/stock/funds/toprank/detail")
                        .navigation(this@StockFundsTopRankDetailActivity)
                    return true
                }
                return super.interceptOverrideUrl(view, url)
            }
        }
    }

}
