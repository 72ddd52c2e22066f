/*
 * Hosts the fund H5 home page in an X5 web view built from mRobotWebBaseUrl, and calls initLoadUrl
 * again on each LoginEvent. It customises the base fragment in two places: a JS callback that
 * drops setStateBarColor calls, and a client that records page completion and sends some links to
 * a separate web view route. While the page is visible, WindowQueueManager pop-ups are switched
 * off. On leaving, they are switched back on and the next queued window is allowed to run.
 */
package com.calnetor.iia.fund.main

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewFragment
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.iia.module_common.home.IPageTheme
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 基金 H5首页
 */
class FundV2MainFragment : DefaultX5WebViewFragment(), IPageTheme {

    /**
     * Set to true in onPageFinished and never reset in this class.
     */
    private var isPageFinish = false
    /**
     * Scoped to the host activity, so other fragments of that activity share the same instance. It
     * stays null if no activity is attached at onViewCreated.
     */
    private var viewModel: FundsMainViewModel? = null

    companion object {
        /**
         * Packs hasBtnBack into the argument bundle so it survives fragment recreation.
         */
        fun newInstance(hasBtnBack: Boolean): FundV2MainFragment {
            val bundle = Bundle()
            bundle.putBoolean("hasBtnBack", hasBtnBack)
            return FundV2MainFragment().apply { arguments = bundle }
        }
    }

    override fun onViewCreated(rootView: View?) {
        super.onViewCreated(rootView)
        activity?.let {
            viewModel = ViewModelProvider(it).get(FundsMainViewModel::class.java)
        }
        // Paired with the unregister in onDestroyView, so events arrive only while a view exists.
        BusManager.getBus().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BusManager.getBus().unregister(this)
    }

    /**
     * Delivered on the bus IO thread.
     */
    @Subscribe(threadMode = ThreadMode.IO)
    fun onLoginChange(event: LoginEvent) {
        initLoadUrl()
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        WindowQueueManager.instance().setPopEnable(false)
    }

    override fun onInvisible() {
        super.onInvisible()
        WindowQueueManager.instance().setPopEnable(true)
        // After re-enabling pop-ups, doNextHandler lets a window held in the queue go ahead.
        WindowQueueManager.instance().doNextHandler()
    }

    override fun initUrl(): String {
        // Always appends rrppreload=1 to the fund home path.
        return CommonConfig.INSTANCE.mRobotWebBaseUrl + "/fund/home?rrppreload=1"
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack? {
        // When statusWebView is null, the base class callback is used instead.
        statusWebView?.let {
            return object : X5MRoboJsCallBack(it) {
                override fun onJsCall(callType: String, param: String?, exParam: String?) {
                    // 过滤掉设置状态栏颜色的调用
                    if ("setStateBarColor" != callType) {
                        super.onJsCall(callType, param, exParam)
                    }
                }
            }
        }
        return super.createJsCallBack()
    }

    override fun createClient(): WebViewClient? {
        // statusWebView!! throws if the web view has not been created before the client is
        // requested.
        return object : DefaultX5WebViewClient(statusWebView!!, true) {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogUtils.i("FundV2>>finish")
                isPageFinish = true
            }

            override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                // A link that contains dyNewVC=1 but neither "calnetor" nor "wmcloud" opens in the
                // routed web view, and returning true keeps this page from loading it. Any other
                // link, including one with "calnetor" and dyNewVC=1, goes to the default handling.
                if (!url.contains("calnetor") && !url.contains("wmcloud") && url.contains("dyNewVC=1")) {
                    val path = "/datayesiia/webview"
                    ARouter.getInstance().build(path)
                        .withString("url",url)
                        .navigation()
                    return true
                }
                return super.interceptOverrideUrl(view, url)
            }

        }
    }


    override fun getTheme(): Pair<String, String> {
        // Both theme values are "light".
        return "light" to "light"
    }

}
