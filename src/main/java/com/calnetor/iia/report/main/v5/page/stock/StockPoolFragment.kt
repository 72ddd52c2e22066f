/*
 * Shows the stock pool list and shows or hides it based on the product authorization held by the
 * activity-scoped ReportViewModel. onViewCreated first binds views and click handlers, then
 * creates the fragment-scoped StockPoolViewModel and the StockPoolRvWrapper that renders its
 * pages. Each authorization emission shows either the list group or the no-auth layout, and page 1
 * is requested only when access is granted. The two column headers change the view model's sort
 * state, trigger a refresh and redraw their arrow icons from the new state.
 */
package com.calnetor.iia.report.main.v5.page.stock

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.ReportUtils
import com.calnetor.iia.report.main.v5.page.main.ReportViewModel

class StockPoolFragment : BaseFragment(), ChildScrollController {

    /**
     * Assigned in initLiveData, after the click listeners are set; the listeners read it only when
     * clicked, and while it is null a click changes no sort.
     */
    private var viewModel: StockPoolViewModel? = null
    private var rvWrapper: StockPoolRvWrapper? = null

    private var tvStockChgLabel: AppCompatTextView? = null
    private var tvStockDateLabel: AppCompatTextView? = null

    private var groupContainer: Group? = null
    private var noAuthLayout: View? = null

    /**
     * Scoped to the host activity, so this is the same instance any fragment of that activity
     * obtains.
     */
    private var reportViewModel: ReportViewModel? = null

    override fun getContentLayoutRes() = R.layout.report_fragment_stock_pool

    override fun onViewCreated(rootView: View) {
        initView()
        initLiveData()
    }

    private fun initView() {
        mRootView?.let { v ->
            tvStockChgLabel = v.findViewById(R.id.tv_stock_chg_label)
            tvStockDateLabel = v.findViewById(R.id.tv_stock_date_label)

            groupContainer = v.findViewById(R.id.group_container)
            noAuthLayout = v.findViewById(R.id.no_auth_layout)
            v.findViewById<View>(R.id.iv_no_auth)?.setOnClickListener {
                ReportUtils.subscribeAiPaper()
            }

            tvStockDateLabel?.apply {
                // The other header's icon is reset first so only one column shows an arrow; this
                // header's icon is read only after the sort change, so it reflects the new state.
                setOnClickListener {
                    tvStockChgLabel?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.report_ic_sort_default, 0)
                    viewModel?.sortToInDate()
                    rvWrapper?.refresh()
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, viewModel?.obtainSortIconRes() ?: R.drawable.report_ic_sort_default, 0)
                }
            }
            tvStockChgLabel?.apply {
                setOnClickListener {
                    tvStockDateLabel?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.report_ic_sort_default, 0)
                    viewModel?.sortToHighestRet()
                    rvWrapper?.refresh()
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, viewModel?.obtainSortIconRes() ?: R.drawable.report_ic_sort_default, 0)
                }
            }
        }
    }

    private fun initLiveData() {
        viewModel = ViewModelProvider(this).get(StockPoolViewModel::class.java)
        mRootView?.let { v ->
            viewModel?.let {
                rvWrapper = StockPoolRvWrapper(v.context, v, it, true)
                rvWrapper?.recyclerView?.tag = "report_stock_pool_list"
            }
        }

        (context as? FragmentActivity)?.run {
            reportViewModel = ViewModelProvider(this).get(ReportViewModel::class.java)
            // Observed with the view lifecycle owner, so the observer is removed when the view is
            // destroyed; a null value or a hasAuth that is not true shows the no-auth layout.
            reportViewModel?.productAuthResource?.observe(this@StockPoolFragment.viewLifecycleOwner, Observer {
                if (it?.hasAuth == true) {
                    showContainer()
                    viewModel?.startRequest(1)
                } else {
                    showNoAuth()
                }
            })
        }
    }

    private fun showContainer() {
        groupContainer?.visibility = View.VISIBLE
        noAuthLayout?.visibility = View.GONE
    }

    private fun showNoAuth() {
        groupContainer?.visibility = View.GONE
        noAuthLayout?.visibility = View.VISIBLE
    }

    /**
     * Lets the parent scroll controller switch the list's pull-to-refresh on or off.
     */
    override fun enableChildScroll(enable: Boolean) {
        rvWrapper?.setCanRefresh(enable)
    }

    companion object {
        fun newInstance() = StockPoolFragment().apply {
            arguments = Bundle()
        }
    }

}
