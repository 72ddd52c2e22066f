/*
 * Hosts an X5 web page inside a title-bar activity. Flags read from the "url" intent extra decide
 * whether the bar is hidden, whether a share button shows on the right and whether a close button
 * shows on the left. onCreate parses those flags, builds the web view with a JS callback, a chrome
 * client and a wrapped view client, then loads the page. Page-finish events from both the view
 * client and the JS callback re-run the nav bar and safe-padding setup. A bus helper reloads the
 * page after login and passes login-page results back to JavaScript.
 */
package com.calnetor.iia.module_common.base.x5webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClient
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClientExtension
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.iia.module_common.base.x5webview.inter.IPageFinishListener
import com.calnetor.iia.module_common.base.x5webview.inter.ITitleCallBackListener
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.UserAgentUtils
import com.calnetor.irr.rrp_api.login.LoginPageCloseEvent
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Subclasses can replace the JS callback, clients, nav bar logic and starting url through the open
 * methods. createJsCallBack and createClient dereference statusWebView with !!, so they only work
 * once initWebView has assigned it.
 */
open class DefaultX5WebViewActivity : BaseTitleActivity(), ITitleCallBackListener, IPageFinishListener {

    var statusWebView: X5StatusWebView? = null
    var jsNativeCallBack: X5MRoboJsCallBack? = null
    var nativeToH5Helper: X5NativeToH5Helper? = null
    /**
     * Registered on the bus in onCreate and unregistered in onDestroy, so login events reach this
     * page only while it is alive.
     */
    private var eventHelper: EventHelper? = null

    private var hideNavBar = false  //是否需要隐藏导航标题栏

