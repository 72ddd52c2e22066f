/*
 * Shows a web page inside a fragment and lets that page supply the content for a native share
 * dialog. onViewCreated builds the StatusWebView, attaches a JS callback and a NativeToH5Helper,
 * and shows loading. onVisible then loads the page the first time the fragment is visible and only
 * asks the page to refresh after that. shareIntelligentWatch reads the title, description and URL
 * held by the callback and opens a share dialog through an ARouter-located service, so
 * onViewCreated must run before either of the other two.
 */
package com.calnetor.iia.forecast.main.preforecast

import android.graphics.BitmapFactory
import android.view.View
import android.webkit.WebView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common_utils.Utils
import com.calnetor.iia.forecast.R
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.webview.BaseWebViewClient
import com.calnetor.iia.module_common.base.webview.NativeToH5Helper
import com.calnetor.iia.module_common.base.webview.StatusWebView
import com.calnetor.iia.module_common.base.webview.jscallback.MRoboJsCallBack
import com.calnetor.irr.rrp_api.share.IShareService

@PageTracking(moduleId = 7L, pageId = 2L, pageName = "大盘预测-盘前预测页")
class PreForecastFragmentV4 : BaseFragment() {
    private var jsCallBack: MRoboJsCallBack? = null
    private var statusWebView: StatusWebView? = null
    private var nativeToH5Helper: NativeToH5Helper? = null

    override fun getContentLayoutRes() = R.layout.common_fragment_nested_x5webview

    override fun onViewCreated(rootView: View) {
        // The callback and helper are created only when the StatusWebView exposes a non-null
        // webView, so otherwise they stay null and the later refresh and share calls do nothing.
        statusWebView = StatusWebView(rootView, object : BaseWebViewClient() {}).apply {
                    if (webView != null){
                        jsCallBack = object : MRoboJsCallBack(this@PreForecastFragmentV4, webView) {}
                        webView!!.setJsCallBack(jsCallBack)
                        showLoading()
                        nativeToH5Helper = NativeToH5Helper(webView as WebView)
                    }
                }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        if (userVisibleHint) {
            if (isFirstVisible()) {
                // The non-null assertion relies on onViewCreated having already set statusWebView.
                statusWebView!!.loadUrl("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/intel/watch/before")
            } else {
                nativeToH5Helper?.refreshContent()
            }
        }
        super.onVisible(userVisibleHint)
    }

    fun shareIntelligentWatch() {
        // Exits when no callback exists, for example when the web view was missing at creation.
        jsCallBack?:return
        val title = jsCallBack!!.shareTitle
        val desc = jsCallBack!!.shareDesc
        val url = jsCallBack!!.shareUrl
        // All three share fields must be non-blank, so nothing happens until the page has supplied
        // them.
        if (title.isBlank() || desc.isBlank() || url.isBlank()) {
            return
        }
        // The service lookup can return null, in which case no dialog is shown.
        ARouter.getInstance().navigation(IShareService::class.java)?.run {
            val bmp = BitmapFactory.decodeResource(Utils.getContext().resources, R.drawable.forecast_ic_share_logo)
            // activity!! requires the fragment to still be attached when sharing.
            onShareDialog(activity!!, bmp, title, desc, url, true)
        }
    }

    companion object {
        fun newInstance(): PreForecastFragmentV4 {
            return PreForecastFragmentV4()
        }
    }
}
