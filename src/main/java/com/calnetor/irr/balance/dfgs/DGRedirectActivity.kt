/*
 * Loads a target page through a loading page on a web domain, then decides where each later
 * navigation goes and how the page can be left. ARouter fills targetUrl, domain and type from the
 * intent before super.onCreate, and initUrl builds the first address from them. The web client
 * sends payment-app schemes to other apps and reloads one payment page with a Referer header. It
 * keeps that page's redirect_url for onResume, and sends some in-module links to native routes or
 * the loading route. The title and status bars are set from an intent extra in refreshNavBar and
 * from each finished page's address in updateStatusBarByUrl, while the chrome client shows
 * full-screen custom views in landscape.
 */
package com.calnetor.irr.balance.dfgs

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.irr.balance.Balance
import com.calnetor.irr.balance.R
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.net.URLEncoder

import org.json.JSONObject

/**
 * 通过中间加载页加载目标URL的WebView页面
 */
@Route(path = Balance.DFGS_REDIRECT_TYPE_PATH)
class DGRedirectActivity: DefaultX5WebViewActivity() {
    /**
     * Filled from the "targetUrl" extra; goBack treats any page whose address contains it as the
     * start of the flow.
     */
    @JvmField
    var targetUrl = ""
    /**
     * Base of the loading-page address; when blank, initUrl replaces it with CommonConfig's
     * mRobotWebBaseUrl and keeps that value.
     */
    @JvmField
    var domain = ""
    /**
     * Added to the first address as a type parameter only when not blank.
     */
    @JvmField
    var type = ""

    /**
     * Hidden while a custom view is shown, and paused in onPause and onDestroy.
     */
    private var commonWebView: BaseX5WebView? = null
    private var flContainer: FrameLayout? = null
    /**
     * Set from redirect_url when the payment page is intercepted; onResume loads it once and then
     * clears it to null.
     */
    private var mWeChartPayBackUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the three routed fields already hold the intent values
        // when any base-class code in onCreate reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)

        flContainer = findViewById(R.id.fl_container)
        commonWebView = findViewById(R.id.common_webview)

