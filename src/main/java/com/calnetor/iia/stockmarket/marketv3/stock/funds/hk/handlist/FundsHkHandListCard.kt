/*
 * Shows up to five holding rows for a ticker inside a status card and links to
 * FundsHkHandListActivity for the full list. Assigning viewModel registers an observer on
 * fundsHkHoldShareData. visible() then asks for the first page, but only while no data has
 * arrived. The observer fills up to five ViewStub cells or shows the no-data state, and the "more"
 * link stays hidden until a non-empty list arrives.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.handlist

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.statusview.SimpleStatusView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.FundsHkHoldShareBean
import com.calnetor.iia.stockmarket.common.bean.FundsHkHoldShareListBean
import com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.StockFundsHkViewModel
import com.calnetor.iia.stockmarket.utils.MarketViewUtils

class FundsHkHandListCard : BaseStatusCardView {

    /**
     * Last delivered result; once it is non-null, startRequest sends no further requests.
     */
    private var data: FundsHkHoldShareBean? = null

    private var statusView: SimpleStatusView? = null

    /**
     * Data only shows after this is set, because the setter registers the observer. The card's
     * context must be a LifecycleOwner, or the cast in initViewModel throws.
     */
    var viewModel: StockFundsHkViewModel? = null
        set(value) {
            field = value
            initViewModel(value)
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayout(): Int = R.layout.stockmarket_stock_funds_hk_hand_list_card

    override fun destroy() {

    }

    override fun onViewCreated(view: View?) {
        statusView = view?.findViewById(R.id.common_status_view)
        view?.findViewById<View>(R.id.tv_funds_list_more)?.apply {
            visibility = View.GONE
            setOnClickListener {
                // The ticker goes as the "ticker" extra, which the activity reads through ARouter
                // injection.
                if (viewModel == null) return@setOnClickListener
                val intent = Intent(context, FundsHkHandListActivity::class.java)
                intent.putExtra("ticker", viewModel!!.ticker)
                context.startActivity(intent)
            }
        }
    }

    private fun initViewModel(vm: StockFundsHkViewModel?) {

        vm?.fundsHkHoldShareData?.observe(context as LifecycleOwner, Observer {
            data = it
            val list = it?.list
            // A null or empty list shows the no-data state and keeps the "more" link hidden.
            if (list.isNullOrEmpty()) {
                statusView?.onNoDataFail()
                return@Observer
            }
            statusView?.hideLoading()
            (findViewById<View>(R.id.tv_funds_list_more))?.visibility = View.VISIBLE
            // Only indices 0 to 4 have stubs, so any further items are ignored; this matches the
            // page size of five requested in startRequest.
            for ((index, item) in list.withIndex()) {
                when (index) {
                    0 -> {
                        refreshCell(findViewById(R.id.vs_hand_cell_0), item)
                    }
                    1 -> {
                        refreshCell(findViewById(R.id.vs_hand_cell_1), item)
                    }
                    2 -> {
                        refreshCell(findViewById(R.id.vs_hand_cell_2), item)
                    }
                    3 -> {
                        refreshCell(findViewById(R.id.vs_hand_cell_3), item)
                    }
                    4 -> {
                        refreshCell(findViewById(R.id.vs_hand_cell_4), item)
                    }
                }
            }

        })
    }

    override fun visible() {
        super.visible()
        startRequest()
    }

    private fun startRequest() {
        if (data != null) return
        if (viewModel != null) {
            statusView?.showLoading()
            // Requests page 0 with five rows, sorted by marketValue descending, the same order the
            // activity falls back to.
            viewModel?.getFundsHkHoldShare(0, 5, "marketValue", "down")
        }
    }

    private fun refreshCell(viewStab: ViewStub, bean: FundsHkHoldShareListBean?) {
        try {
            if (bean == null) return
            // A stub already marked visible is skipped. Any exception while inflating or filling
            // the cell is caught and printed.
            if (viewStab.visibility == View.VISIBLE) return
            val view = viewStab.inflate()

            view.findViewById<TextView>(R.id.tv_hand_name)?.text = bean.shcName
            view.findViewById<TextView>(R.id.tv_hand_value)?.text = bean.marketValueStr
            view.findViewById<TextView>(R.id.tv_hand_change)?.apply {
                text = bean.increaseVolStr
                // Unlike the activity rows, this uses the non-light theme colour, and no
                // hold-volume count is set.
                setTextColor(MarketViewUtils.getMarketThemeColor(bean.increaseVol))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
