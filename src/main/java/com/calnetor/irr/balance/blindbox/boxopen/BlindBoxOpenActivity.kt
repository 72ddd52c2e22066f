/*
 * Hosts the blind box opening web page in an X5 WebView and bridges its JavaScript calls to native
 * code. The page's openBox call is parsed as JSON and passed to the view model, but only if it has
 * a parameter and a user is logged in. Results published in boxOpenData return to the page through
 * nativeCallback, tagged with the view model's requestId.
 */
package com.calnetor.irr.balance.blindbox.boxopen

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.utils.BalanceTrackUtils
import org.json.JSONObject

/**
 * 盲盒开启页面
 */
class BlindBoxOpenActivity : DefaultX5WebViewActivity() {

    private val viewModel: BlindBoxOpenViewModel? by lazy {
        ViewModelProvider(this).get(BlindBoxOpenViewModel::class.java)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.common_activity_notitle_x5webview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, true)
        viewModel?.boxOpenData?.observe(this) {
            val requestId = viewModel?.requestId
            // Results that arrive while requestId is null are dropped and never reach the page.
            if (requestId != null) {
                // The observed value is inserted as-is, so it must already be a valid JavaScript
                // expression such as a JSON object.
                val url = "javascript:window._roboApp.nativeCallback($requestId, $it)"
                statusWebView?.webView?.loadUrl(url)
            }
        }
        BalanceTrackUtils.exposureOpenBoxPageTrack()
    }

    override fun initUrl(): String? {
        return intent?.getStringExtra("NTeRQWvye18AkPd6G")
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        return object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onJsCall(type: String, param: String?, exParam: String?) {
                if ("pageFinished" == type) {
                    nativeToH5Helper?.setSafePadding(23, 0)
                    return
                } else if ("hideBoxWaitingView" == type) {
                    statusWebView?.hideLoading()
                    return
                } else if ("openBox" == type) {
                    if (!param.isNullOrEmpty()) {
                        if (User.INSTANCE.isLogin()) {
                            viewModel?.openBox(JSONObject(param))
                        }
                    }
                }
                // pageFinished and hideBoxWaitingView return early and skip the parent handler;
                // openBox and every other type still reach it.
                super.onJsCall(type, param, exParam)
            }

        }
    }

}
