/*
 * Shows the industry rotation web page inside a StatusWebView and can share that page natively.
 * onViewCreated builds the web view wrapper, installs a JS callback object and creates a
 * native-to-H5 helper. onVisible loads the page URL the first time the fragment becomes visible,
 * and on later visits asks the helper to refresh. share takes the title, description and URL held
 * by the JS callback and passes them to the share service found through ARouter.
 */
package com.calnetor.iia.stockmarket.industry.forecast.second

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.webview.BaseWebViewClient
import com.calnetor.iia.module_common.base.webview.NativeToH5Helper
import com.calnetor.iia.module_common.base.webview.StatusWebView
import com.calnetor.iia.module_common.base.webview.jscallback.MRoboJsCallBack
import com.calnetor.iia.stockmarket.R
import com.calnetor.irr.rrp_api.share.IShareService

class IndustryDailyFragment : BaseFragment() {

    private var statusWebView: StatusWebView? = null

    /**
     * Supplies the share title, description and URL that share reads. It stays null when the
     * wrapper has no web view.
     */
    private var jsCallBack: MRoboJsCallBack? = null

    private var mNativeToH5Helper: NativeToH5Helper? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.common_fragment_nested_x5webview
    }

    /**
     * Loading waits for the first visibility instead of happening in onViewCreated. Later
     * visibility refreshes through the helper, and the refresh is skipped while the helper is
     * null.
     */
    override fun onVisible(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            if (isFirstVisible()) {
                statusWebView!!.loadUrl(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/rotation/industry/main")
            } else {
                mNativeToH5Helper?.refreshContent()
            }
        }
        super.onVisible(isVisibleToUser)
    }

    override fun onViewCreated(rootView: View?) {
        val webViewClient = object : BaseWebViewClient() {}
        statusWebView = StatusWebView(rootView, webViewClient)

        // The JS callback and the helper are created only when the wrapper has a web view.
        // Otherwise both stay null, share does nothing and refresh is skipped.
        if (statusWebView!!.webView != null) {
            jsCallBack = MRoboJsCallBack(statusWebView?.webView as WebView?)
            statusWebView!!.webView!!.setJsCallBack(jsCallBack)
            statusWebView!!.showLoading()
            mNativeToH5Helper = NativeToH5Helper(statusWebView!!.webView as WebView)
        }

    }

    fun share() {
        jsCallBack?.let {
            //分享数据
            val title = it.shareTitle
            val desc = it.shareDesc
            val shareUrl = it.shareUrl

            // All three share fields must be non-blank, or no dialog is shown.
            if (!title.isBlank() && !desc.isBlank() && !shareUrl.isBlank()) {
                val service = ARouter.getInstance()
                        .navigation(IShareService::class.java)
                // When ARouter returns no IShareService, sharing is skipped without error.
                if (service != null) {
                    val iconBitmap = BitmapFactory.decodeResource(Utils.getContext().resources, R.drawable.common_ic_share_logo)
                    service.onShareDialog(
                            activity as Context,
                            iconBitmap,
                            title,
                            desc,
                            shareUrl,
                            true
                    )
                }
            }
        }
    }

    companion object {
        fun newInstance(): IndustryDailyFragment {
            return IndustryDailyFragment()
        }
    }
}
