/*
 * Shows self-selected stock clues as a collapsing header with a group picker above a ViewPager
 * that holds one SelfClueChildFragment per SelfClueSentimentEnum value, kept in step with a
 * TabLayout. The view model's LiveData fills the group name, today's clue count and the update
 * time, and picking a group in the popup goes back through changeCurStockGroup. A
 * SelfStockChangedEvent from the bus reloads groups at once if the activity is resuming, or else
 * sets a flag that onResume consumes. A PointsTaskExecutor is configured in attachBaseContext,
 * started in onCreate, and paused, resumed and cancelled along with the lifecycle.
 */
package com.calnetor.iia.news.selfclue

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.iia.news.R
import com.calnetor.iia.news.databinding.NewsInvestSignalMainActivityBinding
import com.calnetor.iia.news.selfclue.child.SelfClueChildFragment
import com.calnetor.iia.news.selfclue.group.StockGroupPopupWindow
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockChangedEvent
import com.google.android.material.tabs.TabLayout

/**
 * <pre>
 *     desc   : 自选线索Activity
 * </pre>
 */
class SelfClueMainActivity : BaseActivity() {

    private lateinit var binding: NewsInvestSignalMainActivityBinding
    private lateinit var viewModel: SelfClueMainViewModel
    private var groupPopupWindow: StockGroupPopupWindow? = null
    /**
     * Set when a group-change event arrives while not resuming; onResume clears it and reloads
     * once.
     */
    private var shouldRefresh = false

    /**
     * Built on first access, which is attachBaseContext, so the config is set before startTask
     * runs in onCreate.
     */
    private val taskExecutor: PointsTaskExecutor by lazy {
        PointsTaskExecutor()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        taskExecutor.initTaskConfig(CowFeedingType.SELF_CLUE)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.news_invest_signal_main_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusManager.getBus().register(this)
        StatusBarUtils.translucentStatusBar(this, true)
        // Binds to the view already set from getContentLayoutRes; this must run before init() and
        // initData(), which both use binding.
        binding = NewsInvestSignalMainActivityBinding.bind(findViewById(R.id.content_view))
        viewModel = ViewModelProvider(this).get(SelfClueMainViewModel::class.java)
        StatusBarStyleUtils.autoViewMarginTop(binding.toolbar, false)
        init()
        initData()
        taskExecutor.startTask()
    }

    private fun init() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        // An offset of 0 means the app bar is fully expanded; any nonzero offset disables
        // pull-to-refresh on the current page.
        binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            enableNestedScroll(verticalOffset == 0)
        }
        binding.tvGroup.setOnClickListener {
            // The popup is created on the first click and reused afterwards; its listener forwards
            // the chosen group to the view model.
            if (groupPopupWindow == null) {
                groupPopupWindow = StockGroupPopupWindow(this).also { popWindow ->
                    popWindow.setGroupChangeListener {
                        viewModel.changeCurStockGroup(it)
                    }
                }
            }

            groupPopupWindow?.show(it)
        }
        binding.viewPager.let {
            it.adapter = InnerPageAdapter(supportFragmentManager)
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // Paging and tab selection call each other; the loop stops because selecting
                    // the tab that is already selected reaches the empty onTabReselected.
                    checkTabAt(position)
                    binding.tabLayout.getTabAt(position)?.select()
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.setCurrentItem(tab.position)
                checkTabAt(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    private fun initData() {
        viewModel.stockGroupResource.observe(this) { groupBean ->
            groupBean?.let {
                binding.tvGroup.text = it.groupName
            }
            // A missing or non-Int value counts as 0, so no clue-count request is made until
            // stocks are known to exist.
            val selfStockCount = (viewModel.allSelfStockCountResource.value as? Int) ?: 0
            if (selfStockCount > 0) {
                viewModel.requestSelfClueCount()
            }
        }
        viewModel.clueCountResource.observe(this) {
            // A null count is shown as "--".
            binding.tvStockCount.text = "今日发现${it ?: "--"}条自选线索"
        }
        viewModel.updateTimeResource.observe(this) {
            binding.tvUpdateDate.text = "更新时间 $it"
        }
        // Starts the group load that the first observer above reacts to.
        viewModel.initStockGroup()
    }

    private fun checkTabAt(position: Int) {
        // Example: with position 1 of 3 tabs, tab 1 becomes 20sp bold and tabs 0 and 2 become 16sp
        // regular; tabs without a custom view or tvTabTitle are skipped.
        for (index in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(index)?.let { tab ->
                tab.customView?.findViewById<TextView>(R.id.tvTabTitle)?.let { title ->
                    if (position == index) {
                        title.textSize = 20f
                        title.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        title.textSize = 16f
                        title.typeface = Typeface.DEFAULT
                    }
                }
            }
        }
    }

    /**
     * AppBar完全展开时才允许当前页下拉刷新
     */
    private fun enableNestedScroll(enable: Boolean) {
        val adapter = binding.viewPager.adapter
        if (adapter is InnerPageAdapter) {
            // Acts only on the current primary page; it does nothing while curFragment is still
            // null or is not a SelfClueChildFragment.
            when (val targetFragment = adapter.curFragment) {
                is SelfClueChildFragment -> {
                    targetFragment.rvWrapper?.setCanRefresh(enable)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 自选股分组改变的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    fun onStockGroupChanged(event: SelfStockChangedEvent) {
        // While not resuming, the reload is deferred to onResume, so repeated events cause one
        // reload.
        if (isResuming) {
            viewModel.initStockGroup()
        } else {
            shouldRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefresh) {
            // The flag is cleared before the reload so that later events can set it again.
            shouldRefresh = false
            viewModel.initStockGroup()
        }
        taskExecutor.resumeTask()
    }

    override fun onPause() {
        super.onPause()
        taskExecutor.pauseTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        BusManager.getBus().unregister(this)
        taskExecutor.cancelTask()
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible page reaches the resumed state.
     */
    private inner class InnerPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            // There is one page per enum value, and getItem indexes values() by the same position.
            return SelfClueSentimentEnum.values().size
        }

        override fun getItem(position: Int): Fragment {
            return SelfClueChildFragment.newInstance(SelfClueSentimentEnum.values()[position])
        }

        /**
         * Updated in setPrimaryItem and read by enableNestedScroll to find the visible page.
         */
        var curFragment: Fragment? = null

        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            super.setPrimaryItem(container, position, item)
            this.curFragment = item as Fragment
        }
    }

}
