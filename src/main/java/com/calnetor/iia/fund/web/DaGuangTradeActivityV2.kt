/*
 * Shows a trade web page in an X5 WebView and controls how the user leaves it. The start URL comes
 * from an intent extra, with an added cancel-redirect parameter that points at the app's own
 * "/dg/close" path. The WebView client checks every navigation: a "/dg/close" path closes the
 * screen, and URLs with certain app or site prefixes go to ARouter instead of loading in the page,
 * some of them also closing the activity. Back presses ask DgInteractionManager how to treat the
 * current path.
 */
package com.calnetor.iia.fund.web

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.toast.DyToast
import com.calnetor.iia.fund.R
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.net.URLEncoder

/**
 * 跳转交易
 *
 */
class DaGuangTradeActivityV2 : DefaultX5WebViewActivity() {
    private var trackHelper: DgTrackingHelper? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackHelper = DgTrackingHelper()
        mTitleBar.setRightButtonClickListener { finish() }
        // Tapping anywhere on the title bar shows the current page URL in a toast, or an empty
        // toast if there is no URL.
        mTitleBar.setOnClickListener {
            DyToast.toast(statusWebView?.webView?.url ?: "")
        }
        mTitleBar?.setLeftTextVisible(true)
        mTitleBar?.setLeftTextResource(R.drawable.common_ic_page_close_btn_light)
        mTitleBar?.setLeftTextClickListener { finish() }
        (mTitleBar?.leftTextView?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.leftMargin = ScreenUtils.dp2px(8F)
        }
        statusWebView?.showLoading()
    }

    override fun initUrl(): String {
        // The extra is joined with "&", so it is expected to already have a query string. A
        // missing extra leaves only the appended parameter.
        return (intent.getStringExtra("NTeRQWvye18AkPd6G") ?: "") + "&cancelBuyRedirect=" + URLEncoder.encode(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/dg/close")
    }

    override fun initWebView() {
        super.initWebView()
        statusWebView?.webView?.settings?.apply {
            // With wide viewport and overview mode, the page is scaled to fit the screen width.
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            useWideViewPort = true
            loadWithOverviewMode = true
        }

    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        return object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onJsCall(callType: String, param: String?, exParam: String?) {
                // 状态栏颜色问题
                if (callType != "setStateBarColor" && callType != "hideWaitingView") {
                    super.onJsCall(callType, param, exParam)
                }
            }

            override fun onPageFinished(param: String?) {
                super.onPageFinished(param)
                // Safe-area padding is applied again after each page load.
                setWebSafePadding()
            }
        }
    }

    override fun createClient(): WebViewClient {
        return object : DefaultX5WebViewClient(statusWebView!!, true) {
            override fun shouldOverrideUrlLoading(view: WebView, newUrl: String): Boolean {
                // Exposure is tracked for every URL, including those that are then handled here.
                trackHelper?.doPageExposure(newUrl)
                val uri = Uri.parse(newUrl)
                var consumed = false
                // Only the path is compared, so "/dg/close" on any host closes the screen.
                if (uri.path == "/dg/close") {
                    finish()
                    consumed = true
                } else if (newUrl.startsWith("https://m-robo")
                        || newUrl.startsWith("http://m-wm")
                        || newUrl.startsWith("datayesrrpapp://")
                        || newUrl.startsWith("datayesirobotapp://")) {
                    if (uri.path == "/fund/home") {
                        ARouter.getInstance().build(Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/rrpapp/main?tab=fund")).navigation()
                        // After routing to the fund tab, the dialog check is started before this
                        // screen closes.
                        DgAppIsShowDialogManager.instance.startCheck()
                        finish()
                        consumed = true
                    } else if (uri.path == "/rrpactivity/fund/open") {
                        ARouter.getInstance().build(Uri.parse(newUrl)).navigation()
                        // Result code 1 tells the caller that the exit went through the fund-open
                        // route.
                        setResult(1)
                        finish()
                        consumed = true
                    } else {
                        ARouter.getInstance().build(Uri.parse(newUrl)).navigation()
                        // A routed URL closes this page only when it contains "isCloseH5=1".
                        // Otherwise the page stays under the new screen.
                        if (newUrl.contains("isCloseH5=1")) {
                            finish()
                        }
                        consumed = true
                    }
                }
                // Returning false lets the WebView load the URL itself, for example any https URL
                // without the listed prefixes.
                return consumed
            }
        }
    }

    override fun goBack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // With no current URL, back closes the screen at once.
        val url = statusWebView?.webView?.url ?: run { finish(); return }
        try {
            // Only 0 and 1 are handled, so any other value makes back do nothing. An exception is
            // printed and the screen stays open.
            when (DgInteractionManager.instance.interactionType(Uri.parse(url).path)) {
                0 -> if (statusWebView?.webView?.canGoBack() == true) {
                    statusWebView?.webView?.goBack()
                } else {
                    finish()
                }
                1 -> finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
