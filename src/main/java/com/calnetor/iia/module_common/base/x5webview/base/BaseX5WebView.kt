/*
 * Configures a WebView at construction, enabling JavaScript, storage, caching and cookies, and
 * exposes the view itself to page scripts. It forwards script calls and scroll deltas to listeners
 * that the owner sets. Every constructor hands the base class a context adjusted for API 21–22 and
 * then runs initWebView. Script calls are posted to the view's thread before they reach
 * IJsCallBack. onDestroy first detaches and resets the view through recycle, which also drops both
 * listeners, and then destroys it.
 */
package com.calnetor.iia.module_common.base.x5webview.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.calnetor.common.net.Environment
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.base.x5webview.X5LogUtils
import com.calnetor.iia.module_common.base.x5webview.X5WebViewManager
import com.growingio.android.sdk.autoburry.VdsAgent
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * 该类起到了对webView进行拆分的作用
 * 处理JS和Android互通的内容，JS中掉用window.dynativecode.callWithTypeAndParameterAndExtraParameter(callType, param, exparam)
 * 即可进入callWithTypeAndParameterAndExtraParameter(callType, param, exParam)方法中，判断call掉用不同的方法处理
 */
open class BaseX5WebView : WebView {

    /**
     * Every constructor wraps the context through getFixedContext before calling super, then
     * finishes setup in initWebView.
     */
    constructor(context: Context) : super(getFixedContext(context)) {
        initWebView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(getFixedContext(context), attributeSet) {
        initWebView()
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(getFixedContext(context), attributeSet, i) {
        initWebView()
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int, map: Map<String, Any>, z: Boolean) : super(getFixedContext(context), attributeSet, i, map, z) {
        initWebView()
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int, z: Boolean) : super(getFixedContext(context), attributeSet, i, z) {
        initWebView()
    }

    protected fun initWebView() {
        log("X5webView实例创建完成 ${context.javaClass.simpleName}")
        // Only methods annotated with @JavascriptInterface on this object can be called from
        // scripts.
        addJavascriptInterface(this, JAVASCRIPT_CONTEXT_NAME)
        val webSettings = settings
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDatabaseEnabled(true)
        webSettings.setDomStorageEnabled(true) //开启本地DOM存储

        webSettings.setMixedContentMode(2)
        webSettings.setAppCacheEnabled(true)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        isHorizontalScrollBarEnabled = false
        // Consuming every long click keeps the WebView's default long-press handling from running.
        setOnLongClickListener { true }
        // getDir creates the private "webViewCacheX5" directory if it does not exist yet.
        webSettings.setAppCachePath(context.getDir("webViewCacheX5", Context.MODE_PRIVATE).absolutePath)
        //初始化cookie，防止第一次请求拿不到cookie
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(this, true)
        cookieManager.flush()
        // The production environment reads cookies from one domain, and every other environment
        // reads them from the other.
        val cookieDomain = if (ModuleCommon.environment == Environment.PRD) ".calnetor.com" else ".calnetor-stg.com"
        val cookieStr = cookieManager.getCookie(cookieDomain)
        // TextUtils.isEmpty treats both null and "" as empty, so the refresh runs only when the
        // domain has no cookies.
        if (TextUtils.isEmpty(cookieStr)) {// 如果已经添加过cookie，则不用再次添加了
            X5WebViewManager.refreshWebviewCookie()
            log("cookie设置完成")
        }
        logTime("X5webView参数设置完成")
    }

    /**
     * Kotlin runs property initializers before secondary constructor bodies, so this logger
     * already exists when initWebView logs.
     */
    private val log = X5LogUtils(System.currentTimeMillis())
    fun log(msg: String, tag: String? = "") {
        log.log(msg, tag)
    }
    fun logTime(msg: String) {
        log.logTime(msg)
    }
    fun logTime(msg: String, time: Long) {
        log.logTime(msg, time)
    }

    private var mJsCallBack: IJsCallBack? = null
    private var mScrollCallBack: OnScrollChangedCallback? = null

    @JavascriptInterface
    fun callWithTypeAndParameterAndExtraParameter(callType: String, param: String?, exParam: String?) {
        // post moves the call onto the view's thread; the callback is read when the call runs, so
        // calls arriving after recycle are dropped.
        post { mJsCallBack?.onJsCall(callType, param, exParam) }
    }

    fun setScrollCallBack(mScrollCallBack: OnScrollChangedCallback) {
        this.mScrollCallBack = mScrollCallBack
    }

    interface OnScrollChangedCallback {
        fun onScroll(dx: Int, dy: Int)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Deltas are new minus old positions: scrolling from t=100 to t=160 reports dy=60.
        mScrollCallBack?.onScroll(l - oldl, t - oldt)
    }

    interface IJsCallBack {
        fun onJsCall(callType: String, param: String?, exParam: String?)
    }

    fun setJsCallBack(mJsCallBack: IJsCallBack) {
        this.mJsCallBack = mJsCallBack
    }

    fun onDestroy() {
        // recycle detaches the view and clears its clients and listeners before the children are
        // removed and the view is destroyed.
        recycle()
        removeAllViews()
        destroy()
    }

    fun recycle() {
        val parent = parent
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
        // Loading a bare page replaces the current content, and VdsAgent is given the same call.
        loadData("<html/>", "text/html", "UTF-8")
        VdsAgent.loadData(this as View, "<html/>", "text/html", "UTF-8")
        // Both clients are cleared so that no further page events reach the old handlers.
        setWebChromeClient(null)
        VdsAgent.setWebChromeClient(this as WebView, null)
        setWebViewClient(null)
        //===到此恢复到刚new出来的样子
        clearHistory()
        stopLoading()
        mJsCallBack = null
        mScrollCallBack = null
    }

    companion object {
        const val JAVASCRIPT_CONTEXT_NAME = "dynativecode"

        /**
         * API 21、22 上用新的 Configuration 创建 context
         */
        fun getFixedContext(context: Context): Context {
            // Only API 21 and 22 (inclusive) get a context built from a fresh, empty
            // Configuration; other versions pass the context through unchanged.
            return if (Build.VERSION.SDK_INT in 21..22) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
        }
    }
}
