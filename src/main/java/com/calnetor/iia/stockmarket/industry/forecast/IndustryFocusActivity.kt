/*
 * Hosts the industry screen: a collapsing app bar above a pager whose pages come from the inner
 * TabWrapper, built on BaseTabWrapper. The routed `tab` argument picks the first page. Each later
 * page selection toggles the share button and passes the position to
 * IndustryFocusViewModel.switchData, whose updateDate and updateTime values fill the expanded
 * header. A PointsTaskExecutor is configured in attachBaseContext, before onCreate, and is then
 * started, resumed, paused and cancelled with the activity lifecycle. Scrolling the app bar fades
 * in a white overlay and swaps the toolbar between its expanded and collapsed styles.
 */
package com.calnetor.iia.stockmarket.industry.forecast

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.common_view.widget.viewpage.DYViewPager
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.forecast.first.IndustryForecastFragment
import com.calnetor.iia.stockmarket.industry.forecast.second.IndustryDailyFragment
import com.calnetor.iia.stockmarket.industry.forecast.third.IndustryProsperityFragment
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit
import kotlin.math.abs

class IndustryFocusActivity : BaseActivity() {
    /**
     * Filled by ARouter.inject in onCreate. Only "predict" selects page 1; null, "daily" or any
     * other value selects page 0, so page 2 is never the starting page.
     */
    @Autowired
    @JvmField
    var tab: String? = "daily"

    private val ivBack: ImageView by lazy { findViewById<AppCompatImageView>(R.id.iv_back) }
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val ivShare: ImageView by lazy { findViewById(R.id.iv_share) }
    private val appBarLayout: AppBarLayout by lazy { findViewById(R.id.app_bar) }
    private val tvTitleExpanded: TextView by lazy { findViewById(R.id.tv_title_expanded) }
    private val tvDescExpanded: TextView by lazy { findViewById(R.id.tv_desc_expanded) }
    private val viewConvert: View by lazy { findViewById(R.id.view_convert) }
    private val viewDivider: View by lazy { findViewById(R.id.view_divider) }
    private var tabWrapper: TabWrapper? = null

    private val viewModel by lazy { ViewModelProvider(this).get(IndustryFocusViewModel::class.java) }
    private val taskExecutor by lazy { PointsTaskExecutor() }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_activity_industry_forecast
    }

    /**
     * attachBaseContext runs before onCreate, so the lazy executor is created and given its task
     * config here before startTask is called in onCreate.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // 记录点（看行业）
        taskExecutor.initTaskConfig(CowFeedingType.INDUSTRY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.autoViewMarginTop(findViewById(R.id.tl_tool_title_bar), false)
        // Must run before init(), otherwise `tab` would still hold its default when the starting
        // page is chosen.
        ARouter.getInstance().inject(this)
        init()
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

    private fun init() {
        tabWrapper = TabWrapper(this, supportFragmentManager, rootView)
        if (tab == null) {
            tab = "daily"
        }
        // Setting currentItem before the listener is attached means onPageSelected does not report
        // this first page, so switchData is called directly on the next line. Example: tab
        // "predict" gives item 1 and switchData(1); tab "daily" gives item 0 and switchData(0).
        tabWrapper?.viewPager?.currentItem = if (tab == "predict") 1 else 0
        viewModel.switchData(if (tab == "predict") 1 else 0)
        // Share only applies to the daily page, so it starts hidden when another page opens;
        // onPageSelected keeps this in sync afterwards.
        ivShare.visibility = if (tab == "predict") View.GONE else View.VISIBLE
        tabWrapper?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Share stays visible only on position 0; positions 1 and 2 hide it. The raw position,
            // including 2, is passed on to switchData.
            override fun onPageSelected(position: Int) {
                if (position != 0) {
                    ivShare.visibility = View.GONE
                } else {
                    ivShare.visibility = View.VISIBLE
                }
                viewModel.switchData(position)
            }
        })

        // setNoScroll is only reached when the pager really is a DYViewPager; other pager types
        // are left as they are.
        if (tabWrapper?.viewPager is DYViewPager) {
            (tabWrapper?.viewPager as DYViewPager).setNoScroll(true)
        }

        tvTitle.text = "看行业"
        viewModel.updateDate.observe(this, Observer {
            tvTitleExpanded.text = it
        })
        viewModel.updateTime.observe(this, Observer {
            tvDescExpanded.text = it
        })

        // throttleFirst passes the first tap and drops any further taps within the next 500 ms, so
        // a double tap calls finish only once.
        RxView.clicks(ivBack)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { finish() }

        RxView.clicks(ivShare)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // The activity does not keep a reference to the daily page, so it searches the
                // fragment manager's current fragments for one. If no IndustryDailyFragment is
                // attached, the tap does nothing.
                val fragments = this@IndustryFocusActivity.supportFragmentManager.fragments
                if (fragments.isNullOrEmpty()) {
                    return@subscribe
                }
                // only the first daily fragment shares
                fragments.forEach {
                    if (it is IndustryDailyFragment) {
                        it.share()
                        return@subscribe
                    }
                }
            }

        appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha = abs(verticalOffset) * 1f / appBarLayout.totalScrollRange
            val argb = Color.argb((255 * alpha).toInt(), 255, 255, 255)
            viewConvert.setBackgroundColor(argb)
            // Above 0.85 the overlay is nearly opaque white, so the title, divider, black icons
            // and light status bar style are used. Below it, the white icons and dark status bar
            // style are used.
            if (alpha > 0.85f) {
                tvTitle.visibility = View.VISIBLE
                viewDivider.visibility = View.VISIBLE
                ivBack.setImageResource(R.drawable.ic_arrow_left_black)
                ivShare.setImageResource(com.calnetor.iia.forecast.R.drawable.forecast_ic_nav_share_black)
                StatusBarStyleUtils.setStatusBarStyleToLight(this)
            } else {
                tvTitle.visibility = View.GONE
                viewDivider.visibility = View.GONE
                ivBack.setImageResource(R.drawable.common_ic_left_arrow)
                ivShare.setImageResource(com.calnetor.iia.forecast.R.drawable.forecast_ic_nav_share_white)
                StatusBarStyleUtils.setStatusBarStyleToDark(this)
            }
        }
    }

    inner class TabWrapper(
        context: Context,
        fragmentManager: FragmentManager,
        rootView: View
    ) : BaseTabWrapper(context, fragmentManager, rootView) {

        /**
         * Positions 0, 1 and 2 map to the daily, forecast and prosperity pages. Any other position
         * yields null.
         */
        override fun getFragment(position: Int): Fragment? {
            return when (position) {
                0 -> IndustryDailyFragment.newInstance()
                1 -> IndustryForecastFragment.newInstance()
                2 -> IndustryProsperityFragment()
                else -> null
            }
        }

        /**
         * Titles are matched to pages by index, so their order must follow the positions in
         * getFragment.
         */
        override fun getTitleList(): List<String> = listOf("行业日报", "行业预测", "行业景气度")
    }
}
