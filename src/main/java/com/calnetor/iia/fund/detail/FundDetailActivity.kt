/*
 * Shows a fund's detail page in the X5 web view and picks its URL before the base activity is
 * created. It also runs a points task for reading fund details: the task is configured on attach,
 * started after creation, and then paused, resumed and cancelled along with the screen.
 */
package com.calnetor.iia.fund.detail

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.fund.R
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType

class FundDetailActivity : DefaultX5WebViewActivity() {

    // Filled from the "fundCode" extra by FundDetailActivity$$ARouter$$Autowired
    @JvmField
    var fundCode: String = ""

    private val taskExecutor by lazy { PointsTaskExecutor() }

    override fun getContentLayoutRes(): Int {
        return R.layout.dy_fund_detail_info_activity
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Configured here, before onCreate, so the task type is set before startTask runs.
        taskExecutor.initTaskConfig(CowFeedingType.READ_FUND_DETAIL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first so that fundCode is filled before the fallback URL is built.
        ARouter.getInstance().inject(this)
        var url = intent?.getStringExtra("NTeRQWvye18AkPd6G")
        // With no extra and fundCode 000001, the URL is the base plus
        // /fund/info?fundCode=000001&hideNavBar=1. An extra of /p?a=1 becomes /p?a=1&hideNavBar=1,
        // and /p becomes /p?hideNavBar=1.
        if (url.isNullOrEmpty()) {
            url = DyFund.INSTANCE.getFundWebBaseUrl() + "/fund/info?fundCode=$fundCode&hideNavBar=1"
        } else if (!url.contains("hideNavBar")) {
            url = if (url.contains("?")) "$url&hideNavBar=1" else "$url?hideNavBar=1"
        }
        // Put on the intent under url before super.onCreate runs.
        intent.putExtra("url", url)

        // Set before super.onCreate, together with the URL.
        StatusBarUtils.translucentStatusBar(this@FundDetailActivity, true)
        super.onCreate(savedInstanceState)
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
        taskExecutor.cancelTask()
    }
}
