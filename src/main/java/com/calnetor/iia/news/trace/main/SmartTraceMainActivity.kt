/*
 * Hosts the smart-trace main screen. It styles a translucent status bar, wires the collapsing app
 * bar, the header buttons and the filter popup, then observes the event list view model and starts
 * its load. The app bar offset drives the toolbar fade, the status bar font colour and whether the
 * list may pull to refresh. On each resume after the first, the list reloads only when the trace
 * service reports a subscription change. Activity results go to the push wrapper that initView
 * creates.
 */
package com.calnetor.iia.news.trace.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.manager.click.RfLoginCallBack
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.news.R
import com.calnetor.iia.news.databinding.NewsActivitySmartTraceBinding
import com.calnetor.iia.news.trace.main.event.TraceEventListRvWrapper
import com.calnetor.iia.news.trace.main.event.TraceEventListViewModel
import com.calnetor.iia.news.trace.main.filter.TraceFilterPopup
import com.calnetor.iia.news.trace.main.push.TracePushWrapper
import com.calnetor.irr.rrp_api.trace.ISmartTraceService
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * 智能追踪主页
 */
class SmartTraceMainActivity : BaseActivity() {

    /**
     * Inflated on first access; setContentView in onCreate is that access, before initView reads
     * any views.
     */
    private val binding: NewsActivitySmartTraceBinding by lazy {
        NewsActivitySmartTraceBinding.inflate(layoutInflater)
    }
    /**
     * Resolved through ARouter on first use; only onResume reads it, for the subscription-changed
     * flag.
     */
    private val traceService: ISmartTraceService by lazy {
        ARouter.getInstance().navigation(ISmartTraceService::class.java)
    }
    private val eventListViewModel by viewModels<TraceEventListViewModel>()
    private var filterPopup: TraceFilterPopup? = null
    private var rvWrapper: TraceEventListRvWrapper? = null
    private lateinit var pushWrapper: TracePushWrapper

