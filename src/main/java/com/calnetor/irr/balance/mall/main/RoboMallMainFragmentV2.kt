/*
 * Hosts the mall home page in an X5 web view inside a fragment, with a dark native title bar and a
 * points browse task. onAttach reads the arguments before onViewCreated builds the bar, so the
 * back-button and status-bar flags are set when refreshNavBar reads them. Link clicks pass through
 * an ordered list of intercepts before the default client handles them. Each finished page load
 * starts the task, which pauses and resumes with the fragment and is cancelled in onStop.
 */
package com.calnetor.irr.balance.mall.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewFragment
import com.calnetor.iia.module_common.base.x5webview.base.BaseWebIntercept
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClient
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.iia.module_common.home.IPageTheme
import com.calnetor.iia.module_common.utils.PermissionManager
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.irr.balance.Balance
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.common.webview.intercept.JumpDarkThemeWebIntercept
import com.calnetor.irr.balance.common.webview.intercept.JumpX5WebCoreIntercept
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class RoboMallMainFragmentV2 : DefaultX5WebViewFragment(), IPageTheme {

    /**
     * Argument keys. Both values are read with a default of false, so a missing key hides the back
     * button and skips the offset.
     */
    companion object {
        //是否需要返回按钮 Boolean
        const val KEY_NEED_BACK = "KEY_NEED_BACK"
        //是否开启自动偏移statusBarHeight Boolean
        const val KEY_STATUS_BAR_AUTO_OFFSET = "KEY_STATUS_BAR_AUTO_OFFSET"
    }

    private lateinit var taskExecutor: PointsTaskExecutor
    /**
     * Intercepts are checked in list order, and the first one that returns true handles the URL. A
     * URL that both would accept is taken by the dark-theme intercept.
     */
    private val intercepts = listOf<BaseWebIntercept>(
        JumpDarkThemeWebIntercept("/mall/menu"),
        JumpX5WebCoreIntercept("/mall/tool/list", "/mall/column/list", "/mall/course/list", "/mall/clue/list", "dyNewVC=1")
    )

    /**
     * These stay null until onAttach runs. Later checks compare with true, so null acts like
     * false.
     */
    private var needBack: Boolean? = null
    private var needAutoOffset: Boolean? = null
    override fun getContentLayoutRes(): Int {
        return R.layout.common_activity_x5webview
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        taskExecutor = PointsTaskExecutor()
        // The task config is set as soon as the executor exists, before any page can finish
        // loading and call startTask.
        initBrowseTask()

        needBack = arguments?.getBoolean(KEY_NEED_BACK, false)
        needAutoOffset = getArguments()?.getBoolean(KEY_STATUS_BAR_AUTO_OFFSET, false)
    }

    private var mTitleBar: DYTitleBar? = null
    override fun onViewCreated(rootView: View?) {
        super.onViewCreated(rootView)
        mTitleBar = rootView?.findViewById(R.id.common_title_bar)
        mTitleBar?.setBackgroundResource(R.color.web_title_dark_color)
        refreshNavBar()
    }

    override fun onPause() {
        super.onPause()
        taskExecutor.pauseTask()
    }

    override fun onResume() {
        super.onResume()
        taskExecutor.resumeTask()
    }

    /**
     * This cancels the task rather than pausing it. After this, the task only starts again from
     * onPageFinished.
     */
    override fun onStop() {
        super.onStop()
        taskExecutor.cancelTask()
    }

    override fun createClient(): WebViewClient? {
        // Returns null when statusWebView is not set, so no client is created.
        return statusWebView?.let {
            object : DefaultX5WebViewClient(it) {
                override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                    intercepts.forEach { intercept ->
                        if (intercept.onIntercept(url)) {
                            return true
                        }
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

    override fun createWebChromeClient(): WebChromeClient {
        return BaseX5WebChromeClient()
    }

    override fun initUrl(): String {
        // The base comes from Balance.analysisGoodsH5BaseUrl, given an empty Intent and the
        // configured robot base URL. The mall home path is appended to whatever that returns.
        return Balance.analysisGoodsH5BaseUrl(Intent(), CommonConfig.INSTANCE.mRobotWebBaseUrl) + "/mall/home"
    }

    private fun refreshNavBar() {
        mTitleBar?.let { titleBar ->
            //导航条是否偏移一个STATUS_BAR_HEIGHT的高度
            if (needAutoOffset == true) {
                // Adds the status bar height to the current top padding instead of replacing it. A
                // bar with 0px top padding and a 24px status bar ends at 24px, and a second call
                // would make it 48px.
                titleBar.setPadding(titleBar.paddingLeft, titleBar.paddingTop + StatusBarStyleUtils.getStatusBarHeight(titleBar.context), titleBar.paddingRight, titleBar.paddingBottom)
            }
            titleBar.setTitleText("商城")
            titleBar.setBarColor(R.color.web_title_dark_color)
            titleBar.setTitleTextColor(R.color.color_W1)
            titleBar.setLeftButtonVisible(needBack == true)
            titleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
            titleBar.setLeftTextResource(R.drawable.common_ic_close_white_10)
            // Closing finishes the host activity, not just this fragment.
            titleBar.setLeftButtonClickListener { (context as Activity).finish() }

            // 右侧
            titleBar.setRightTextVisible(true)
            titleBar.setRightButtonVisible(false)
            titleBar.setRightText("商城客服")
            val rightTextView = titleBar.rightTextView
            rightTextView.compoundDrawablePadding = ScreenUtils.dp2px(5f)
            rightTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.balance_ic_service_white, 0, 0, 0)
            rightTextView.setPadding(ScreenUtils.dp2px(12f), 0, ScreenUtils.dp2px(14f), 0)
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            rightTextView.setTextColor(ContextCompat.getColor(titleBar.context, R.color.color_W1))
            rightTextView.alpha = 0.7f
            titleBar.setRightTextClickListener {
                // The dial intent is started from the callback passed to PermissionManager.request
                // together with CALL_PHONE.
                PermissionManager.request(this, null, {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")))
                }, Manifest.permission.CALL_PHONE)
            }
        }
    }

    private fun initBrowseTask() {
        taskExecutor.initTaskConfig(CowFeedingType.BROWSE_WALL, null)
    }

    /**
     * Reports dark for both values of the IPageTheme pair.
     */
    override fun getTheme(): Pair<String, String> {
        return Pair("dark", "dark")
    }
}
