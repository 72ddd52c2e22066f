/*
 * Hosts a report search screen that switches between a search-history panel and a filtered results
 * list. The routed showResult flag is injected before setup and decides which panel shows first
 * and whether a first page is requested at once. The search bar, the filter wrappers and the
 * results list wrapper all share one view model, and filter changes come back through its notify
 * stream to trigger a refresh. Searches go both to the view model and to the history fragment, and
 * the history page calls back through onKeyWordClicked when a stored keyword is tapped.
 */
package com.calnetor.iia.report.search

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.widget.DYSearchBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.report.R
import com.calnetor.iia.report.search.filter.ReportCategoryFilterWrapper
import com.calnetor.iia.report.search.filter.ReportDateFilterWrapper
import com.calnetor.iia.report.search.filter.broker.ReportBrokerWrapper
import com.calnetor.iia.report.search.filter.industry.ReportIndustryFilterWrapper
import com.calnetor.iia.report.search.filter.sort.ReportSortFilterWrapper
import com.calnetor.irr.rrp_api.search.ISearchHistoryPage
import com.calnetor.irr.rrp_api.search.ISearchHistoryParentPage

class ReportSearchMainActivity : BaseActivity(), ISearchHistoryParentPage {
    private var filterContainer: View? = null
    private var historyContainer: View? = null
    private var resultContainer: View? = null
    private val viewModel: ReportSearchMainViewModel by viewModels()
    private var searchBar: DYSearchBar? = null
    private var resultRvWrapper: ReportSearchRvWrapper? = null

