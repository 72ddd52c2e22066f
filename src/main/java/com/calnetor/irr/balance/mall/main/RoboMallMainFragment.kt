/*
 * Hosts the mall H5 page in an X5 web view fragment and decides which URL it shows. About 4.5
 * seconds after the view is created, it loads a pre-cache page if the web view has no URL yet. The
 * first time the fragment becomes visible, it asks the balance service for the store activity. It
 * uses the activity's jump URL while the activity is inside its time window, and otherwise falls
 * back to the mall home page. loadMallWeb then loads curLoadUrl. Link clicks reload the current
 * page or go through ARouter, and login events refresh the page while it is visible.
 */
package com.calnetor.irr.balance.mall.main

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewFragment
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClient
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.iia.module_common.home.IPageTheme
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.activity.ActivityEnum
import com.calnetor.irr.rrp_api.balance.beans.ItemActivityInfo
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.Pair

class RoboMallMainFragment : DefaultX5WebViewFragment(), IPageTheme {


    /**
     * Resolved through ARouter on first use and may be null; when it is null, onVisible skips the
     * activity request and goes straight to loadMallWeb.
     */
    private val balanceService: IBalanceService? by lazy { ARouter.getInstance().navigation(IBalanceService::class.java) }
    private var jsCallBack: X5MRoboJsCallBack? = null
    private var titleBar: DYTitleBar? = null
    private var webViewClient: DefaultX5WebViewClient? = null

    /**
     * Stays empty until onVisible picks a URL; while it is empty, loadMallWeb does nothing and
     * each visible call requests the activity again.
     */
    private var curLoadUrl: String = ""

    override fun getContentLayoutRes() = R.layout.balance_robo_mall_main_fragment


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroy, so onLogin receives LoginEvent for the
        // whole life of the fragment.
        BusManager.getBus().register(this)


        StatusBarStyleUtils.autoPageStatusBarHeight(view)

        titleBar = view.findViewById(R.id.titleBar)
        // The right-hand title text opens the purchased list route with tab set to 1.
        titleBar?.setRightTextClickListener {
            ARouter.getInstance()
                .build("/feed/purchased/list")
                .withInt("tab", 1).navigation()
        }

