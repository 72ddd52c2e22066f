/*
 * Opens an industry's detail screen from ARouter parameters and switches between an analysis tab
 * and a constituent-stock tab. In onCreate, ARouter injects the route fields before init reads
 * them. init then copies the fields into IndustryDetailViewModel, which the fragments can share.
 * Each tab's fragment is created on first use and tagged with its class simpleName. Later switches
 * find it by that tag and only hide or show it, so fragments that survive recreation are reused
 * instead of being added twice. The view model can also force the stocks tab through
 * changeTabResource.
 */
package com.calnetor.iia.stockmarket.industry.detail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.detail.analysis.IndustryAnalysisFragment
import com.calnetor.iia.stockmarket.industry.detail.stocks.IndustryStocksFragment
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * 行业详情页
 */
class IndustryDetailActivity : BaseTitleActivity() {

    private var tabLayout: CommonTabLayout? = null
    private val viewModel by viewModels<IndustryDetailViewModel>()
    @JvmField
    @Autowired
    var industry: String = "--"

    @JvmField
    @Autowired
    var ticker: String = ""

    @JvmField
    @Autowired
    var updateDate: String = ""

    @JvmField
    @Autowired
    var score: String = "--"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before init, because init copies these fields into the title bar and view
        // model.
        ARouter.getInstance().inject(this)
        init()
    }

    override fun getContentLayoutRes(): Int = R.layout.stockmarket_industry_detail_activity

    private fun init() {
        tabLayout = findViewById(R.id.tabLayout)
        // The subtitle is made visible with a smaller size, but this method gives it no text.
        mTitleBar?.apply {
            titleTextView?.text = industry
            titleTextView?.textSize = 16f
            subtitleTextView?.textSize = 12f
            subtitleTextView?.visibility = View.VISIBLE
        }
        tabLayout?.apply {
            setTabData(arrayListOf(
                object : CustomTabEntity {
                    override fun getTabTitle(): String = "行业分析"

                    override fun getTabSelectedIcon(): Int = 0

                    override fun getTabUnselectedIcon(): Int = 0
                },
                object : CustomTabEntity {
                    override fun getTabTitle(): String = "成分股"

                    override fun getTabSelectedIcon(): Int = 0

                    override fun getTabUnselectedIcon(): Int = 0
                }
            ))
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    changeTab(position)
                }

                override fun onTabReselect(position: Int) {}
            })
            // Only selects the tab indicator and does not fire onTabSelect, so the explicit
            // changeTab(0) at the end of init is what shows the first fragment.
            currentTab = 0
        }
        // 切换到成分股页
        viewModel.changeTabResource.observe(this) {
            // Comparing with true treats a null or false emission as "stay on the current tab".
            if (it == true) {
                // The indicator and the fragment are updated separately, because setting
                // currentTab does not trigger the select listener.
                tabLayout?.setCurrentTab(1)
                changeTab(1)
            }
        }
        // Pushes the route values into the view model so fragments reading it see the ticker,
        // industry, score and update date.
        viewModel.tickerResource.value = ticker
        viewModel.industryResource.value = industry
        viewModel.scoreResource.value = score
        viewModel.updateDateResource.value = updateDate
        changeTab(0)
    }

    private fun changeTab(position: Int) {
        // Looking fragments up by tag before creating them prevents a duplicate instance when the
        // activity is recreated or the tab is selected again.
        var analysisFragment = supportFragmentManager.findFragmentByTag(IndustryAnalysisFragment::class.simpleName)
        var stocksFragment = supportFragmentManager.findFragmentByTag(IndustryStocksFragment::class.simpleName)
        val beginTransaction = supportFragmentManager.beginTransaction()
        // Any position other than 1 shows the analysis tab, including the 0 passed from init.
        if (1 != position) {
            if (analysisFragment == null) {
                analysisFragment = IndustryAnalysisFragment.newInstance(ticker)
                beginTransaction.add(R.id.fl_fragment_container, analysisFragment!!, IndustryAnalysisFragment::class.simpleName)
            }
            if (stocksFragment != null) {
                beginTransaction.hide(stocksFragment)
            }
            beginTransaction.show(analysisFragment)
        } else {
            if (stocksFragment == null) {
                stocksFragment = IndustryStocksFragment.newInstance(ticker)
                beginTransaction.add(R.id.fl_fragment_container, stocksFragment!!, IndustryStocksFragment::class.simpleName)
            }
            if (analysisFragment != null) {
                beginTransaction.hide(analysisFragment)
            }
            beginTransaction.show(stocksFragment)
        }
        // commit is asynchronous, so a fragment added here cannot be found by tag until the
        // transaction executes.
        beginTransaction.commit()
    }
}
