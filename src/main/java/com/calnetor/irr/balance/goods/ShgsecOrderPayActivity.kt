/*
 * Shows an order-payment page in an X5 WebView, starting at rawUrl. The custom client sends Alipay
 * and WeChat app-pay schemes to other apps. It reloads WeChat H5 pay pages with a Referer header
 * built from domain, and it closes the screen on an app-scheme link whose path is empty. The back
 * key and the page's JS back callback both go through goBack, while the title bar close button
 * calls finish directly.
 */
package com.calnetor.irr.balance.goods

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.irr.balance.R
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 订单支付
 */
class ShgsecOrderPayActivity : DefaultX5WebViewActivity() {
    override fun getContentLayoutRes(): Int {
        return R.layout.balance_shgsec_order_pay_activity
    }

    @JvmField
    @Autowired(name = "rawUrl")
    var rawUrl = ""

    /**
     * Holds the redirect_url query parameter of the last WeChat H5 pay link the client saw.
     */
    private var mWeChartPayBackUrl: String? = ""
    var domain: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so rawUrl is filled before the base activity
        // starts and before domain is parsed below.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        try {
            val uri = Uri.parse(rawUrl)
            domain = Uri.Builder().scheme(uri.scheme).authority(uri.host).build().toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mTitleBar?.apply {
            leftTextView?.apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.balance_ic_close_3,
                    0,
                    0,
                    0
                )
                setOnClickListener {
                    finish()
                }
            }
        }
    }

    override fun goBack() {
        val currUrl = statusWebView?.webView?.url ?: ""
        // A blank rawUrl gives no start page to compare, so back closes the screen. The contains
        // check also matches the start URL with extra text, such as an added query.
        if (rawUrl.isBlank()
            || currUrl.contains(rawUrl)
            || currUrl.contains("/subassembly/graphic/payment_success.html")
        ) {
            // 原始页面或支付成功页面直接关闭
            finish()
        } else {
            val url = statusWebView?.webView
            // If the WebView is missing, the safe call is not true, so back finishes.
            if (url?.canGoBack() == true) {
                url.goBack()
            } else {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        goBack()
    }

    override fun initUrl(): String {
        return rawUrl
    }

    override fun createClient(): WebViewClient? {
        // With no statusWebView, the base client is used and none of the interceptions below
        // apply.
        return if (statusWebView != null) {
            object : DefaultX5WebViewClient(statusWebView!!) {
                /**
                 * 拦截支付宝、微信支付及应用内链接
                 */
                override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                    // The intent is opened and true is returned even when starting it fails, so
                    // the WebView never handles these schemes itself.
                    if (url.startsWith("alipays://platformapi/startApp") || url.startsWith("weixin://wap/pay")) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                    // 开启H5(手机浏览器)微信支付
                    if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin")) {
                        val uri = Uri.parse(url)
                        mWeChartPayBackUrl = uri.getQueryParameter("redirect_url")
                        val map = HashMap<String, String>()
                        // The Referer is the start page's scheme and host. If domain is null or
                        // blank, it falls back to the configured pay base URL.
                        if (!domain.isNullOrBlank()) {
                            map["Referer"] = domain!!
                        } else {
                            val domain = CommonConfig.INSTANCE.shgsecPayBaseUrl
                            map["Referer"] = domain
                        }
                        if (statusWebView.webView != null) {
                            // The same URL is loaded again in this WebView, this time with the
                            // Referer header, and true marks the original request as handled.
                            statusWebView.webView?.loadUrl(url, map)
                        }
                        return true
                    }
                    // Only an empty path closes the screen. A null path or any other path falls
                    // through to the default handling.
                    if (url.startsWith("datayesrrpapp://")) {
                        val uri = Uri.parse(url)
                        val path = uri.path
                        if (path != null) {
                            if (path.isEmpty()) {
                                finish()
                                return true
                            }
                        }
                    }
                    return super.interceptOverrideUrl(view, url)
                }
            }
        } else {
            super.createClient()
        }
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        // statusWebView must be non-null here, or the !! throws.
        return object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onPageFinished(param: String?) {
                super.onPageFinished(param)
                // After each page load, the nav bar is refreshed and the safe padding is applied
                // again.
                refreshNavBar()
                setWebSafePadding()
            }

            /**
             * The page's JS back request follows the same rules as the back key.
             */
            override fun onBack(param: String?) {
                goBack()
            }
        }
    }
}
