/*
 * Hosts a transaction-trend panel made of an inflated layout with header, HK, announcement and
 * detail child views, fed from a view model's LiveData. Assigning viewModel subscribes to trend
 * and announcement data. It then runs a two-step job that inflates the layout once, attaches it,
 * passes the view model to the announcement and detail children, and replays the current trend
 * value. Until that job finishes, the child references are null, so setData, cleanView and stop
 * leave the children untouched. openTrendExpandDetail records its request in a flag, and the
 * attach step applies it once the detail view exists.
 */
package com.calnetor.iia.stockmarket.marketv3.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.common.network.bean.TransactionTrendNetBean
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendAnnouncementView
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendDetailView
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendHKView
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendHeaderView

class TransactionTrendView : FrameLayout {

    private var trendViewRoot: View? = null

    /**
     * Set by openTrendExpandDetail and never reset here; the attach step reads it to expand a
     * detail view that did not exist yet.
     */
    private var trendDetailViewEnable = false
    private var ttHeaderView: TransactionTrendHeaderView? = null
    private var ttAnnouncementView: TransactionTrendAnnouncementView? = null
    private var ttHKView: TransactionTrendHKView? = null
    private var trendDetailView: TransactionTrendDetailView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    var viewModel: TransactionTrendViewModel? = null
        set(value) {
            field = value
            onViewModelSet(field)
        }

    private fun onViewModelSet(viewModel: TransactionTrendViewModel?) {
        // Both observers use the hosting activity as lifecycle owner, so the view's context must
        // be a FragmentActivity or the cast throws.
        viewModel?.transactionTrendLiveData?.observe(context as FragmentActivity, Observer {
            it?.run { setData(it) }
        })

        viewModel?.run {
            announcementLiveData?.observe(context as FragmentActivity, Observer {
                it?.run { ttAnnouncementView?.setDatas(it) }
            })
        }
        viewModel?.run {
            // The layout is inflated in the first block and attached in the second. Child
            // references stay null until then, so the current data is delivered again once attached.
            onIoThread({
                // Reuses an existing root, so setting the view model again does not inflate a
                // second layout.
                trendViewRoot = trendViewRoot ?: View.inflate(this@TransactionTrendView.context, R.layout.stockmarket_view_transaction_trend, null)
                ttHeaderView = trendViewRoot?.findViewById(R.id.tt_header)
                ttHKView = trendViewRoot?.findViewById(R.id.tt_hk)
                ttAnnouncementView = trendViewRoot?.findViewById(R.id.tt_announcement)
                trendDetailView = trendViewRoot?.findViewById(R.id.tt_content)
            }, {
                if (trendViewRoot != null) {
                    // The parent check keeps addView from being called on a root that is already
                    // attached, which would throw.
                    if (trendViewRoot!!.parent == null) addView(trendViewRoot)
                    ttAnnouncementView?.viewModel = viewModel
                    trendDetailView?.viewModel = viewModel
                    if (trendDetailViewEnable) {
                        openTrendExpandDetail()
                    }
                }
                // Replays the latest value, because an emission observed before the children were
                // found reached only null references.
                transactionTrendLiveData?.value?.let { this@TransactionTrendView.setData(it) }
            })
        }

    }

    fun setData(data: DataBean) {
        // A null header leaves the header view unchanged, while HK data is passed on even when
        // null.
        data.headerData?.run { ttHeaderView?.setData(this) }
        //HK数据可能为空
        ttHKView?.setData(data.hkData)
    }

    fun openTrendExpandDetail() {
        trendDetailViewEnable = true
        trendDetailView?.enableExpandDetail()
    }

    /**
     * Passes null to the setData of each data-driven child; the announcement view is cleared
     * through its own cleanView.
     */
    fun cleanView() {
        ttHKView?.setData(null)
        ttHeaderView?.setData(null)
        trendDetailView?.setData(null)
        ttAnnouncementView?.cleanView()
    }

    fun stop() {
        ttAnnouncementView?.stop()
    }


    /**
     * setData reads only headerData and hkData; the detail, announcement and original fields are
     * not read in this file.
     */
    data class DataBean(
            var headerData: TransactionTrendHeaderView.DataBean? = null,
            var detailData: TransactionTrendDetailView.DataBean? = null,
            var hkData: TransactionTrendHKView.DataBean? = null,
            var announcementData: TransactionTrendAnnouncementView.DataBean? = null,

            var originalData: TransactionTrendNetBean? = null
    )
}
