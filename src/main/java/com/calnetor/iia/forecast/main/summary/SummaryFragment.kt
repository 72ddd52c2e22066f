package com.calnetor.iia.forecast.main.summary

import android.view.View
import android.view.ViewGroup
import com.calnetor.iia.forecast.R
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 复盘总结: the closing summary page of the forecast main screen, a column of summary cards
 * (forecast_fragment_summary) that load their own data as they come into sight. Pulling down
 * reloads every card, while the host screen allows it (its header fully expanded).
 */
@PageTracking(moduleId = 7, pageId = 4, pageName = "大盘预测-复盘总结页")
class SummaryFragment : BaseFragment() {

    /** The host screen of the page. */
    interface ISummaryFragmentActivity {
        /** Whether a pull may refresh the summary now. */
        fun canSummaryRefresh(): Boolean
    }

    private var refreshLayout: SmartRefreshLayout? = null
    private var cardContainer: ViewGroup? = null

    override fun getContentLayoutRes(): Int = R.layout.forecast_fragment_summary

    override fun onViewCreated(rootView: View) {
        refreshLayout = rootView.findViewById(R.id.refresh_layout)
        cardContainer = rootView.findViewById(R.id.ll_summary_cards)
        refreshLayout?.setOnRefreshListener {
            val host = activity
            if (host !is ISummaryFragmentActivity || host.canSummaryRefresh()) {
                refreshCards()
            }
            it.finishRefresh()
        }
    }

    private fun refreshCards() {
        val container = cardContainer ?: return
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as? BaseCardView)?.refresh()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SummaryFragment = SummaryFragment()
    }
}
