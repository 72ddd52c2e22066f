/*
 * Embeds a HistoryTimeSharingView in the screen and keeps it in step with
 * HistoryTimeSharingViewModel. attach() registers two observers on the host FragmentActivity. One
 * watches the current history day and lazily creates, shows, hides and reloads the view; the other
 * watches the current position and greys out the prev or next button. When the view first becomes
 * visible, the app bar is scrolled through its behavior so the K-line float view comes into sight.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.behavior.FixAppBarLayoutBehavior
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.servicestock.type.TimeSharingTypeEnum
import com.google.android.material.appbar.AppBarLayout
import skin.support.widget.SkinCompatFrameLayout

/**
 * 处理HistoryTimeSharingView逻辑
 */
class HistoryTimeSharingWrapper(private val rootView: View,
                                private val typeEnum: TimeSharingTypeEnum,
                                private val historyTimeSharingViewModel: HistoryTimeSharingViewModel) {

    /**
     * Views are looked up lazily from rootView, so they only need to exist by first use.
     */
    private val historyTimeSharingContainer: SkinCompatFrameLayout by lazy {
        rootView.findViewById(R.id.fl_kline_history_time_sharing_container)
    }
    /**
     * Created on the first non-null history day and reused afterwards.
     */
    private var historyTimeSharingView: HistoryTimeSharingView? = null
    private val coordinatorLayout: CoordinatorLayout by lazy {
        rootView.findViewById(R.id.contentLayout)
    }
    private val appBarLayout: AppBarLayout by lazy {
        rootView.findViewById(R.id.appBarLayout)
    }

    /**
     * Supplies the ticker code; while it is null, a selected day creates the view but leaves it
     * hidden and requests nothing.
     */
    var stockBean: StockBean? = null

    /**
     * Casts rootView.context to FragmentActivity to use as lifecycle owner, so it throws if the
     * root view has another kind of context; returns this for chaining.
     */
    fun attach(): HistoryTimeSharingWrapper {
        historyTimeSharingViewModel.getCurHistoryDay().observe((rootView.context as FragmentActivity), getCurHistoryDayObserver())
        // "left" greys out prev, "right" greys out next, and any other value enables both; these
        // calls do nothing until the view has been created.
        historyTimeSharingViewModel.getCurPosition().observe((rootView.context as FragmentActivity), Observer {
            when(it) {
                "left" -> {
                    historyTimeSharingView?.setPrevEnabled(false)
                    historyTimeSharingView?.setNextEnabled(true)
                }
                "right" -> {
                    historyTimeSharingView?.setNextEnabled(false)
                    historyTimeSharingView?.setPrevEnabled(true)
                }
                else -> {
                    historyTimeSharingView?.setPrevEnabled(true)
                    historyTimeSharingView?.setNextEnabled(true)
                }
            }
        })
        return this
    }

    private fun getCurHistoryDayObserver(): Observer<KLineBean?> {
        return Observer {
            if (it != null) {
                // The view model is set before init() because currentLiveData() dereferences it;
                // the view is added as GONE so the visibility check below treats it as not yet
                // shown.
                if (historyTimeSharingView == null) {
                    historyTimeSharingView = HistoryTimeSharingView(rootView.context)
                    historyTimeSharingView?.chartViewModel = historyTimeSharingViewModel
                    historyTimeSharingView?.init()
                    historyTimeSharingView?.visibility = View.GONE
                    historyTimeSharingContainer.addView(historyTimeSharingView)
                }
                stockBean?.run {
                    // Scrolls only when the view turns visible, so stepping between days while it
                    // is open does not move the screen.
                    if(historyTimeSharingView?.visibility != View.VISIBLE){
                        goToKlineFloatView()
                    }
                    historyTimeSharingView?.visibility = View.VISIBLE
                    // Uses the stock's code and the day's date; the view strips hyphens from the
                    // date before the request.
                    historyTimeSharingView?.requestData(this.code, it.date, typeEnum)
                }
            } else {
                // A null day, as set by the close button, hides the view but keeps it in the
                // container for reuse.
                historyTimeSharingView?.visibility = View.GONE
            }
        }
    }

     // 界面滚动到K线浮窗
    private fun goToKlineFloatView(){
        // Does nothing unless the app bar's behavior is a FixAppBarLayoutBehavior.
        val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if(behavior is FixAppBarLayoutBehavior){
            val klineFloatView = rootView.findViewById<View>(R.id.klineFloatView)
            val gotoY = klineFloatView.top
            // Clears the block flag, then feeds a non-touch pre-scroll with dy equal to
            // klineFloatView.top; for example, a top of 600 asks for a 600 px scroll, and the
            // consumed array is discarded.
            behavior.shouldBlockNestedScroll = false
            behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, klineFloatView, 0, gotoY, IntArray(2), ViewCompat.TYPE_NON_TOUCH)
        }
    }
}
