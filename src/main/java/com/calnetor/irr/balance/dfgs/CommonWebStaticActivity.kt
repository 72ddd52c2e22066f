/*
 * Shows a static web page in an X5 web view, with the address injected by ARouter under
 * "router_param_url" and handed to the base activity. Once the page finishes loading, a JS
 * callback refreshes the nav bar and may show a bottom button, while the web view client checks a
 * gray-release switch that can hide one page element. The button sends logged-out users to login,
 * opens a WeChat mini program for logged-in users, and otherwise shows a toast. Tracking records
 * one exposure per creation and one click each time the mini program is opened.
 */
package com.calnetor.irr.balance.dfgs

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.toast.DyToast
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.rrp_api.gray.GrayFuncEnum
import com.calnetor.irr.rrp_api.gray.IGrayFuncService
import com.calnetor.irr.rrp_api.track.ITrackService
import com.calnetor.irr.rrp_api.track.bean.ClickInfo
import com.calnetor.irr.rrp_api.track.bean.ExposureInfo
import com.calnetor.servicethirdparty.ServiceThirdParty
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.json.JSONObject
import java.net.URLEncoder

class CommonWebStaticActivity : DefaultX5WebViewActivity() {
    /**
     * Filled by ARouter injection; the empty default means no URL was routed in, which also
     * suppresses the bottom bar.
     */
    @JvmField
    @Autowired(name = "router_param_url")
    var rawUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first so rawUrl holds the routed value before it is copied into the
        // intent.
        ARouter.getInstance().inject(this) // 注入自己
        // Copied under "url" so the value is already in the intent when the base class's onCreate
        // runs.
        intent.putExtra("url", rawUrl)
        super.onCreate(savedInstanceState)
        exposureTrack()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.balance_activity_common_web_static
    }

    override fun initUrl(): String? {
        return rawUrl
    }

    // 底部button的显示隐藏与点击功能 在某些页面需要底部button
    private fun handleBottomBar() {
        // Plain substring test, so any URL containing "bottomBar=1" anywhere, such as
        // "...?id=3&bottomBar=1", shows the button.
        if (!rawUrl.isNullOrBlank() && rawUrl.contains("bottomBar=1")) {
            //需要显示bottomBar
            val btnJump = findViewById<View>(R.id.btn_jump)
            if (btnJump != null) {
                btnJump.visibility = View.VISIBLE
                // This runs after every page finish; setting the listener again replaces the old
                // one, so handlers do not stack.
                btnJump.setOnClickListener {
                    if (!User.INSTANCE.isLogin()) {
                        ARouter.getInstance().build("/dycloud/mobile/input").withBoolean("useDialog", true).navigation()
                    } else if (ServiceThirdParty.weiXin?.wxApi?.isWXAppInstalled == true) {
                        val id = "YOUR_MINI_PROGRAM_ID"
                        // The whole inner URL is encoded so its & and = stay inside the mini
                        // program's url parameter; a null token or phone becomes an empty string.
                        val path = "pages/webview-dfgs/index?url=${URLEncoder.encode("https://m.app.example/pages/static?id=10005&ssoToken=${User.INSTANCE.getTokenBean().access_token ?: ""}&phone=${UserInfoManager.getBindMobile() ?:""}")}"
                        ServiceThirdParty.wxMiniProgram?.openProgram(id, path)
                        // A click is tracked only on the mini program path, not for the login or
                        // toast branches.
                        trackInfo()
                    } else {
                        DyToast.toast("请安装微信客户端")
                    }
                }
            }
        }
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        // statusWebView must already be set, or !! throws.
        return object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onPageFinished(param: String?) {
                super.onPageFinished(param)
                refreshNavBar()
                handleBottomBar()
            }
        }
    }

    override fun createClient(): WebViewClient {
        return object : DefaultX5WebViewClient(statusWebView!!) {
            override fun onPageFinished(webview: WebView?, url: String?) {
                super.onPageFinished(webview, url)
                // Runs from the client's page-finished hook, separate from the JS callback's
                // handling.
                runChannelExamine(webview)
            }
            private fun runChannelExamine(webView: WebView?) {
                // The switch is fetched on IO and delivered on the main thread because onNext
                // touches the web view; if the service is absent, the safe calls make this a
                // no-op.
                ARouter.getInstance().navigation(IGrayFuncService::class.java)?.fetchFuncSwitchByFuncType(GrayFuncEnum.CHANNEL_EXAMINE_SWITCH)?.compose(RxJavaUtils.observableIoToMain())?.subscribe(object : NextObserver<Boolean>() {
                    override fun onNext(bool: Boolean) {
                        // Only a false switch hides the node, namely the fifth child of the second
                        // "ql-align-right" element; the script's result is logged.
                        if (!bool) {
                            webView?.evaluateJavascript("document.getElementsByClassName('ql-align-right')[1].childNodes[4].hidden = true") { t-> LogUtils.i(t)}
                        } 
                    }
                })
            }
        }
    }

    private fun trackInfo() {
        ARouter.getInstance().navigation(ITrackService::class.java)?.trackClick(ClickInfo().apply {
            moduleId = 21
            pageId = 5
            clickId = 1
            name = "示例导流页底部点击"
            // Holds the principal name and bound mobile number at click time.
            info = JSONObject().apply {
                put("name", UserInfoManager.getPrincipalName())
                put("id", UserInfoManager.getBindMobile())
            }.toString()
        })
    }

    private fun exposureTrack() {
        ARouter.getInstance().navigation(ITrackService::class.java)?.trackExposure(ExposureInfo().apply {
            moduleId = 21
            pageId = 5
            cTag = 1
            cName = "静态页面曝光"
            this.info = JSONObject().apply {
                // Records the raw routed URL, which is empty when none was passed.
                put("url", rawUrl)
            }.toString()
        })
    }
}
