/*
 * Opens a web page in an X5 WebView activity, with the URL and display flags injected by ARouter
 * from the route that started it. hideNavBar chooses between a layout with or without a title bar.
 * It also changes how the page's JavaScript callbacks behave: status-bar colour requests are
 * replaced by a translucent status bar, and safe padding is applied once a page finishes. Custom
 * callbacks and the web client are built only when statusWebView is non-null; otherwise the base
 * activity's versions are used.
 */
package com.calnetor.irr.balance.activity

import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.irr.balance.R
import com.tencent.smtt.sdk.WebViewClient

open class CommonActivityX5WebViewActivity : DefaultX5WebViewActivity() {
    @JvmField
    @Autowired
    var url = ""

    @JvmField
    @Autowired
    var needShare = false

    @JvmField
    @Autowired
    var hideNavBar = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that url and the flags already hold their routed
        // values when the base class starts.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getContentLayoutRes(): Int {
        return if (hideNavBar) {
            R.layout.common_activity_notitle_x5webview
        } else {
            R.layout.common_activity_x5webview
        }
    }

    override fun initUrl(): String {
        var baseUrl = url
        try {
            baseUrl = Uri.decode(baseUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return baseUrl
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        return if (statusWebView != null) {
            object : X5MRoboJsCallBack(statusWebView!!) {
                override fun onJsCall(callType: String, param: String?, exParam: String?) {
                    // Only when the title bar is hidden, a page's request for a status-bar colour
                    // is swallowed and the bar is made translucent. All other calls, and all calls
                    // when the bar is shown, go to the base callback.
                    if (hideNavBar && "setStateBarColor" == callType) {
                        StatusBarUtils.translucentStatusBar(this@CommonActivityX5WebViewActivity, true)
                        return
                    }
                    super.onJsCall(callType, param, exParam)
                }

                override fun onPageFinished(param: String?) {
                    super.onPageFinished(param)
                    // The nav bar is refreshed after every page finish. Safe padding is applied
                    // only in no-title mode and only when the helper exists.
                    this@CommonActivityX5WebViewActivity.refreshNavBar()
                    if (nativeToH5Helper != null && hideNavBar) {
                        nativeToH5Helper!!.setSafePadding(23, 0)
                    }
                }
            }.setLoginDialogMode(true)
        } else {
            super.createJsCallBack()
        }
    }

    override fun createClient(): WebViewClient? {
        return if (statusWebView != null) {
            DefaultX5WebViewClient(statusWebView!!)
        } else {
            super.createClient()
        }
    }
}
