/*
 * Runs a screen with a two-page pager of clue fragments, a tab strip kept in step with it, a
 * header with a purchase count, and a button that loads goods info and opens a goods-detail route.
 * ARouter injection in onCreate sets mTab before initView picks the starting page. initData then
 * attaches observers to the three LiveData of LimitUpClueViewModel and starts two loads whose
 * results reach the views through those observers. Remind data can show a dot on tab 1, and
 * showing page 1 caches that data and hides the dot.
 */
package com.calnetor.iia.forecast.limitupclue

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.widget.viewpage.DYViewPager
import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.limitupclue.cluedata.ClueDataFragment
import com.calnetor.iia.forecast.limitupclue.stock.ClueStockFragment
import com.calnetor.iia.forecast.utils.InjectorHelper
import com.calnetor.iia.forecast.utils.RemindHelper
import com.calnetor.iia.forecast.utils.formatNumber
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.wrapper.ActivityBarLayoutWrapper
import com.calnetor.irr.rrp_api.balance.EMallToolKit
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout

class LimitUpClueMainActivity : BaseActivity() {
    /**
     * Filled from the launching route by ARouter.inject in onCreate. Only 0 or 1 pick a starting
     * page, and any other value leaves page 0.
     */
    @JvmField
    @Autowired
    var mTab = 0
    override fun getContentLayoutRes(): Int {
        return R.layout.forecast_limit_up_clue_main_activity
    }

    private val ivBackReal by lazy {
        findViewById<ImageView>(R.id.iv_back_real)
    }

    private val modulecommonTabViewpage by lazy {
        findViewById<DYViewPager>(R.id.modulecommon_tab_viewpage)
    }

    private val stlTabLayout by lazy {
        findViewById<CommonTabLayout>(R.id.stl_tab_layout)
    }

    private val tvClue by lazy {
        findViewById<TextView>(R.id.tv_clue)
    }

    private val tvSales by lazy {
        findViewById<TextView>(R.id.tv_sales)
    }

    /**
     * Lazy, so the view model is first built on first use from the factory InjectorHelper
     * supplies.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, InjectorHelper.getLimitUpClueFactory()).get(LimitUpClueViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView, because initView reads mTab to choose the first page.
        ARouter.getInstance().inject(this)
        initView()
        initData()
    }

    private lateinit var mAppBarWrapper: ActivityBarLayoutWrapper

    private fun initView() {
        mAppBarWrapper = ActivityBarLayoutWrapper(this).apply {
            getmAppBarLayout().addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (appBarLayout != null) {
                    // Fraction of the bar collapsed. The offset runs from 0 when expanded to
                    // -totalScrollRange when collapsed, so with a range of 400 an offset of -10
                    // gives 0.025. That shows the standalone back icon, while -40 gives 0.1 and
                    // shows the toolbar. A range of 0 gives NaN, which fails the range test and
                    // shows the toolbar.
                    val rate = kotlin.math.abs(verticalOffset).toFloat() * 1.0f / appBarLayout.totalScrollRange.toFloat()
                    if (rate.toDouble() in 0.0..0.05) {
                        toolbar.visibility = View.GONE
                        ivBackReal.visibility = View.VISIBLE
                    } else {
                        toolbar.visibility = View.VISIBLE
                        ivBackReal.visibility = View.GONE
                    }
                }
            })
        }

        modulecommonTabViewpage.adapter = CluePagerAdapter(supportFragmentManager)
        // Keeps out-of-range mTab values from reaching the two-page pager.
        if (mTab < 2) {
            modulecommonTabViewpage.currentItem = mTab
        }

        val titleList = mutableListOf<CustomTabEntity>().apply {
            add(TabEntity("线索数据"))
            add(TabEntity("线索个股"))
        }
        stlTabLayout.run {
            // The cast holds because mutableListOf builds an ArrayList on the JVM.
            setTabData(titleList as ArrayList<CustomTabEntity>?)
            // Syncs the tab strip with the page already chosen from mTab, since setTabData does
            // not read the pager.
            currentTab = modulecommonTabViewpage.currentItem

            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    modulecommonTabViewpage.currentItem = position

                    //缓存提醒信息并隐藏小红点
                    if (position == 1) {
                        // Runs only once remind data has arrived. Before that, nothing is cached
                        // and the dot stays.
                        mViewModel.mRemindData.value?.let {
                            RemindHelper.cacheRemind(it)
                            stlTabLayout.hideMsg(1)
                        }
                    }
                }

                override fun onTabReselect(position: Int) {
                }
            })
        }

        modulecommonTabViewpage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Mirrors the tab listener so swiping also moves the tab strip and clears the dot on
            // page 1.
            override fun onPageSelected(position: Int) {
                stlTabLayout.currentTab = position

                //缓存提醒信息并隐藏小红点
                if (position == 1) {
                    mViewModel.mRemindData.value?.let {
                        RemindHelper.cacheRemind(it)
                        stlTabLayout.hideMsg(1)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        tvClue.setOnClickListener {
            // The result comes back through the mLimitUpGoodsData observer set up in initData,
            // which does the navigation.
            mViewModel.requestLimitUpGoodsInfo()
        }

        ivBackReal.setOnClickListener {
            finish()
        }
    }

    /**
     * Observers are attached before the loads start, so each posted value reaches a registered
     * observer.
     */
    private fun initData() {
        mViewModel.mPurchaseData.observe(this, Observer {
            // A failed load posts null, which shows the "--" placeholder before the suffix.
            tvSales.text = (it?.formatNumber() ?: "--") + "人购买"
        })

        mViewModel.mRemindData.observe(this, Observer {
            if (it != null) {
                // Shows the dot only when RemindHelper rules this item should still be shown. A
                // null item leaves the strip as it is.
                if (RemindHelper.checkShowRemind(it)) stlTabLayout.showDot(1)
            }
        })

        mViewModel.mLimitUpGoodsData.observe(this, Observer {
            // A null value from a failed fetch skips navigation. The goods id goes as a string and
            // the tool type as the enum constant's name.
            it?.run {
                ARouter.getInstance()
                        .build("/mall/goods/detail/tools")
                        .withString("goodsId", this.id.toString())
                        .withString("type", EMallToolKit.UP_LIMIT_BOARD.name)
                        .withBoolean("disableSub", true)
                        .navigation()
            }
        })

        mViewModel.getPurchaseCount()
        mViewModel.getClueRemindData()
    }

    /**
     * Two fixed pages, with titles and count taken from tabTitles. Any other position falls back
     * to the first fragment.
     */
    class CluePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val tabTitles = listOf("线索数据", "线索个股")
        override fun getItem(position: Int): Fragment {
            return when(position) {
                0 -> ClueDataFragment.newInstance()
                1 -> ClueStockFragment.newInstance()
                else -> ClueDataFragment.newInstance()
            }
        }

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles[position]
        }

    }
}