        perLoadUrl()
    }

    override fun onDestroy() {
        BusManager.getBus().unregister(this)
        super.onDestroy()
    }


    /**
     * 这里监听登录事件后,刷新页面
     */
    @Subscribe
    fun onLogin(event: LoginEvent) {
        // Refreshes only while the page is shown to the user; a login while the page is hidden
        // changes nothing here.
        if (isUserVisible()) {
            nativeToH5Helper?.refreshContent()
        }
    }


    /**
     * 延迟一段时间加载H5，进行预加载
     */
    private fun perLoadUrl() {
        // Emits once after 4500 ms, and the I/O-to-main compose delivers onNext on the main
        // thread, where the web view can be touched.
        Observable.timer(4500, TimeUnit.MILLISECONDS)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextObserver<Long>() {
                override fun onNext(t: Long) {
                    val webView = statusWebView?.webView
                    // Skips the pre-cache load if a page, such as the mall URL from onVisible, is
                    // already loaded.
                    if (webView != null && (webView.url).isNullOrEmpty()) {
                        val loadUrl: String = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/pre-cache"
                        statusWebView?.loadUrl(loadUrl)
                        Log.i("RoboMallMainFragment", "开始预加载 loadUrl=$loadUrl")
                    }
                }
            })
    }


    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        /**
         * curLoadUrl 为空时先请求活动配置，以决定加载哪个H5页面
         */
        if (userVisibleHint) {
            // Only a visible call with no chosen URL and an available service fetches the
            // activity; later calls reuse curLoadUrl.
            if (curLoadUrl.isEmpty() && null != balanceService) {
                balanceService?.let { service ->
                    service.fetchActivityInfoByType(ActivityEnum.HOME_PAGE_ACTIVITY_STORE_INFO)
                        .compose(RxJavaUtils.observableIoToMain())
                        .subscribe(object : NextErrorObserver<ItemActivityInfo>() {
                            override fun onError(e: Throwable) {
                                // Both a failed request and an inactive activity end here and fall
                                // back to the mall home page under the base URL.
                                this@RoboMallMainFragment.curLoadUrl =
                                    CommonConfig.INSTANCE.mRobotWebBaseUrl + "/mall/home"
                                loadMallWeb()
                            }

                            override fun onNext(itemActivityInfo: ItemActivityInfo) {
                                // The time bounds are strict. With startTime 1000 and endTime
                                // 2000, a current time of 1500 uses jumpUrl, while 1000 or 2000
                                // falls back to the mall home page.
                                if (System.currentTimeMillis() > itemActivityInfo.startTime && System.currentTimeMillis() < itemActivityInfo.endTime) {
                                    val jumpUrl = itemActivityInfo.jumpUrl
                                    if (!jumpUrl.isNullOrEmpty()) {
                                        curLoadUrl = jumpUrl
                                        loadMallWeb()
                                        return
                                    }
                                }
                                // An activity outside its window, or one with an empty jump URL,
                                // is sent through the same fallback as a network error.
                                onError(Throwable("活动失效"))
                            }

                        })
                }

            } else {
                loadMallWeb()
            }
        }
    }


    /**
     * 当前url与待加载url不同时才加载
     */
    private fun loadMallWeb() {
        // Loads only when there is a web view, curLoadUrl is non-empty and differs from the loaded
        // URL, so repeated visible calls on the same page do nothing.
        if (statusWebView != null && statusWebView?.webView != null && (statusWebView?.webView?.url) != curLoadUrl && !curLoadUrl.isEmpty()) {
            //如果接口返回的url，不是隐藏导航栏的模式，则展示分割线导航布局
            if (!curLoadUrl.contains("hideNavBar=1")) {
                // 显示StatusBar
                mRootView.findViewById<View>(R.id.status_bar)?.apply {
                    visibility = View.VISIBLE
                }
                mRootView.findViewById<View>(R.id.titleBar)?.apply {
                    visibility = View.VISIBLE
                }
            }


            // Records the load start time on the JS callback before the page load begins.
            jsCallBack?.setStartLoadUrlTs(System.currentTimeMillis());
            statusWebView?.showLoading()
            statusWebView?.loadUrl(curLoadUrl)
        }
    }


    /**
     * 创建webViewClient
     */
    override fun createClient(): WebViewClient? {
        // Requires statusWebView to be non-null here, because the !! throws otherwise.
        webViewClient = object : DefaultX5WebViewClient(statusWebView!!) {
            /**
             * 拦截特殊的url，使用自定义的方法拦截
             */
            override fun interceptOverrideUrl(view: WebView, url: String) =
                if (statusWebView?.webView?.url == url) {
                    statusWebView?.webView?.loadUrl(url)
                    true;
                } else {
                    try {
                        ARouter.getInstance().build(Uri.parse(url)).navigation();
                        true;
                    } catch (e: Exception) {
                        e.printStackTrace();
                        false;
                    }
                }
        }
        return if (statusWebView == null) super.createClient() else {
            webViewClient
        }
    }

    /**
     * 创建JSCallBack
     */
    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        // Needs statusWebView to be non-null, as in createClient.
        jsCallBack = object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onPageFinished(param: String?) {
                super.onPageFinished(param)
                //加载url 隐藏导航栏的情况
                if (curLoadUrl.contains("hideNavBar=1")) {
                    nativeToH5Helper?.setSafePadding(24, 0)
                }
            }
        }.apply {
            // 告诉登录Dialog 是否隐藏
            setLoginDialogMode(true)
        }
        return jsCallBack as X5MRoboJsCallBack
    }

    override fun createWebChromeClient(): WebChromeClient {
        return BaseX5WebChromeClient()
    }

    /**
     * Reports dark for both parts of the page theme pair.
     */
    override fun getTheme() = Pair("dark", "dark")
    /**
     * Left empty; this fragment loads its pages only through perLoadUrl and loadMallWeb.
     */
    override fun initLoadUrl() {}


    companion object {
        /**
         * Stores needStatusBar in the new fragment's arguments under the key needStatusBar.
         */
        fun newInstance(needStatusBar: Boolean): RoboMallMainFragment {
            val bundle = Bundle()
            bundle.putBoolean("needStatusBar", needStatusBar)
            return RoboMallMainFragment().apply { arguments = bundle }
        }
    }
}