    /**
     * Like hideNavBar, this is true only when the url's query value is exactly "1".
     */
    private var needShare = false   // 是否需要分享按钮
    private var isFirstResume = true//是否为第一次resume
    private var needClose = true    // 是否需要关闭按钮

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flags are parsed before super.onCreate so that hideNavBar is already set whenever
        // getContentLayoutRes is called.
        intent?.apply {
            parseUrlParams(getStringExtra("url"))
        }
        super.onCreate(savedInstanceState)
        mTitleBar?.run {
            // The bar container is forced to titleBarHeight, which is 52 dp converted to pixels.
            barContainer.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight)
            setSubtitleTextColor(R.color.color_H22)
            subtitleTextView.textSize = 12f
        }
        eventHelper = EventHelper()
        BusManager.getBus().register(eventHelper) //注册登录事件
        //初始化右上角
        refreshNavBar()
        // initWebView must come before initLoadUrl, because loading goes through the statusWebView
        // it creates.
        initWebView()
        initLoadUrl()

        initStatusBar()
    }

    /**
     * This is recomputed on each read. For example, 52 dp at a density of 3.0 gives 156 px.
     */
    private val titleBarHeight: Int
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            52f,
            resources.displayMetrics
        ).toInt()

    private fun initStatusBar() {
        if (hideNavBar) {
            StatusBarUtils.translucentStatusBar(this, true)
        }
    }

    /**
     * The layout choice depends on hideNavBar, which is why parseUrlParams runs first in onCreate.
     */
    override fun getContentLayoutRes() =
        if (hideNavBar) X5WebViewManager.defaultWebViewNoTitleLayout else X5WebViewManager.defaultWebViewLayout

    override fun onResume() {
        super.onResume()

        // When the JS side has claimed refresh handling, the native refresh is skipped.
        val refresh = jsNativeCallBack?.isJsInterceptRefresh ?: false
        if (!isFirstResume && !refresh) {
            // 非首次 resume 且 js 未拦截时刷新 H5 内容
            nativeToH5Helper?.refreshContent()
        }
        isFirstResume = false
    }

    override fun onDestroy() {
        // eventHelper is non-null only after onCreate has reached its registration step.
        if (eventHelper != null) {
            BusManager.getBus().unregister(eventHelper)
        }
        //true：释放WebView
        //false：不释放WebView
        if (X5WebViewManager.needDestroyWebView) {
            statusWebView?.webView?.destroy()
        }
        super.onDestroy()
    }

    /**
     * finish is also what the left close button calls. The JS callback is torn down after the
     * activity's own finish.
     */
    override fun finish() {
        super.finish()
        jsNativeCallBack?.onDestroy()
    }

    /**
     * A null url leaves every flag at its current value. If parsing throws, flags already assigned
     * keep their new values.
     */
    private fun parseUrlParams(url: String?) {
        url?.run {
            try {
                val uri = Uri.parse(this)
                hideNavBar = uri.getQueryParameter("hideNavBar") == "1"
                needShare = uri.getQueryParameter("needShare") == "1"
                // dyNeedClose takes priority over goBack. For example, "?dyNeedClose=0&goBack=1"
                // gives false. With neither parameter set, the close button stays enabled.
                needClose = when {
                    !uri.getQueryParameter("dyNeedClose").isNullOrEmpty() -> uri.getQueryParameter("dyNeedClose") == "1"
                    !uri.getQueryParameter("goBack").isNullOrEmpty() -> uri.getQueryParameter("goBack") == "1"
                    else -> true
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This runs in onCreate and again after each page finish, so the buttons follow the latest
     * flags and JS share data.
     */
    protected open fun refreshNavBar() {
        //右边是分享
        if (needShare) {
            mTitleBar?.setRightButtonVisible(true)
            mTitleBar?.let { titleBar ->
                val jsonObj = JSONObject()
                try {
                    jsonObj.put("title", jsNativeCallBack?.shareTitle ?: "")
                    jsonObj.put("desc", jsNativeCallBack?.shareDesc ?: "")
                    // With no share url from JS, the page's starting url is used.
                    jsonObj.put("url", jsNativeCallBack?.shareUrl ?: initUrl())
                    jsonObj.put("imgUrl", jsNativeCallBack?.shareImg ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                titleBar.setRightButtonVisible(true)
                titleBar.setRightButtonResource(R.drawable.common_ic_share)
                titleBar.setRightButtonClickListener {
                    jsNativeCallBack?.doShare(jsonObj.toString(), "share")
                }
            }
        } else {
            mTitleBar?.setRightButtonVisible(false)
            // The url-driven right button is only considered when share is off.
            checkRightBtnView()
        }

        //左边是关闭
        if (needClose) {
            mTitleBar?.let { titleBar ->
                titleBar.setLeftTextResource(R.drawable.common_ic_page_close_btn_light)
                titleBar.setLeftTextClickListener {
                    finish()
                }
                titleBar.setLeftTextVisible(true)
            }
        } else {
            mTitleBar?.run {
                setLeftTextVisible(false)
            }
        }
    }

    protected fun checkRightBtnView() {
        try {
            val url = statusWebView?.webView?.let {
                it.url
            }
            if (!url.isNullOrEmpty() && url.contains("rightTitle")) {
                val uri = Uri.parse(url)
                val title = uri.getQueryParameter("rightTitle")
                val jumpUrl = uri.getQueryParameter("jumpUrl")
                mTitleBar.setRightButtonVisible(true)
                mTitleBar.setRightBtnText(title);
                mTitleBar.setRightButtonClickListener {
                    jumpUrl?.let { ARouter.getInstance().build(Uri.parse(it)).navigation() }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected open fun initWebView() {
        statusWebView = X5StatusWebView(rootView)
        statusWebView?.let { webView ->
            webView.webView?.let { web ->
                // 在原有 UserAgent 后追加自定义标识
                val oldUserAgent = statusWebView?.webView?.settings?.userAgentString
                // The extra identifier is appended after a ";" separator, so the existing
                // user-agent string is kept in front of it.
                statusWebView?.webView?.settings?.setUserAgentString(oldUserAgent + ";" + UserAgentUtils.instance.userAgent);

                nativeToH5Helper = X5NativeToH5Helper(web)
                // The cast requires any override of createJsCallBack to return an
                // X5MRoboJsCallBack. Any other IJsCallBack throws ClassCastException here.
                jsNativeCallBack = createJsCallBack() as X5MRoboJsCallBack
                jsNativeCallBack?.run {
                    statusWebView?.webView?.setJsCallBack(this)
                    // Routes title and subtitle updates from JS to onSetTitle and onSetSubTitle
                    // below.
                    setTitleCallBackListener(this@DefaultX5WebViewActivity)
                }
                webView.webView?.webChromeClient = createWebChromeClient()
                webView.webView?.webViewClient =
                    createClient()?.run {
                        // Only a DefaultX5WebViewClient gets this activity as its page-finish
                        // listener, which drives onPageLoadFinish.
                        if (this is DefaultX5WebViewClient) {
                            pageFinishListener = this@DefaultX5WebViewActivity
                        }
                        // The wrapper keeps the created client's behaviour and adds nav bar and
                        // padding refreshes on each page finish. If createClient returns null, the
                        // web view's client is set to null.
                        object : WebViewClientWrapper(web, this) {
                            override fun onPageFinished(webview: WebView, url: String) {
                                LogUtils.i("onPageFinished")
                                super.onPageFinished(webview, url)
                                //刷新 title bar
                                refreshNavBar()
                                // 设置安全间距
                                setWebSafePadding()
                            }
                        }
                    }
                webView.webView?.webChromeClientExtension =
                    BaseX5WebChromeClientExtension()
                webView.showLoading()
            }
        }
    }

    protected open fun initLoadUrl() {
        // A null starting url is loaded as an empty string.
        statusWebView?.loadUrl(initUrl() ?: "")
    }

    /**
     * When the url has a "domain" parameter, the original scheme and host are replaced by it,
     * while the path and other parameters are kept. The "domain" and "isShgStrategy" parameters
     * are dropped.
     */
    protected open fun initUrl(): String? {
        return intent?.run {
            val originalUrl = getStringExtra("url") ?: ""
            try {
                val uri = Uri.parse(originalUrl)
                val domain = uri.getQueryParameter("domain")
                if (!domain.isNullOrEmpty()) {
                    val path = uri.path
                    val queryParameterNames = uri.queryParameterNames
                    return@run "$domain$path" + if (!queryParameterNames.isNullOrEmpty()) {
                        val sb = StringBuilder()
                        queryParameterNames.filter {
                            it !in listOf("domain", "isShgStrategy")
                        }.forEachIndexed { index, it ->
                            if (index == 0)
                                sb.append("?$it=${Uri.encode(uri.getQueryParameter(it))}")
                            else
                                sb.append("&$it=${Uri.encode(uri.getQueryParameter(it))}")

                        }
                        sb.toString()
                    } else ""

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This is reached with no "domain" parameter or after a parse exception, and returns
            // the extra unchanged. A null intent yields "".
            originalUrl
        } ?: ""
    }

    protected open fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        // This is only called from initWebView after statusWebView is assigned, which keeps the !!
        // from throwing.
        return object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onPageFinished(param: String?) {
                super.onPageFinished(param)

                //解析url参数拿到 hideNavBar，needShare
                parseUrlParams(mWebView.originalUrl)

                // 同步h5刷新标题栏：js侧
                refreshNavBar()

                // 设置安全间距
                setWebSafePadding()
            }
        }
    }

    protected open fun createClient(): WebViewClient? {
        return DefaultX5WebViewClient(statusWebView!!, true)
    }

    protected open fun createWebChromeClient(): WebChromeClient {
        return object : BaseX5WebChromeClient() {
            /**
             * Left empty so the page's own document title never overwrites the title bar.
             */
            override fun onReceivedTitle(view: WebView?, title: String?) {
                //不使用webView的title设置titleBar
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Activity results are forwarded only when the current chrome client is a
        // BaseX5WebChromeClient.
        val chrome = statusWebView?.webView?.webChromeClient
        if (chrome is BaseX5WebChromeClient) {
            chrome.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Nothing is applied before initWebView has created the helper, or when the native bar is
     * visible.
     */
    protected fun setWebSafePadding() {
        // 隐藏导航栏时设置 H5 安全间距
        if (nativeToH5Helper == null) return

        if (hideNavBar) {
            nativeToH5Helper?.setSafePadding(23, 0)
        }
    }

    //-----------------titleBar 相关
    override fun onSetTitle(title: String) {
        mTitleBar?.run {
            setTitleText(title)
        }
    }

    override fun onSetSubTitle(subTitle: String) {
        mTitleBar?.run {
            setSubtitleText(subTitle)
        }
    }

    /**
     * The 500 ms delay lets the page settle. A title set by JS wins over the web view's own title.
     */
    override fun onPageLoadFinish(view: WebView?, title: String?) {
        //标题栏逻辑：延后500ms设置标题
        view?.postDelayed({
            mTitleBar?.run {
                setTitleText(jsNativeCallBack?.title ?: view.title)
            }
        }, 500)
    }

    /**
     *
     *   注册登录事件接受者
     *   && 登录页面： loginPage 页面 finish 事件
     *
     */
    inner class EventHelper {
        @Subscribe
        fun onLogin(loginEvent: LoginEvent) {
            // Waits 700 ms, then reloads on the main thread so the page picks up the new login
            // state. Errors are ignored.
            Observable.timer(700L, TimeUnit
                    .MILLISECONDS)
                    .compose(RxJavaUtils.observableIoToMain<Long>())
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: Long) {
                            statusWebView?.webView?.reload()
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {
                        }
                    })
        }
        @Subscribe
        fun onLoginPage(event: LoginPageCloseEvent) {
            // Passes whether the user logged in back to the JS side when the login page closes.
            jsNativeCallBack?.doLoginCallBackResult(event.isLogin)
        }
    }
}
