/*
 * Hosts the monitor screen. It reads an optional date through ARouter, builds the title and list
 * wrappers around a SelfStockMonitorViewModel, and loads data lazily. The needRefresh flag starts
 * true, is set again by login and self-stock-changed bus events, and is consumed in onResume. As a
 * result, the first resume and the first resume after any such event each call viewModel.onRefresh
 * exactly once. Observers keep the title in step with status and list changes, and copy the head
 * info's date and status into the no-data panel.
 */
package com.calnetor.irr.selfstock.monitor.main

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockChangedEvent
import com.calnetor.irr.selfstock.R

class SelfStockMonitorMainActivity : BaseTitleActivity() {

    @JvmField
    @Autowired(name = "date")
    var date: String? = null
    private var titleWrapper: SelfStockMonitorMainTitleWrapper? = null
    private var rvWrapper: RvWrapper? = null
    private val viewModel: SelfStockMonitorViewModel by viewModels()
    // reload the data on the next onResume
    private var needRefresh = true

    override fun getContentLayoutRes(): Int {
        return R.layout.selfstock_monitor_main_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // Registering here is balanced by the unregister in onDestroy, so the bus does not keep
        // calling a destroyed activity.
        BusManager.getBus().register(this)
        StatusBarUtils.translucentStatusBar(this, true)
        mTitleBar?.titleTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mTitleBar?.subtitleTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        mTitleBar?.subtitleTextView?.visibility = View.VISIBLE
        titleWrapper = SelfStockMonitorMainTitleWrapper(this)
        rvWrapper = RvWrapper(this, rootView, viewModel)
        viewModel.let {
            it.day = date
            // A given date turns off the last-trade-day mode; for a null or empty date the view
            // model keeps its own default.
            if (!date.isNullOrEmpty()) {
                it.isLastTradeDay = false
            }
        }
        viewModel.status.observe(this) {
            titleWrapper?.setTitleNoTransparent()
            // show the head info's date and status in the no-data view
            if (it == BasePageViewModel.EStatus.NO_DATA) {
                viewModel.headInfoData?.let {
                    (rvWrapper?.statusView as MonitorStatusView).apply {
                        // The cast assumes the wrapper's status view is a MonitorStatusView. The
                        // text joins the two parts with two spaces, so date "A" and status "B"
                        // give "A  B".
                        setNoDataTxt(it.date + "  " + it.status)
                    }
                }
            }
        }
        viewModel.listData.observe(this) {
            titleWrapper?.onRvScrollChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        checkRefreshView()
    }

    override fun onDestroy() {
        BusManager.getBus().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // Events may arrive while the screen is in the background, so the reload is deferred to
        // the next onResume instead of running now.
        needRefresh = true
    }

    @Subscribe
    fun onSelfStockChanged(event: SelfStockChangedEvent) {
        needRefresh = true
    }

    private fun checkRefreshView() {
        if (needRefresh) {
            viewModel.onRefresh()
            // Clearing the flag after the refresh means later resumes without a new event do not
            // reload.
            needRefresh = false
        }
    }
}
