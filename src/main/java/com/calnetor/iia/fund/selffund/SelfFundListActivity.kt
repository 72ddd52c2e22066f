/*
 * Shows the user's own fund list. onCreate gets the view model, wires the views and sort headers
 * in initView, then observes three LiveData streams. cacheListData fills the list and switches the
 * header between the empty and normal states, and rawListData opens a recommendation dialog when
 * it is empty. tradeDayData sets the clean-value header text. Each sort header passes a column
 * index from 0 to 8 to doSort, then refreshSortArrowView redraws every arrow using the same
 * indices.
 */
package com.calnetor.iia.fund.selffund

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.fund.DyFundTrackHelper
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.fundsearch.FundSearchActivity
import com.calnetor.iia.fund.selffund.recommend.SmartGoldenFundDialog
import com.calnetor.iia.module_common.base.BaseTitleActivity

class SelfFundListActivity : BaseTitleActivity() {

    private var viewModel: SelfFundListViewModel? = null
    private var rvWrapper: SelfFundListRvWrapper? = null
    /**
     * Created lazily on the first show and kept for this activity, so later shows reuse the same
     * dialog and its callback.
     */
    private var recommendFundDialog: SmartGoldenFundDialog? = null

    override fun getContentLayoutRes() = R.layout.dy_fund_self_list_activity

