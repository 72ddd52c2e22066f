/*
 * Runs the forecast home screen: a three-tab pager (pre-market, intraday watch, review summary)
 * under a collapsing app bar whose scroll position fades the toolbar and switches icon and status
 * bar colours. ARouter injection must run before initView, so an injected tabIndex wins over the
 * tab picked from the current time status. Robot info flows from ForecastMainViewModel into the
 * fan-count text and the robot detail link. The points task executor is set up in
 * attachBaseContext, started in onCreate, and then paused, resumed and cancelled with the activity
 * lifecycle.
 */
package com.calnetor.iia.forecast.main.v4

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.common.ForecastTimeUtils
import com.calnetor.iia.forecast.main.preforecast.PreForecastFragmentV4
import com.calnetor.iia.forecast.main.stare.StareFragment
import com.calnetor.iia.forecast.main.summary.SummaryFragment
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.google.android.material.appbar.AppBarLayout
import java.io.Serializable

@PageTracking(pageId = 1, pageName = "大盘预测首页", moduleId = 7, hasSubPage = true)
class ForecastMainActivity : BaseActivity(), SummaryFragment.ISummaryFragmentActivity, IForecastNavChange {

    private val viewModel: ForecastMainViewModel by lazy {
        ViewModelProvider(this)[ForecastMainViewModel::class.java]
    }

    /**
     * Built lazily, on first touch in initView. Its listener shows the share icon only while page
     * 0 is selected and hides it on pages 1 and 2.
     */
    private val tabWrapper: TabWrapper by lazy {
        val wrapper = TabWrapper(this, supportFragmentManager, rootView)
        wrapper.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    ivNavShare?.visibility = View.VISIBLE // 只在盘前观测显示
                } else {
                    ivNavShare?.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        wrapper
    }
    private val taskExecutor: PointsTaskExecutor by lazy { PointsTaskExecutor() }

    // 默认tab
    @JvmField
    var tabIndex = -1
    /**
     * Last app bar offset reported by the listener: 0 when fully expanded and negative as it
     * collapses. canSummaryRefresh reads it.
     */
    private var verticalOffset : Int = 0

