/*
 * Shows the VIP mall page as a fragment and runs an INDUSTRY points task alongside it. The task is
 * started in onCreate and again after each finished page load. It pauses and resumes with the
 * fragment and is cancelled only in onDestroy.
 */
package com.calnetor.irr.balance.mall.main

import android.os.Bundle
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewFragment
import com.calnetor.iia.module_common.base.x5webview.base.BaseWebIntercept
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class VipMallMainFragment : DefaultX5WebViewFragment() {

    override fun initUrl(): String {
        return CommonConfig.INSTANCE.mRobotWebBaseUrl + "/mall/vip"
    }

    /**
     * The list is empty, so the loop in interceptOverrideUrl never returns true and every URL goes
     * to the default handling.
     */
    val intercepts: List<BaseWebIntercept> by lazy {
        listOf()
    }

    /**
     * The executor is created on first use, which is the initTaskConfig call in onCreate.
     */
    val taskExecutor: PointsTaskExecutor by lazy {
        PointsTaskExecutor()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        taskExecutor.initTaskConfig(CowFeedingType.INDUSTRY)
        taskExecutor.startTask()
    }

    override fun onResume() {
        super.onResume()
        taskExecutor.resumeTask()
    }

    override fun onPause() {
        super.onPause()
        taskExecutor.pauseTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The task is cancelled here rather than in onStop, so a stopped fragment only pauses it.
        taskExecutor.cancelTask()
    }

    override fun createClient(): WebViewClient {
        return object : DefaultX5WebViewClient(statusWebView!!, true) {
            override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                intercepts.forEach {
                    if (it.onIntercept(url))
                        return true
                }
                return super.interceptOverrideUrl(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                taskExecutor.startTask()
            }
        }
    }

}