    /**
     * ARouter's inject in onCreate fills this from the launching route, so it must be set before
     * init reads it.
     */
    @JvmField
    @Autowired
    var showResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before init, or showResult is still false when the panel visibilities
        // are chosen.
        ARouter.getInstance().inject(this)
        init()
        initData()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.report_search_main_activity
    }

    /**
     * The three containers start in opposite states: when showResult is true, filters and results
     * show and history hides; when it is false, the reverse.
     */
    private fun init() {
        historyContainer = findViewById(R.id.fl_history_container)
        historyContainer?.apply {
            if (showResult) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
        filterContainer = findViewById<View>(R.id.filterContainer)?.apply {
            if (showResult) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        resultContainer = findViewById<View>(R.id.common_pull_to_refresh)?.apply {
            if (showResult) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // The history fragment is attached under its tag here, before any search bar callback can
        // look it up.
        doShowSearchHistory()
        searchBar = findViewById<DYSearchBar>(R.id.searchBar)?.apply {
            setBtnBackVisible(View.GONE)
            setHintText("搜索股票/行业/分析师/机构")
            setBarModel(DYSearchBar.EBarModel.SINGLE_SEARCH_BAR)
            setISearchBarListener(object : DYSearchBar.ISearchBarListener {
                override fun onSearch(input: CharSequence?) {
                    // Null or blank input is ignored, so neither the view model nor the history
                    // page sees a search made only of spaces.
                    if (!input.isNullOrBlank()) {
                        resultRvWrapper?.showLoading()
                        viewModel.doSearch(input.toString())
                        val fragment = getHistoryFragment()
                        if (fragment is ISearchHistoryPage) {
                            fragment.doSearch(input.toString())
                        }
                    }
                }

                override fun onInputChanged(input: CharSequence?) {
                }

                override fun onSearchStatusChanged(status: DYSearchBar.ESearchStatus?) {
                    when (status) {
                        // Typing or clearing returns to history, and only ON_RESULT shows the
                        // filters and list; other statuses, including null, change nothing.
                        DYSearchBar.ESearchStatus.ON_INPUT, DYSearchBar.ESearchStatus.ON_NORMAL -> {
                            showResultView(false)
                        }
                        DYSearchBar.ESearchStatus.ON_RESULT -> {
                            showResultView(true)
                        }
                        else -> {
                        }
                    }
                }
            })
        }

        // The callback shows view_convert while the category filter reports itself selected and
        // hides it otherwise.
        ReportCategoryFilterWrapper(this, rootView?.findViewById(R.id.tv_type_filter)) { selected ->
            findViewById<View>(R.id.view_convert)?.run {
                if (selected) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
        // These wrappers are built for their side effects; the activity keeps no reference to
        // them, and they reach the results only through the view model.
        ReportIndustryFilterWrapper(supportFragmentManager, rootView?.findViewById(R.id.tv_industry_filter), viewModel)
        ReportDateFilterWrapper(rootView?.findViewById(R.id.tv_time_filter), viewModel)
        ReportSortFilterWrapper(rootView?.findViewById(R.id.tv_sort_filter), viewModel)
        // rootView is asserted non-null here, so a missing root view throws at this point instead
        // of being skipped.
        ReportBrokerWrapper(rootView!!, supportFragmentManager, viewModel)
        // The list starts hidden, view type 0 gets a pool of up to 10 recycled holders, and items
        // are separated by 5dp dividers in color_H1.
        ReportSearchRvWrapper(this, rootView, viewModel).apply {
            recyclerView?.apply {
                visibility = View.GONE
                recycledViewPool.setMaxRecycledViews(0,10)
                addItemDecoration(HorizontalDividerItemDecoration.Builder(this.context)
                    .size(ScreenUtils.dp2px(5f))
                    .color(ContextCompat.getColor(Utils.getContext(), R.color.color_H1))
                    .build())
            }
        }.also {
            // The wrapper is stored so the search and status callbacks can show loading or reset
            // it later.
            resultRvWrapper = it
        }.onNormal()
    }

    private fun initData() {

        // Every filter change reported by the wrappers reloads the results through onRefresh.
        viewModel.mFilterChangeNotify.observe(this) {
            viewModel.onRefresh()
        }
        viewModel.requestReportTypeData()

        // Page 1 is requested here only when the screen opens straight into results.
        if (showResult) {
            viewModel.startRequest(1)
        }
    }

    /**
     * This follows the same visibility rules as init, and only the results branch resets the list
     * wrapper to its normal state.
     */
    private fun showResultView(showResult: Boolean) {
        if (showResult) {
            filterContainer?.visibility = View.VISIBLE
            resultContainer?.visibility = View.VISIBLE
            historyContainer?.visibility = View.GONE
            resultRvWrapper?.onNormal()
        } else {
            filterContainer?.visibility = View.GONE
            resultContainer?.visibility = View.GONE
            historyContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * The tag must match the one used when adding in doShowSearchHistory, or every call builds a
     * new fragment from the router path.
     */
    private fun getHistoryFragment(): Fragment {
        return supportFragmentManager.findFragmentByTag("STOCK_SEARCH_HISTORY_FRAGMENT_TAG") ?:
        ARouter.getInstance()
            .build("/searchv2/common/history/fragment")
            .navigation() as Fragment
    }

    private fun doShowSearchHistory() {
        try {
            // The return type is non-null, so the let block always runs, and routing or cast
            // failures fall to the catch, which only prints them.
            getHistoryFragment()?.let { fragment ->
                supportFragmentManager.beginTransaction().apply {
                    // Adding a fragment that is already added would fail, so an attached one is
                    // only shown.
                    if (!fragment.isAdded) {
                        add(R.id.fl_history_container, fragment, "STOCK_SEARCH_HISTORY_FRAGMENT_TAG")
                    } else {
                        show(fragment)
                    }
                    // A state-loss-tolerant commit lets this run even after the activity state has
                    // been saved.
                    commitAllowingStateLoss()
                }
                if (!showResult) {
                    historyContainer?.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The history page calls this with a tapped keyword; unlike onSearch, it neither shows loading
     * nor forwards the keyword back to the history page.
     */
    override fun onKeyWordClicked(keyWord: String) {
        if (keyWord.isNotBlank()) {
            showResultView(true)
            searchBar?.setSearchKeywords(keyWord)
            searchBar?.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_RESULT)
            viewModel.doSearch(keyWord)
        }
    }
}
