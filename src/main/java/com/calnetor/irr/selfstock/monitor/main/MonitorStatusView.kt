/*
 * Replaces the shared status view's default empty state with a monitor-specific panel, while
 * keeping the base class's loading and error handling. onViewCreated finds the panel and its
 * description text in the inflated layout and sets up two click targets: one opens stock search,
 * the other navigates through ARouter. Loading and network failure hide the panel again, so it
 * stays visible only after onNoDataFail. setNoDataTxt does nothing until onViewCreated has found
 * the description view.
 */
package com.calnetor.irr.selfstock.monitor.main

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.search.StockSearchActivity

class MonitorStatusView(context: Context, attrs: AttributeSet?) : StatusView(context, attrs) {

    private var monitorNoDataView: View? = null
    private var noDataDesc: TextView? = null

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        monitorNoDataView = view?.findViewById(R.id.ll_monitor_no_data)
        noDataDesc = view?.findViewById(R.id.tv_no_data_info)
        view?.findViewById<View?>(R.id.ll_monitor_no_data_add_stock)?.apply {
            setOnClickListener {
                context?.run {
                    // An explicit Intent is started from the view's own context; the null check
                    // skips the launch when there is no context.
                    startActivity(Intent(context, StockSearchActivity::class.java))
                }
            }
        }

        view?.findViewById<View>(R.id.iv_no_data_cow)?.apply {
            setOnClickListener {
                // Navigates by a fixed ARouter path without passing any extras.
                ARouter.getInstance().build("/cattle/battle/home").navigation()
            }
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.selfstock_monitor_main_status_view
    }

    override fun showLoading(vararg args: String?) {
        super.showLoading(*args)
        // The base class does not manage the custom panel, so each state change has to hide it
        // here. Otherwise a panel shown for an earlier no-data result would stay on screen over
        // the loading state.
        monitorNoDataView?.visibility = View.GONE
    }

    override fun onNetFail(error: Throwable?) {
        super.onNetFail(error)
        monitorNoDataView?.visibility = View.GONE
    }

    override fun onNoDataFail() {
        super.onNoDataFail()
        // hide the default no-data widgets and show the monitor-specific one
        mRootView.visibility = View.VISIBLE
        // The base widgets are hidden after the super call so that only the custom panel shows for
        // the empty state.
        mIvIcon.visibility = View.GONE
        mTvBtnRefresh.visibility = View.GONE
        mTvContent.visibility = View.GONE
        mPbProgressBar.visibility = View.GONE
        monitorNoDataView?.visibility = View.VISIBLE
    }

    fun setNoDataTxt(txt: String?) {
        noDataDesc?.text = txt
    }
}
