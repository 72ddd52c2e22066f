/*
 * Shows a web page in an X5 web view, turns calls from the page's JavaScript into native actions,
 * and tells the page to refresh after state changes. Each onResume checks whether notifications
 * are enabled. If they are, it reports OPEN_NOTIFICATION through callService. If not, it only
 * refreshes the page. The JavaScript actions configSystemNotify and adoptCattle go through
 * checkNotification, which either refreshes the page or opens the notification settings; returning
 * from there runs onResume again. Every refresh is one call into the page's
 * window._roboApp.viewWillUpdate.
 */
package com.calnetor.irr.balance.cowfeeding

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.notification.DYNotificationCompat
import com.calnetor.irr.balance.R
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.tencent.smtt.sdk.WebViewClient

@PageTracking(moduleId = 21L, pageId = 1L, pageName = "综合搜索首页")
class CowFeedingActivity : DefaultX5WebViewActivity() {

    /**
     * The service is looked up through ARouter the first time callService runs, not when the
     * activity is created.
     */
    private val service: CowFeedingService by lazy {
        ARouter.getInstance().navigation(CowFeedingService::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set before the base
        // activity's own setup runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, true)
    }

    override fun onResume() {
        super.onResume()
        // This also runs when the user comes back from the settings page opened in
        // checkNotification, so turning notifications on there is reported here.
        if (DYNotificationCompat.isNotificationEnabled(this)) {
            callService(CowFeedingType.OPEN_NOTIFICATION)
        } else {
            callPageUpdate()
        }
    }

    override fun initUrl(): String {
        return CommonConfig.INSTANCE.mRobotWebBaseUrl + "/cattle/battle/home?hideNavBar=1"
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.common_activity_notitle_x5webview
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        // With no web view, the base callback is used instead, and the JavaScript actions below
        // are not handled.
        return if (statusWebView?.webView != null) {
            object : X5MRoboJsCallBack(statusWebView!!) {
                override fun onJsCall(callType: String, param: String?, exParam: String?) {
                    when(callType) {
                        "setStateBarColor" -> {
                            StatusBarUtils.translucentStatusBar(this@CowFeedingActivity, true)
                        }

                        "configSystemNotify" -> {
                            checkNotification()
                        }

                        "adoptCattle" -> {
                            // Reports DAILY_LOGIN and then checks notifications; both paths can
                            // lead to callPageUpdate.
                            callService(CowFeedingType.DAILY_LOGIN)
                            checkNotification()
                        }
                        else -> super.onJsCall(callType, param, exParam)
                    }
                }

                override fun onPageFinished(url: String?) {
                    super.onPageFinished(url)
                    nativeToH5Helper?.setSafePadding(23, 0)
                }
            }
        } else {
            super.createJsCallBack()
        }
    }

    override fun createClient(): WebViewClient {
        // Unlike createJsCallBack, this does not check for null, so it throws if statusWebView is
        // not set.
        return CowFeedingClient(statusWebView!!)
    }

    private fun checkNotification() {
        if (DYNotificationCompat.isNotificationEnabled(this)) {
            callPageUpdate()
        } else {
            DYNotificationCompat.openNotificationPage(this)
        }
    }

    private fun callService(type: CowFeedingType) {
        // Two separate requests with no order between them. The refresh result goes to
        // RefreshStateObserver, and the page is updated only when the task-status request emits.
        service.doRefreshCowFeedingState()
            .subscribe(RefreshStateObserver())
        service.getCowFeedingTaskStatus(type.taskId, type.taskName, null)
            .subscribe(object : NextObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    callPageUpdate()
                }
            })
    }

    private fun callPageUpdate() {
        // A javascript: URL runs the function inside the current page instead of navigating away.
        statusWebView?.loadUrl("javascript:window._roboApp.viewWillUpdate()")
    }
}