    /**
     * Skips the reload on the first onResume, since initLiveData has already started the view
     * model in onCreate.
     */
    private var firstVisible: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToDark(this)
        setContentView(binding.root)
        initView()
        initLiveData()
    }

    override fun onResume() {
        super.onResume()
        if (firstVisible) {
            firstVisible = false
        } else {
            if (traceService.isSubscribedChange()) {
                // Clearing the flag before restarting makes each reported change trigger one
                // reload.
                traceService.setSubscribedChange(false)
                eventListViewModel.start()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            filterPopup?.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are passed on; the result Intent is not forwarded.
        pushWrapper.onActivityResult(requestCode, resultCode)
    }

    private fun initView() {
        binding.apply {
            val statusHeight = StatusBarStyleUtils.getStatusBarHeight(this@SmartTraceMainActivity)
            val textColor = ContextCompat.getColor(Utils.getContext(), R.color.color_H20)
            // Grows the toolbar by the status bar height and pads its top by the same amount. Its
            // content then sits below the translucent status bar while its background reaches
            // behind it.
            toolBar.layoutParams?.let {
                it.height += statusHeight
                toolBar.setPadding(0, statusHeight, 0, 0)
            }
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                enableNestedScroll(verticalOffset == 0)
                // Alpha grows as the bar collapses over 70dp: an offset of -35dp gives 0.5, and
                // -140dp gives 2.0, which is clamped to 1.0 below.
                var alpha: Double = Math.abs(verticalOffset).toDouble() / ScreenUtils.dp2px(70f).toDouble()
                if (alpha > 1.0) {
                    alpha = 1.0
                }
                newsTvTitle.alpha = alpha.toFloat()
                // White background whose opacity follows alpha; 0.5 gives argb alpha
                // (255*0.5).toInt() = 127.
                val color = Color.argb((255 * alpha).toInt(), 255, 255, 255)
                toolBar.setBackgroundColor(color)
                // Above 0.25 the screen uses a dark status bar font, the _light back icon and a
                // color_H20 title. Otherwise it uses a light font, the plain back icon and a white
                // title.
                if (alpha > 0.25) {
                    ImmersionBar.with(this@SmartTraceMainActivity).transparentStatusBar().statusBarDarkFont(true).init()
                    newsBtnBack.setImageResource(R.drawable.common_theme_ic_nav_back_light)
                    newsTvTitle.setTextColor(textColor)
                } else {
                    ImmersionBar.with(this@SmartTraceMainActivity).transparentStatusBar().statusBarDarkFont(false).init()
                    newsBtnBack.setImageResource(R.drawable.common_theme_ic_nav_back)
                    newsTvTitle.setTextColor(Color.WHITE)
                }
            })
            newsBtnBack.setOnClickListener {
                finish()
            }
            // Created here, so onActivityResult, which reads this lateinit field, depends on
            // initView having run.
            pushWrapper = TracePushWrapper(newsSbSwitch, supportFragmentManager)

            RxView.clicks(newsBgTraceFilter)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Ignores taps until the auth result has loaded with hasAuth true and a
                    // non-empty stock list; a null result fails the check.
                    if (eventListViewModel.traceAuthRes.value?.hasAuth != true || eventListViewModel.traceAuthRes.value?.stockInfoList.isNullOrEmpty()) {
                        return@subscribe
                    }
                    // Collapses the app bar, then shows the popup 240 ms later, anchored to the
                    // filter view wherever it then sits.
                    appBar.setExpanded(false)
                    newsBgTraceFilter.postDelayed({ showFilterPop() }, 240L)

                }
            // throttleFirst passes the first click and drops any others within 500 ms.
            RxView.clicks(newsTvTraceLabel1).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                jumpTraceSubscribePage()
            }
            RxView.clicks(newsTvTraceLabel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                jumpTraceSelfPage()
            }
            // Built last, so any enableNestedScroll call before this point hits a null wrapper and
            // does nothing.
            rvWrapper = TraceEventListRvWrapper(this@SmartTraceMainActivity, root, eventListViewModel)
        }
    }

    private fun showFilterPop() {
        // The delayed post can run after finish() has been called; this guard skips showing a
        // popup then.
        if (isFinishing) return
        // Each call replaces the reference with a new popup, so onStop dismisses only the latest
        // one.
        filterPopup = TraceFilterPopup(this).apply {
            showAsDropDown(binding.newsBgTraceFilter)
        }
    }

    private fun jumpTraceSelfPage() {
        // Navigation is passed to RfLoginCallBack.setLoginListener as a callback instead of being
        // run directly.
        RfLoginCallBack.setLoginListener {
            ARouter.getInstance()
                    .build("/news/trace/self")
                    .navigation()
        }
    }

    private fun jumpTraceSubscribePage() {
        RfLoginCallBack.setLoginListener {
            ARouter.getInstance()
                    .build("/news/trace/choice")
                    .navigation()
        }
    }

    /**
     * 只有 appBar 完全展开时才允许列表下拉刷新
     */
    private fun enableNestedScroll(enable: Boolean) {
        rvWrapper?.setCanRefresh(enable)
    }

    private fun initLiveData() {
        eventListViewModel.traceAuthRes.observe(this, {
            // A null result leaves both labels unchanged, and a null limitNum or monitorNum is
            // shown as 0.
            it?.let {
                binding.apply {
                    newsTvTraceLabel1.text = "追踪包容量 ${it.limitNum ?: 0}"
                    newsTvTraceLabel.text = "当前监控 ${it.monitorNum ?: 0} 家公司"
                }
            }
        })
        eventListViewModel.currFilterOption.observe(this, {
            // A null option, or one with no shortName, shows 全部股票 ("all stocks").
            binding.newsTvFilter.text = it?.shortName ?: "全部股票"
        })
        // Initial load; later reloads come only from onResume when the subscription flag is set.
        eventListViewModel.start()
    }
}