        // Runs after the views are found and applies the intent's nav-bar and share flags.
        refreshNavBar()
    }

    /**
     * 原WebView后退的时候 二级虚拟页面的URL会不符合预期
     * 修改成当URL中存在目标URL的时候 直接关闭当前二级虚拟页面 从而直接将目标前的URL调出
     */
    override fun goBack() {
        val webViewUrl = statusWebView?.webView?.url
        // A null address or a blank targetUrl leaves no way to find the start of the flow, so the
        // page just closes.
        if (null != webViewUrl && targetUrl.isNotBlank()) {
            // Example: targetUrl "/a" and current page "D/a?x=1" closes the page, while "D/b" with
            // history steps back inside the web view.
            if (webViewUrl.contains(targetUrl)) {
                finish()
            } else {
                // 如果URL为支付完成页，则不进行回退，直接关闭当前虚拟页（第一页）
                if (statusWebView?.webView?.canGoBack() == true && !webViewUrl.contains("/subassembly/graphic/payment_success.html")) { //true 后退
                    statusWebView?.webView?.goBack()
                } else {
                    // Reached when the web view has no history or shows the payment success page.
                    finish()
                }
            }
        } else {
            finish()
        }
    }

    override fun getContentLayoutRes(): Int {
        // The layout must contain fl_container and common_webview, which onCreate looks up.
        return R.layout.balance_activity_dg_redirect_layout
    }

    override fun initUrl(): String {
        if (domain.isBlank()) {
            domain = CommonConfig.INSTANCE.mRobotWebBaseUrl
        }

        // Form-encodes with the platform default charset, so "a/b?x=1" becomes "a%2Fb%3Fx%3D1" and
        // the target's own parameters cannot mix with the loading page's query.
        val targetUrlEncode = URLEncoder.encode(targetUrl)
        // Example: domain "D" gives "D/platform/dfgs/loading?targetUrl=a%2Fb%3Fx%3D1", and type
        // "T" then adds "&type=T".
        var url = domain + CENTER_LOADING_PAGE + "?targetUrl=" + targetUrlEncode
        if (type.isNotBlank()) {
            url += "&type=$type"
        }
        return url
    }

    override fun refreshNavBar() {
        super.refreshNavBar()
        try {
            // The flags come from a string extra under a fixed key; with no extra it stays null,
            // so the bar is shown and the share button hidden.
            var extData: String? = null
            intent?.let {
                extData = it.getStringExtra("NTeRQWvye18AkPd6G")
            }
            if (extData?.contains("hideNavBar=1") == true) {
                mTitleBar?.visibility = View.GONE
                // The status bar turns translucent so the page can draw beneath it once the title
                // bar is gone.
                StatusBarUtils.translucentStatusBar(this, true)
            } else {
                mTitleBar?.visibility = View.VISIBLE
            }

            if (extData?.contains("needShare=1") == true) {
                mTitleBar?.setRightButtonVisible(true)
            } else {
                mTitleBar?.setRightButtonVisible(false)
                // Without needShare=1 nothing more is set up, and a share button left by an
                // earlier call is hidden again.
                return
            }
            mTitleBar?.let {
                // The payload is fixed when this runs, so share data the page reports later only
                // reaches the button on the next call, which the JS onPageFinished makes.
                val jsonObj = JSONObject()
                try {
                    jsonObj.put("title", jsNativeCallBack?.shareTitle ?: "")
                    jsonObj.put("desc", jsNativeCallBack?.shareDesc ?: "")
                    // With no share address known, the loading-page address from initUrl is shared
                    // instead.
                    jsonObj.put("url", jsNativeCallBack?.shareUrl ?: initUrl())
                    jsonObj.put("imgUrl", jsNativeCallBack?.shareImg ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                it.setRightButtonVisible(true)
                it.setRightButtonResource(R.drawable.common_ic_share)
                it.setRightButtonClickListener {
                    jsNativeCallBack?.doShare(jsonObj.toString(), "share")
                }
            }
        } catch (e: Exception) {
            // Any failure while reading the extra or setting up the bar is only printed, and the
            // bar keeps whatever state it had reached.
            e.printStackTrace()
        }
    }

    /**
     * With hideNavBar=1 in the address the bar is hidden; otherwise the lecturer page gets the
     * color_2c2060 styling and every other page the color_W1 styling.
     */
    private fun updateStatusBarByUrl(url: String?) {
        if (url == null) {
            return
        }

        if (url.contains("hideNavBar=1")) {
            mTitleBar.visibility = View.GONE
            StatusBarUtils.translucentStatusBar(this@DGRedirectActivity, true)
        } else {
            mTitleBar.visibility = View.VISIBLE
            StatusBarUtils.translucentStatusBar(this@DGRedirectActivity, false)
            if (url.contains("/subassembly/graphic/lecturer.html")) {
                mTitleBar.setBarColor(R.color.color_2c2060)
                StatusBarUtils.setStatusBarColor(this@DGRedirectActivity, ContextCompat.getColor(this, R.color.color_2c2060))
                mTitleBar.setTitleTextColor(R.color.color_W1)
                mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
            } else {
                mTitleBar.setBarColor(R.color.color_W1)
                StatusBarUtils.setStatusBarColor(this@DGRedirectActivity, ContextCompat.getColor(this, R.color.color_W1))
                mTitleBar.setTitleTextColor(R.color.color_H9)
                mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back_light)
            }
        }
    }

    /**
     * 添加WebViewClient
     */
    override fun createClient(): WebViewClient {
        // Rules are checked in order: payment-app schemes, then the payment page, then in-module
        // addresses; anything else goes to DefaultX5WebViewClient.
        return object : DefaultX5WebViewClient(statusWebView!!, true) {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // The web view cannot load these schemes, so a browsable ACTION_VIEW intent hands
                // them to another app; if none can handle it, the exception is printed and the
                // load still counts as handled.
                return if (url.startsWith("alipays://platformapi/startApp") || url.startsWith("weixin://wap/pay")) {
                    try {
                        //调起外部应用
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    true // 新的跳转页面，需要另起界面
                } else if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin")) {
                    //先拿到后台返回的url
                    val backUrl: Uri = Uri.parse(url)
                    //拿到将要跳转的url
                    mWeChartPayBackUrl = backUrl.getQueryParameter("redirect_url")
                    //拿到后台返回的url后还要再重新请求一次
                    val headerUrl: MutableMap<String, String>? = HashMap()
                    headerUrl!!.put("Referer", CommonConfig.INSTANCE.dfgsBaseUrl)  //微信回调域名
                    // The same address is loaded again with a Referer of dfgsBaseUrl, and
                    // returning true stops the original load that had no header.
                    statusWebView?.webView?.loadUrl(url, headerUrl)
                    true
                } else if (url.contains(Balance.DFGS_SUB_PATH) || url.contains("partner-site.example")) { //DFGS内的协议和页面切换
                    // Paper and tool-detail addresses open natively: "…/ai/paper?id=5" is routed
                    // by its Uri with extParams {id: "5"}.
                    if (url.contains("ai/paper") || url.contains("/mall/goods/detail/tools")) {  //走原生
                        val uri = Uri.parse(url)
                        var bundle: Bundle? = null
                        try {
                            // This call throws for a non-hierarchical Uri before the bundle
                            // exists, so navigation then goes ahead without extParams.
                            if (uri.getQueryParameterNames() != null) {
                                bundle = Bundle()
                                for (key in uri.getQueryParameterNames()) {
                                    bundle.putString(key, uri.getQueryParameter(key))
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        //构建Post时，使用Uri转换的URL则不要调用withString的方法再次传递参数。
                        val post: Postcard = ARouter.getInstance().build(uri)
                        if (bundle != null) {
                            post.withBundle("extParams", bundle)
                        }
                        post.navigation()
                        // Closed right after routing, so going back from the native page skips
                        // this one.
                        finish()
                    } else {  //在当前WebView中加载，中间态页则跳转原生加载页
                        try {
                            val uri = Uri.parse(url)
                            // Only the path is compared, so "D/platform/dfgs/loading?targetUrl=X"
                            // opens the native loading route with X decoded, and the web view
                            // stays where it was.
                            if (uri.path == CENTER_LOADING_PAGE) {
                                //请求中间态页
                                ARouter.getInstance().build("/balance/dfgs/loading/page")
                                        .withString("targetUrl", uri.getQueryParameter("targetUrl")) //传递URL字段，供界面加载
                                        .navigation()
                            } else {
                                mWebView.loadUrl(url)
                            }
                        } catch (e: java.lang.Exception) {
                            // A parse failure falls back to loading the address in this web view.
                            mWebView.loadUrl(url)
                        }
                    }
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Uses the address the view reports at this moment rather than the url argument.
                updateStatusBarByUrl(view?.url)
            }
        }
    }

    /**
     * 添加JavaScript支持接口
     */
    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        // The page's finish signal refreshes the bars and safe padding, and its in-page back
        // button follows the same goBack rules as the back key.
        return object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onPageFinished(param: String?) {
                super.onPageFinished(param)

                refreshNavBar()
                setWebSafePadding()
            }

            /**
             * 页面内点击返回
             */
            override fun onBack(param: String?) {
                goBack() //调用页面内返回按钮时走URL判断返回出口
            }
        }
    }

    /**
     * 添加WebView辅助类
     */
    override fun createWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            /**
             * Kept so onHideCustomView can tell the engine that the shown view was removed.
             */
            private var callback: IX5WebChromeClient.CustomViewCallback? = null
            private var customView: View? = null

            override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
                // Only one custom view at a time; a second request is dismissed at once through
                // its own callback.
                if (customView != null) {
                    callback?.onCustomViewHidden()
                    return
                }
                customView = view
                customView?.let {
                    flContainer?.addView(it)
                    this.callback = callback
                    commonWebView?.visibility = View.GONE
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            override fun onHideCustomView() {
                // The web view is shown again before the null check, so it is visible even when no
                // custom view was tracked.
                commonWebView?.visibility = View.VISIBLE
                if (customView == null) {
                    return
                }
                customView?.visibility = View.GONE
                flContainer?.removeView(customView)
                callback?.onCustomViewHidden()
                customView = null
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            override fun onReceivedTitle(webView: WebView?, title: String?) {
                mTitleBar?.setTitleText(title)
            }

            override fun onProgressChanged(webView: WebView, i: Int) {
                super.onProgressChanged(webView, i)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape sets FLAG_FULLSCREEN and portrait clears it, so when the custom-view
        // orientation switch arrives here it also turns full screen on or off.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> { // 纵屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            Configuration.ORIENTATION_LANDSCAPE -> { // 横屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    override fun onBackPressed() {
        // The back key uses the same exit rules as the in-page back button.
        goBack()
    }

    override fun onResume() {
        super.onResume()
        commonWebView?.onResume()

        // On return from the payment app, the saved redirect address is loaded once; otherwise
        // nativeToH5Helper, if set, refreshes the content.
        if (!TextUtils.isEmpty(mWeChartPayBackUrl)) {
            statusWebView?.loadUrl(mWeChartPayBackUrl!!)
            mWeChartPayBackUrl = null
        } else if (null != nativeToH5Helper) {
            nativeToH5Helper?.refreshContent()
        }
    }

    override fun onPause() {
        super.onPause()
        commonWebView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        commonWebView?.onPause()
    }

    companion object {
        /**
         * Path of the loading page: initUrl builds on it, and shouldOverrideUrlLoading compares
         * against it.
         */
        private const val CENTER_LOADING_PAGE = "/platform/dfgs/loading"
    }
}
