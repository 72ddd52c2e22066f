/*
 * Searches AI papers by keyword. A query comes from the search bar or from a clicked history
 * keyword, and the view model runs it. Each result list it publishes hides the history container
 * and shows the results list instead. Clearing the input brings the history back. Tapping a result
 * opens that paper by id through the routed report service.
 */
package com.calnetor.iia.report.ai.search

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.widget.DYSearchBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.bean.AiPaperSearchBean
import com.calnetor.iia.report.databinding.ReportActivityAiPaperSearchBinding
import com.calnetor.irr.rrp_api.report.IReportService
import com.calnetor.irr.rrp_api.search.ISearchHistoryParentPage

class AiPaperSearchActivity : BaseActivity(), ISearchHistoryParentPage {
    private lateinit var binding: ReportActivityAiPaperSearchBinding
    private lateinit var rvAdapter: AiPaperSearchRvAdapter
    /**
     * Kept as a field so onKeyWordClicked can reuse the same search path. It is assigned in init,
     * so it must not be used before onCreate.
     */
    private lateinit var searchBarListener: DYSearchBar.ISearchBarListener

    private val viewModel by viewModels<AiPaperSearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportActivityAiPaperSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        rvAdapter = AiPaperSearchRvAdapter().also {
            // The item's id is passed as a nullable string. No call is made if the service lookup
            // returns null.
            it.setOnItemClickListener { _, _, position ->
                it.getItem(position)?.let { item ->
                    ARouter.getInstance().navigation(IReportService::class.java)?.onJumpDgAiPaper(item.id?.toString())
                }
            }
        }
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = rvAdapter
        binding.searchBar.let { searchBar ->
            searchBar.setHintText("搜索脱水研报")
            searchBarListener = object : DYSearchBar.ISearchBarListener {
                override fun onSearch(input: CharSequence) {
                    // Input made only of whitespace never triggers a request.
                    if (!input.isBlank()) {
                        viewModel.searchAiPaperList(input.toString())
                    }
                }

                override fun onInputChanged(input: CharSequence) {

                    // Only blank input switches back to history; typing new text keeps the
                    // previous results visible until a search returns.
                    if (input.isBlank()) {
                        binding.flContainer.visibility = View.VISIBLE
                        binding.rvContent.visibility = View.GONE
                    }
                }

                override fun onSearchStatusChanged(status: DYSearchBar.ESearchStatus) {

                }
            }
            searchBar.setISearchBarListener(searchBarListener)
        }
        // The route lookup may return null, and then nothing is placed in the history container.
        val historyFragment = ARouter
            .getInstance()
            .build("/searchv2/common/history/fragment")
            .navigation() as Fragment?
        historyFragment?.let {
            // Allowing state loss means the commit does not throw if the activity state has
            // already been saved.
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, it).commitAllowingStateLoss()
        }

        // Every emitted value, including a null or empty list, goes through setData.
        viewModel.paperListResource.observe(this) { setData(it) }
    }

    private fun setData(list: List<AiPaperSearchBean>?) {
        // Any result, even an empty one, hides history and shows the list.
        binding.flContainer.visibility = View.GONE
        binding.rvContent.visibility = View.VISIBLE

        if (list.isNullOrEmpty()) {
            // Clearing the data first means the empty-status layout replaces the rows from an
            // earlier search.
            rvAdapter.setNewData(null)
            rvAdapter.setEmptyView(R.layout.report_empty_status_layout, binding.rvContent)
        } else {
            rvAdapter.setNewData(list)
        }
    }

    override fun onKeyWordClicked(keyWord: String) {
        if (!TextUtils.isEmpty(keyWord)) {
            binding.searchBar.apply {
                setSearchKeywords(keyWord)
                // Moving the bar to its result state and dropping focus makes a clicked keyword
                // look like a submitted search.
                setSearchBarStatus(DYSearchBar.ESearchStatus.ON_RESULT)
                editText.clearFocus()
            }
            // Going through the listener applies the same blank check and sends the query to the
            // view model.
            searchBarListener.onSearch(keyWord)
        }
    }
}
