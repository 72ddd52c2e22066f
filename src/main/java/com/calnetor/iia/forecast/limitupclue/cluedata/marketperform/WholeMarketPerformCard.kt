/*
 * A card view that shows the whole-market limit-up summary: a dated title with a comment, a
 * closing up/down summary and a list of limit stocks. Each `visible()` call binds three `LiveData`
 * streams from `mViewModel` to the two child views and the title/summary text views, using
 * `mLifecycleOwner`. It then asks the view model for fresh data. Callers must set
 * `mLifecycleOwner` and `mViewModel` before the card becomes visible.
 */
package com.calnetor.iia.forecast.limitupclue.cluedata.marketperform

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.common.bean.response.LimitStocksBean
import com.calnetor.iia.forecast.limitupclue.cluedata.ClueDataViewModel
import com.calnetor.iia.forecast.limitupclue.common.model.CommentBean
import com.calnetor.iia.forecast.main.summary.summarydetail.summary01.ClosedView
import com.calnetor.iia.forecast.main.summary.summarydetail.summary01.LimitStocksView
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.irr.rrp_api.forecast.bean.UpDownLimitBean
import java.util.Locale

class WholeMarketPerformCard @JvmOverloads constructor(
        context: Context, attribute: AttributeSet?
) : BaseStatusCardView(context, attribute) {

    /**
     * Both are set from outside. If the owner is null, no observers are added, but requests still
     * go out when the view model is set. If the view model is null, nothing is requested.
     */
    var mLifecycleOwner: LifecycleOwner? = null
    var mViewModel: ClueDataViewModel? = null
    private var closedSummaryView: ClosedView? = null
    private var limitStocksView: LimitStocksView? = null
    /**
     * This is the owner/view-model pair that observers were last registered with. It lets
     * `visible()` re-register only when either reference changes.
     */
    private var mObservedOwner: LifecycleOwner? = null
    private var mObservedViewModel: ClueDataViewModel? = null

    override fun getLayout(): Int = R.layout.forecast_whole_market_perform_card

    override fun onViewCreated(view: View) {
        // The child views come from the layout returned by `getLayout()`. The safe calls below
        // simply skip updates if an id is missing.
        closedSummaryView = findViewById(R.id.closedSummaryView)
        limitStocksView = findViewById(R.id.limitStocksView)
        limitStocksView?.setShowPursueEntrance(false)
    }

    override fun visible() {
        super.visible()
        // The check uses identity (`!==`), so a different but equal owner or view model still
        // counts as a change.
        mLifecycleOwner?.takeIf { it !== mObservedOwner || mViewModel !== mObservedViewModel }?.let {
            // Observers are added once per owner and view model; later visible() calls reuse them.
            mObservedOwner = it
            mObservedViewModel = mViewModel
            mViewModel?.mPerformCommentData?.observe(it, Observer<CommentBean> { summaryComment ->
                summaryComment?.let {
                    // The title date uses the `M月d日` pattern in `Locale.CHINA`, so 5 March renders
                    // as `3月5日`. The fixed suffix is then appended.
                    findViewById<TextView>(R.id.tv_title)?.text =
                        IiaTimeManager.format(Locale.CHINA, "M月d日", summaryComment.date) + " - 全市场涨停表现"
                    findViewById<TextView>(R.id.tv_summary)?.text = summaryComment.comment
                }
            })
            mViewModel?.mLimitUpDownData?.observe(it, Observer<UpDownLimitBean> { closeSummaryData ->
                closedSummaryView?.setCloseSummary(closeSummaryData)
            })
            mViewModel?.mLimitStocksData?.observe(it, Observer<LimitStocksBean> { stockList ->
                limitStocksView?.setLimitStocks(stockList)
            })
        }
        // The three requests run on every `visible()` call, even when the observers already exist,
        // so each showing refreshes the data. The comment is requested with type 1.
        mViewModel?.requestSummaryComment(1)
        mViewModel?.requestCloseSummaryData()
        mViewModel?.requestLimitPercentData()
    }

    /**
     * Nothing is released here. Removing the `LiveData` observers depends on the lifecycle of the
     * owner they were registered with.
     */
    override fun destroy() {

    }
}