    private fun showRecommendFundDialog() {
        if (null == recommendFundDialog) {
            LogUtils.i("fundsDialog createRecommendFundDialog")
            recommendFundDialog = SmartGoldenFundDialog.getInstance().apply {
                // The callback gets a count of added funds: a positive count such as 2 reloads the
                // list first, while 0 only closes the dialog.
                addedFundsCallback = {
                    if (it > 0) {
                        viewModel?.refresh()
                    }
                    closeRecommendFundDialog()
                }
            }
        }

        // Skips showing when the dialog is already added or visible, which stops a second empty
        // rawListData emission from stacking another copy.
        if (recommendFundDialog?.isAdded != true && recommendFundDialog?.isVisible() != true) {
            LogUtils.i("fundsDialog showRecommendFundDialog")
            try {
                // Pending fragment transactions are flushed before show commits a new one. Any
                // exception from either call is printed and swallowed, so the dialog simply stays
                // hidden.
                supportFragmentManager.executePendingTransactions()
                recommendFundDialog?.show(supportFragmentManager, SmartGoldenFundDialog::class.simpleName)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    private fun closeRecommendFundDialog() {
        if (recommendFundDialog?.isAdded == true) {
            LogUtils.i("fundsDialog closeRecommendFundDialog")
            // commitAllowingStateLoss lets the removal go through even after the activity state
            // has been saved, for example when the callback fires while the screen is going to the
            // background.
            supportFragmentManager.beginTransaction().remove(recommendFundDialog!!).commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, DyFund.INSTANCE.getFundBaseColor())
        // This must be assigned before initView, because initView builds rvWrapper only when
        // viewModel is non-null.
        viewModel = ViewModelProvider(this).get(SelfFundListViewModel::class.java)

        initView()

        // Only the raw list decides whether the dialog opens: null is ignored, a non-empty list
        // does nothing, and an empty list opens it.
        viewModel?.rawListData?.observe(this) {
            LogUtils.i("fundsDialog size=${it?.size}")
            it?.let {
                if (it.isEmpty()) {
                    showRecommendFundDialog()
                }
            }
        }

        viewModel?.cacheListData?.observe(this) { records ->
            rvWrapper?.setList(records)
            LogUtils.i("funds size=${records?.size}")
            // Null and empty lists are handled the same way: the totals header is hidden, the
            // no-data button is shown, and the wrapper switches to its no-data state.
            if (records.isNullOrEmpty()) {
                findViewById<View>(R.id.ll_title_total_container)?.visibility = View.GONE
                findViewById<View>(R.id.tv_no_data_btn)?.visibility = View.VISIBLE
                rvWrapper?.onNoDataFail()
            } else {
                findViewById<View>(R.id.ll_title_total_container)?.visibility = View.VISIBLE
                findViewById<View>(R.id.tv_no_data_btn)?.visibility = View.GONE
                rvWrapper?.onNormal()
            }
        }

        viewModel?.tradeDayData?.observe(this) { tradeDay ->
            val textView = findViewById<TextView>(R.id.tv_title_clean_value)
            textView?.let {
                textView.text = tradeDay
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Exposure tracking runs on every resume, including when the user returns from search or
        // the dialog.
        DyFundTrackHelper.fundSelfListExposure()

    }


    private fun initView() {
        viewModel?.also {
            val rootView = rootView
            // If viewModel were null here, rvWrapper would stay null and every later rvWrapper
            // call would be skipped.
            rvWrapper = SelfFundListRvWrapper(baseContext, rootView, it)
        }

        mTitleBar.setRightButtonClickListener {
            // Robot fund builds route to search by path. Other builds start FundSearchActivity
            // from baseContext, which is not an Activity context, and that requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (DyFund.INSTANCE.isRobotFund) {
                ARouter.getInstance().build("/rf_search/app_search_app_activity").navigation()
            } else {
                startActivity(Intent(baseContext, FundSearchActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        }

        val titleFundName = findViewById<View>(R.id.tv_title_fund_name_first)

        if (DyFund.INSTANCE.isRobotFund) {
            mTitleBar.getBarContainer().setBackgroundColor(DyFund.INSTANCE.getFundBaseColor())
        }

        titleFundName?.also {
            // The width is the screen width minus 210dp. For example, a 1080px screen at density 3
            // gives 1080 - 630 = 450px. Assigning layoutParams back triggers a new layout pass so
            // the width takes effect.
            it.layoutParams.width = ScreenUtils.getScreenWidth(Utils.getContext()).toInt() - ScreenUtils.dp2px(210.0f)
            it.layoutParams = it.layoutParams
        }

        findViewById<View>(R.id.ll_title_clean_value_container)?.apply {
            setOnClickListener {
                // Column indices are 0 for clean value, 1 for added value, 2 to 7 for week through
                // one year, and 8 for since build. They must match the indices in
                // refreshSortArrowView.
                viewModel?.doSort(0)
                refreshSortArrowView()
            }
        }

        findViewById<View>(R.id.ll_title_add_value_container)?.apply {
            setOnClickListener {
                viewModel?.doSort(1)
                refreshSortArrowView()
            }
        }

        findViewById<View>(R.id.tv_title_last_week)?.apply {
            setOnClickListener {
                viewModel?.doSort(2)
                refreshSortArrowView()
            }
        }

        findViewById<View>(R.id.tv_title_last_month)?.apply {
            setOnClickListener {
                viewModel?.doSort(3)
                refreshSortArrowView()
            }
        }

        findViewById<View>(R.id.tv_title_last_3_month)?.apply {
            setOnClickListener {
                viewModel?.doSort(4)
                refreshSortArrowView()
            }
        }
        findViewById<View>(R.id.tv_title_last_6_month)?.apply {
            setOnClickListener {
                viewModel?.doSort(5)
                refreshSortArrowView()
            }
        }
        findViewById<View>(R.id.tv_title_last_cur_year)?.apply {
            setOnClickListener {
                viewModel?.doSort(6)
                refreshSortArrowView()
            }
        }

        findViewById<View>(R.id.tv_title_last_one_year)?.apply {
            setOnClickListener {
                viewModel?.doSort(7)
                refreshSortArrowView()
            }
        }
        findViewById<View>(R.id.tv_title_last_build)?.apply {
            setOnClickListener {
                viewModel?.doSort(8)
                refreshSortArrowView()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so the view model is started again after each return to the
        // foreground.
        viewModel?.start()
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs just before onStart, so on returning, refresh is followed by start.
        viewModel?.refresh()
    }


    /**
     * Every header is redrawn, not just the clicked one, so the previous column's arrow changes
     * too. setCompoundDrawables draws each drawable at its existing bounds, so drawables from
     * getSortDrawable need their bounds set before they become visible.
     */
    private fun refreshSortArrowView() {

        findViewById<ImageView>(R.id.iv_title_clean_sort)?.apply {
            setImageDrawable(viewModel?.getSortDrawable(0))
        }

        findViewById<ImageView>(R.id.iv_title_add_sort)?.apply {
            setImageDrawable(viewModel?.getSortDrawable(1))
        }

        findViewById<TextView>(R.id.tv_title_last_week)?.apply {
            setCompoundDrawables(null, null,
                viewModel?.getSortDrawable(2),
                null)
        }

        findViewById<TextView>(R.id.tv_title_last_month)?.apply {
            setCompoundDrawables(null, null,
                viewModel?.getSortDrawable(3),
                null)
        }

        findViewById<TextView>(R.id.tv_title_last_3_month)?.apply {
            setCompoundDrawables(null, null,
                viewModel?.getSortDrawable(4),
                null)
        }
        findViewById<TextView>(R.id.tv_title_last_6_month)?.apply {
            setCompoundDrawables(null, null,
                viewModel?.getSortDrawable(5),
                null)
        }
        findViewById<TextView>(R.id.tv_title_last_cur_year)?.apply {
            setCompoundDrawables(null, null,
                viewModel?.getSortDrawable(6),
                null)
        }
        findViewById<TextView>(R.id.tv_title_last_one_year)?.apply {
            setCompoundDrawables(null, null,
                viewModel?.getSortDrawable(7),
                null)
        }
        findViewById<TextView>(R.id.tv_title_last_build)?.apply {
            setCompoundDrawables(null, null,
                viewModel?.getSortDrawable(8),
                null)

        }
    }
}