    /**
     * attachBaseContext runs before onCreate, so the task config is in place before startTask is
     * called.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        taskExecutor.initTaskConfig(CowFeedingType.FORECAST)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.autoViewMarginTop(findViewById<View>(R.id.cl_title_bar_container), false)
        // Must run before initView, which reads tabIndex to decide the starting page.
        ARouter.getInstance().inject(this)
        initView()
        initData()
        taskExecutor.startTask()
    }

    override fun getContentLayoutRes(): Int = R.layout.forecast_activity_main_v4

    override fun onPause() {
        super.onPause()
        taskExecutor.pauseTask()
    }

    override fun onResume() {
        super.onResume()
        taskExecutor.resumeTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        taskExecutor.cancelTask()
    }

    private var appBarLayout: AppBarLayout? = null
    private var toolbar: Toolbar? = null
    private var ivNavShare: AppCompatImageView? = null
    private var barRobotGroup: Group? = null
    private var ivNavBack: AppCompatImageView? = null
    private var topLayout: ConstraintLayout? = null
    private var tvRobotFans: AppCompatTextView? = null

    private fun initView() {
        ivNavShare = findViewById(R.id.ivNavShare)
        appBarLayout = findViewById(R.id.appBarLayout)
        toolbar = findViewById(R.id.toolbar)
        barRobotGroup = findViewById(R.id.barRobotGroup)
        ivNavBack = findViewById(R.id.ivNavBack)
        topLayout = findViewById(R.id.topLayout)
        tvRobotFans = findViewById(R.id.tvRobotFans)
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            this.verticalOffset = verticalOffset
            // Collapse ratio from 0 to 1. With totalScrollRange 400 and offset -300, v is 0.75,
            // giving toolbar alpha 191 and the dark-icon branch below.
            val v = Math.abs(verticalOffset * 1.0f / appBarLayout.totalScrollRange)
            val cl2_alpha = (255 * v).toInt()
            toolbar?.setBackgroundColor(Color.argb(cl2_alpha, 255, 255, 255))
            if (v >= 0.75f) {
                barRobotGroup?.visibility = View.VISIBLE
                ivNavBack?.setImageResource(R.drawable.forecast_ic_nav_back_black)
                ivNavShare?.setImageResource(R.drawable.forecast_ic_nav_share_black)
                StatusBarStyleUtils.setStatusBarStyleToLight(this)
            } else {
                barRobotGroup?.visibility = View.GONE
                ivNavBack?.setImageResource(R.drawable.forecast_ic_nav_back_white)
                ivNavShare?.setImageResource(R.drawable.forecast_ic_nav_share_white)
                StatusBarStyleUtils.setStatusBarStyleToDark(this)
            }
        })
        // Reading the property forces the lazy wrapper and its page listener to exist before
        // currentItem is set.
        tabWrapper
        // -1 means no tab was injected, so one is derived from the time status: status 2 gives tab
        // 0, statuses 3 to 5 give tab 1, status 6 gives tab 2, and anything else gives tab 0.
        if (tabIndex == -1) {
            // 按当前时间状态选择默认tab
            tabIndex = when (ForecastTimeUtils.getTimeStatus(IiaTimeManager.isTradeDay())) {
                2 -> 0
                3, 4, 5 -> 1
                6 -> 2
                else -> 0
            }
        }
        // Values outside 0..2 leave the pager on its own initial page.
        if (tabIndex > -1 && tabIndex < 3) {
            tabWrapper.viewPager.currentItem = tabIndex
        }
        ivNavBack?.setOnClickListener {finish()}
        // Share is delegated to the first attached PreForecastFragmentV4. If none is attached, the
        // click does nothing.
        ivNavShare?.setOnClickListener {
            val fragments = supportFragmentManager.fragments
            if (fragments.isNullOrEmpty()) return@setOnClickListener
            for (fragment in fragments) {
                if (fragment is PreForecastFragmentV4) {
                    fragment.shareIntelligentWatch()
                    break
                }
            }
        }
        topLayout?.setOnClickListener {
            // Passes the latest robot info, which is null if the fetch failed or has not finished
            // yet.
            ARouter.getInstance().build("/robotforecast/robot/info")
                .withSerializable("robotInfo", viewModel.robotInfoResource.value as Serializable?)
                .navigation()
            Tracking.INSTANCE.getHelper().clickTrack(
                ClickTrackInfo.Builder()
                    .setModuleId(moduleId)
                    .setPageId(pageId)
                    .setName("小A详情页")
                    .setClickId(1)
                    .build()
            )
        }
    }

    private fun initData() {
        viewModel.robotInfoResource.observe(this) { robotInfoBean ->
            if (robotInfoBean != null) {
                // Counts of 10000 or more collapse to "1w+". For example, 12345 shows "1w+ 粉丝",
                // while 9999 shows "9999 粉丝". A null bean shows "--".
                tvRobotFans?.text = "${if (robotInfoBean.fansNo >= 10000) "1w+" else robotInfoBean.fansNo} 粉丝"
            } else {
                tvRobotFans?.text = "--"
            }
        }
        viewModel.fetchRobotInfo()
    }

    /**
     * Positions 0, 1 and 2 match the title order. Any other position yields no fragment.
     */
    internal class TabWrapper(context: Context, fm: FragmentManager, rootView: View)
        : BaseTabWrapper(context, fm, rootView) {
        override fun getTitleList(): List<String> = mutableListOf("盘前观测", "盘中盯盘", "复盘总结")

        override fun getFragment(pos: Int): Fragment? {
            var fragment: Fragment? = null
            when (pos) {
                0 -> fragment = PreForecastFragmentV4.newInstance()
                1 -> fragment = StareFragment.newInstance()
                2 -> fragment = SummaryFragment.newInstance()
            }
            return fragment
        }
    }

    /**
     * Summary refresh is allowed only when the app bar is fully expanded, that is, when the last
     * offset was 0.
     */
    override fun canSummaryRefresh(): Boolean {
        return verticalOffset == 0
    }

    /**
     * Indexes outside 0..2 are ignored, matching the three pages.
     */
    override fun onNavChanged(index: Int) {
        if (index >=0 && index < 3) {
            tabWrapper.viewPager.currentItem = index
        }
    }
}
