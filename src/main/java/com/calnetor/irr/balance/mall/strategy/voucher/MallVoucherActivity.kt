/*
 * Shows a mall voucher detail page in an X5 web view, built from the router-injected id and
 * goodsId. onCreate injects those fields before the base setup runs, initUrl adds them as query
 * parameters to a goods H5 base URL, and createClient supplies a client that logs each overridden
 * URL and sets a safe padding on the page each time it finishes loading.
 */
package com.calnetor.irr.balance.mall.strategy.voucher

import android.os.Bundle
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.irr.balance.Balance
import com.calnetor.irr.balance.R
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * @说明: 商城代金券详情
 */
class MallVoucherActivity : DefaultX5WebViewActivity() {
    @Autowired
    @JvmField
    var id: String = ""

    @Autowired
    @JvmField
    var goodsId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that id and goodsId hold the routed values
        // before the base class starts its setup; without it both stay empty strings.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, true)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.common_activity_notitle_x5webview
    }

    override fun initUrl(): String {
        val baseUrl = Balance.analysisGoodsH5BaseUrl(intent, Balance.SGGoodsH5BaseUrl)
        // For example, id "5" and goodsId "9" give "?id=5&goodsId=9". The values are placed into
        // the URL as they are, with no encoding.
        val param = "?id=$id&goodsId=$goodsId"
        return "$baseUrl/mall/goods/detail/voucher$param"
    }

    override fun createClient(): WebViewClient {
        // The client is bound to statusWebView, so that view must exist when createClient is
        // called; the !! throws if it is null.
        return object : DefaultX5WebViewClient(statusWebView!!) {
            override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                Log.d("Sam.Doe", url)
                return super.interceptOverrideUrl(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                nativeToH5Helper?.setSafePadding(23, 0)
            }
        }
    }
}
