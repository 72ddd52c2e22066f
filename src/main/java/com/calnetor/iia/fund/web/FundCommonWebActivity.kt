/*
 * Web screen that opens a fund page behind a loading page and controls navigation inside it. The
 * start URL comes from an explicit intent extra or is built from domain and targetUrl. Links on
 * the fund host stay in the same WebView, and the account path is handed to ARouter. Back actions
 * from the system and from JavaScript both go through goBack, which uses targetUrl to decide
 * between closing the screen and stepping back in history.
 */
package com.calnetor.iia.fund.web

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.fund.R
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.X5WebViewManager
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.growingio.android.sdk.autoburry.VdsAgent
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.net.URLEncoder

class FundCommonWebActivity : DefaultX5WebViewActivity() {

    @JvmField
    var targetUrl = ""

    @JvmField
    var domain = ""

    companion object {
        private const val FUND_BUY = "/fund/fund_buy"
        private const val FUND_BIND_USER = "/funduser/bind_user"
        private const val FUND_ACCOUNT = "/fund/account"
        private const val FUND_LOADING_PATH = "/fund/loading"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the base onCreate so targetUrl and domain are filled before base
        // setup starts.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)

        mTitleBar?.apply {
            setLeftTextVisible(true)
            setLeftTextResource(R.drawable.common_ic_page_close_btn_light)
            setLeftTextClickListener {
                finish()
            }
            // The margin is applied only when the parameters support margins. Other layout types
            // are left untouched.
            leftTextView?.layoutParams?.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    it.leftMargin = ScreenUtils.dp2px(8f)
                }
            }
        }
    }

    override fun getContentLayoutRes(): Int {
        return X5WebViewManager.defaultWebViewLayout
    }

    override fun initWebView() {
        super.initWebView()
        statusWebView?.webView?.apply {
            val webSettings = settings ?: return@apply
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN//自适应网页
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true//自适应网页
        }
    }

    override fun initUrl(): String {
        return intent.getStringExtra("NTeRQWvye18AkPd6G")?.takeIf { it.isNotBlank() } ?: if (domain.isBlank()) {
            // Writes the configured base URL back into the field, so a blank domain is replaced
            // for the rest of the screen's life.
            domain = CommonConfig.INSTANCE.mRobotWebBaseUrl
            val ecodeUrl = URLEncoder.encode(targetUrl)
            "${domain}${FUND_LOADING_PATH}?targetUrl=${ecodeUrl}"
        }else {
            val encodeUrl = URLEncoder.encode(targetUrl)
            "${domain}${FUND_LOADING_PATH}?targetUrl=${encodeUrl}"
        }
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        return object : X5MRoboJsCallBack(statusWebView!!) {

            override fun onJsCall(callType: String, param: String?, exParam: String?) {
                // Status bar colour requests from the page are dropped. Every other call goes to
                // the base handler.
                if ("setStateBarColor" == callType) {
                    return
                }
                super.onJsCall(callType, param, exParam)
            }

            /**
             * Routes the page's back request through the same rules as the hardware back key.
             */
            override fun onBack(param: String?) {
                goBack()
            }
        }
    }

    override fun createClient(): WebViewClient {
        return object : DefaultX5WebViewClient(statusWebView!!, true) {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    var uri = Uri.parse(url)
                    val host = uri.host ?: ""
                    val path = uri.path
                    // Fund-host links are loaded in this WebView and reported to VdsAgent.
                    // Returning true stops the default handling.
                    if (isFundHost(host)) {
                        mWebView.loadUrl(url)
                        VdsAgent.loadUrl(mWebView, url)
                        return true
                    }
                    // The account path on any host leaves the web flow: ARouter opens the URI and
                    // this screen closes.
                    if (path == FUND_ACCOUNT) {
                        ARouter.getInstance()
                                .build(uri)
                                .navigation()
                        finish()
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    /**
     * Accepts the exact domain or a subdomain. "m.zhongzhengfund.com" passes, but
     * "xzhongzhengfund.com" fails because a dot is required before the suffix.
     */
    private fun isFundHost(host: String): Boolean {
        val lowerHost = host.lowercase()
        return lowerHost == "zhongzhengfund.com" || lowerHost.endsWith(".zhongzhengfund.com")
    }

    override fun onBackPressed() {
        goBack()
    }

    /**
     * The screen closes when no URL or targetUrl is known, or when the current page is the target,
     * bind-card or buy page. Otherwise it steps back in WebView history and closes once there is
     * none left.
     */
    override fun goBack() {
        val url = statusWebView?.webView?.url
        if (url.isNullOrBlank() || targetUrl.isBlank()) {
            finish()
            return
        }
        var decode = Uri.parse(url).path
        // The full URL is decoded so targetUrl, which is encoded inside the loading URL's query,
        // can be found as a plain substring.
        var decode2 = Uri.decode(url)
        if (decode2.contains(targetUrl) || decode == FUND_BIND_USER || decode == FUND_BUY) {
            finish()
        } else {
            if (statusWebView?.webView?.canGoBack() == true) {
                statusWebView?.webView?.goBack()
            } else {
                finish()
            }
        }
    }
}
