/*
 * Shows a strategy detail page in an X5 web view. The URL is built from the intent's base address,
 * a fixed path and the injected id. Route injection runs before the base onCreate. The web view
 * client logs each URL it is asked to handle and sets safe padding once a page finishes loading.
 */
package com.calnetor.irr.balance.mall.strategy.detail

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.irr.balance.Balance
import com.calnetor.irr.balance.R
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class MallStrategyDetailActivity : DefaultX5WebViewActivity() {

    @JvmField
    var id: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, true)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.common_activity_notitle_x5webview
    }

    override fun createClient(): WebViewClient {
        return object : DefaultX5WebViewClient(statusWebView!!) {
            override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                Log.d("Sample.Dev", url)
                return super.interceptOverrideUrl(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                nativeToH5Helper?.setSafePadding(23, 0)
            }
        }
    }

    override fun initUrl(): String {
        // For example, id 42 with an extra containing #latest-position gives <base><sub
        // path>/strategy/detail?id=42#latest-position, and an empty id leaves ?id= with no value.
        val url = StringBuilder()
        url.append(Balance.analysisGoodsH5BaseUrl(intent, Balance.SGGoodsH5BaseUrl))
        url.append(Balance.SHGSEC_SUB_PATH)
        url.append("/strategy/detail")
        url.append("?id=$id")
        val extra = intent.getStringExtra("NTeRQWvye18AkPd6G")
        // The fragment is appended only when the extra is present and contains the marker, so a
        // null or empty extra skips it.
        if (!TextUtils.isEmpty(extra) && extra!!.contains("#latest-position")) {
            url.append("#latest-position")
        }
        return url.toString()
    }
}
