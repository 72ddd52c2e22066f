/*
 * Hosts the weekly review list screen. It binds the root view, builds the view model, hands it and
 * the pull-to-refresh layout to a WeeklyReviewRvWrapper, and then requests page 1. onStart and
 * onStop switch the wrapper's visibility flag, which decides whether delivered lists reach the
 * adapter.
 */
package com.calnetor.iia.report.main.v5.page.review

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.report.R
import com.calnetor.iia.report.databinding.ActivityWeeklyReviewListBinding

class WeeklyReviewListActivity : BaseActivity() {

    private lateinit var binding: ActivityWeeklyReviewListBinding

    private lateinit var viewModel: WeeklyReviewListViewModel

    private var rvWrapper: WeeklyReviewRvWrapper? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_weekly_review_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWeeklyReviewListBinding.bind(rootView)

        initView()

        initLiveData()
    }

    private fun initView() {
        binding.commonTitleBar.setLeftButtonClickListener {
            finish()
        }
    }

    private fun initLiveData() {
        viewModel = ViewModelProvider(this).get(WeeklyReviewListViewModel::class.java)
        // The binding field is nullable, so when the layout lacks this view no wrapper is created
        // and fetched rows are never shown.
        binding.commonPullToRefresh?.let { refreshLayout ->
            rvWrapper = WeeklyReviewRvWrapper(this, refreshLayout, viewModel, true)
            rvWrapper?.recyclerView?.tag = "report_weekly_review_list"
        }
        // Page 1 also clears the view model's record of years that already have titles, so the
        // list starts fresh.
        viewModel.startRequest(1)
    }

    override fun onStart() {
        super.onStart()
        // The wrapper's setList drops any list delivered while it is flagged invisible, whether
        // before this call or after onStop.
        rvWrapper?.onVisible()
    }

    override fun onStop() {
        super.onStop()
        rvWrapper?.onInvisible()
    }
}
