/*
 * Renders a main funds flow card from a StockFundsFlowViewModel: assigning `viewModel` starts
 * observing `mainFundsFlowResource`, and each emission either shows the net flow value and a bar
 * chart or falls back to `emptyView`. The views are looked up in onViewCreated, so that must run
 * before the first emission arrives, or the null-safe calls silently do nothing. InnerChartAdapter
 * draws one item per grid column, as a bar whose height is that item's `percent` of the dp_80
 * dimension.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.mainflow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.StockFundsFlowViewModel
import com.calnetor.iia.stockmarket.utils.MarketViewUtils
import skin.support.widget.SkinCompatTextView

class MainFundsFlowCard : BaseStatusCardView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var viewGroup: Group? = null
    private var emptyView: SkinCompatTextView? = null
    private var tvNetFlowValue: SkinCompatTextView? = null
    private var rvChart: RecyclerView? = null
    override fun getLayout() = R.layout.stockmarket_main_funds_flow_card

    override fun onViewCreated(view: View?) {
        viewGroup = view?.findViewById(R.id.viewGroup)
        emptyView = view?.findViewById(R.id.emptyView)
        tvNetFlowValue = view?.findViewById(R.id.tvNetFlowValue)
        rvChart = view?.findViewById(R.id.rvChart)
    }

    var viewModel: StockFundsFlowViewModel? = null
        set(value) {
            field = value
            // The hosting Context must be a LifecycleOwner (such as an activity), or this cast
            // throws; the observer then lives as long as that owner.
            value?.mainFundsFlowResource?.observe(context as LifecycleOwner, Observer {
                // A null value and an empty `itemList` both end in the same state, with
                // `viewGroup` hidden and `emptyView` shown.
                if (it != null) {
                    viewGroup?.visibility = View.VISIBLE
                    emptyView?.visibility = View.GONE
                    tvNetFlowValue?.run {
                        text = it.netFlow.first
                        setTextColor(it.netFlow.second)
                    }
                    if (it.itemList.isNotEmpty()) {
                        // Every item gets an equal column in one row; for example, 5 items give
                        // spanCount 5. The layout manager and adapter are replaced on each
                        // emission.
                        val spanCount = it.itemList.size
                        rvChart?.run {
                            layoutManager = GridLayoutManager(context, spanCount)
                            adapter = InnerChartAdapter(it.itemList)
                        }
                    } else {
                        viewGroup?.visibility = View.GONE
                        emptyView?.visibility = View.VISIBLE
                    }
                } else {
                    viewGroup?.visibility = View.GONE
                    emptyView?.visibility = View.VISIBLE
                }
            })
        }

    private class InnerChartAdapter(dataList: List<MainFundsFlowInfo.ItemFlowInfo>,
                            layoutResId: Int = R.layout.stockmarket_item_main_funds_flow_layout) :
            BaseQuickAdapter<MainFundsFlowInfo.ItemFlowInfo, BaseViewHolder>(layoutResId, dataList) {
        /**
         * Lazy, so the dimension is read on the first convert, when `mContext` is available rather
         * than at construction.
         */
        private val totalBarHeight: Int by lazy {
            mContext.resources.getDimensionPixelOffset(R.dimen.dp_80)
        }

        override fun convert(helper: BaseViewHolder, item: MainFundsFlowInfo.ItemFlowInfo) {
            val height: Int
            val bar: View?
            if (item.isPositive()) {
                helper.setGone(R.id.topBar, true)
                    .setGone(R.id.tvTopValue, true)
                    .setGone(R.id.bottomBar, false)
                    .setGone(R.id.tvBottomValue, false)
                    .setText(R.id.tvTopValue, item.value)
                    .setText(R.id.tvDate, item.date)
                bar = helper.getView(R.id.topBar)
                // For example, a totalBarHeight of 240px and a percent of 0.5 give 120px. The
                // toInt call truncates, so a percent of 0.003 gives 0.
                height = (totalBarHeight * item.percent).toInt()
            } else {
                helper.setGone(R.id.topBar, false)
                    .setGone(R.id.tvTopValue, false)
                    .setGone(R.id.bottomBar, true)
                    .setGone(R.id.tvBottomValue, true)
                    .setText(R.id.tvBottomValue, item.value)
                    .setText(R.id.tvDate, item.date)
                bar = helper.getView(R.id.bottomBar)
                height = (totalBarHeight * item.percent).toInt()
            }

            // A percent of zero or below hides the chosen bar entirely, and sets `tvTopValue` to
            // the color MarketViewUtils returns for 0.0.
            if (item.percent > 0) {
                bar?.run {
                    visibility = View.VISIBLE
                    // a non-zero share that rounds down to 0px still gets a 1px bar
                    layoutParams?.height = if (height != 0) {
                        height
                    } else {
                        1
                    }
                }
            } else {
                bar?.visibility = View.GONE
                helper.setTextColor(R.id.tvTopValue, MarketViewUtils.getMarketThemeColor(0.0))
            }
        }
    }

    override fun destroy() {
    }
}
