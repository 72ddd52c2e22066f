/*
 * Shows a stock's main fund net flow as a total value plus a single-row bar chart of per-date
 * items, or an empty-state label when there is nothing to show. The card gets
 * StockFundsFlowViewModel either through the viewModel setter or, when hosted in a
 * FragmentActivity, from that activity's ViewModelProvider in onViewCreated. Both paths observe
 * mainFundsFlowResource with the same rendering logic. Each non-empty result rebuilds the
 * RecyclerView with a grid whose column count equals the item count. InnerChartAdapter then draws
 * each item as either a top or a bottom bar whose height is scaled by its percent.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.shorttt.funds

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.StockFundsFlowViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.mainflow.MainFundsFlowInfo
import com.calnetor.iia.stockmarket.utils.MarketViewUtils
import com.calnetor.common_utils.sys.ScreenUtils

/**
 * 个股诊断：股票诊断卡片 连续流入数据
 */
class MainFundsFlowCard: BaseStatusCardView {
    /**
     * Setting this observes the model's main flow results on the hosting context, which must be a
     * LifecycleOwner; onViewCreated also assigns it through this setter.
     */
    var viewModel: StockFundsFlowViewModel? = null
        set(value) {
            field = value
            field?.mainFundsFlowResource?.observe(context as LifecycleOwner, Observer {
                if (it != null) {
                    // Data is present, so the content group is shown and the empty label hidden
                    // before the views are filled.
                    viewGroup?.visibility = View.VISIBLE
                    emptyView?.visibility = View.GONE

                    tvNetFlowValue?.run {
                        // netFlow pairs the display text with a color int.
                        text = it.netFlow.first
                        setTextColor(it.netFlow.second)
                    }

                    if (it.itemList.isNotEmpty()) {
                        val size = it.itemList.size

                        rvChart?.run {
                            // The span count equals the item count, so all bars sit in one row of
                            // equal-width columns; for example, 5 items give 5 columns. A new
                            // adapter is built on every update.
                            layoutManager = GridLayoutManager(context, size)
                            adapter = InnerChartAdapter(it.itemList)
                        }
                    } else {
                        // A result with no items is treated like a null result: the content is
                        // hidden and the empty label shown.
                        viewGroup?.visibility = View.GONE
                        emptyView?.visibility = View.VISIBLE
                    }
                } else {
                    viewGroup?.visibility = View.GONE
                    emptyView?.visibility = View.VISIBLE
                }
            })
        }

    private var viewGroup: Group? = null
    private var emptyView: AppCompatTextView? = null
    private var tvNetFlowValue: AppCompatTextView? = null
    private var rvChart: RecyclerView? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun destroy() {

    }

    override fun onViewCreated(view: View?) {
        viewGroup = view?.findViewById(R.id.viewGroup)
        emptyView = view?.findViewById(R.id.emptyView)
        tvNetFlowValue = view?.findViewById(R.id.tvNetFlowValue)

        rvChart = view?.findViewById(R.id.rvChart)

        // Only a FragmentActivity host gets the activity-scoped model here, so cards in the same
        // activity receive the same instance; other hosts depend on the setter.
        if (context is FragmentActivity) {
            // This assignment runs through the setter above, which registers its own observer
            // before the one added below.
            viewModel = ViewModelProvider((context as ViewModelStoreOwner)).get(StockFundsFlowViewModel::class.java)
            viewModel?.mainFundsFlowResource?.observe(context as LifecycleOwner, Observer {
                if (it != null) {
                    viewGroup?.visibility = View.VISIBLE
                    emptyView?.visibility = View.GONE

                    tvNetFlowValue?.run {
                        text = it.netFlow.first
                        setTextColor(it.netFlow.second)
                    }

                    if (it.itemList.isNotEmpty()) {
                        val size = it.itemList.size

                        rvChart?.run {
                            layoutManager = GridLayoutManager(context, size)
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
    }

    override fun getLayout(): Int {
        return R.layout.stock_diagnose_main_funds_flow_card
    }


    /**
     * Binds one bar cell per ItemFlowInfo using the given item layout.
     */
    class InnerChartAdapter(dataList: List<MainFundsFlowInfo.ItemFlowInfo>,
                            layoutResId: Int = R.layout.stock_diagnose_item_main_funds_flow_layout)
        : BaseQuickAdapter<MainFundsFlowInfo.ItemFlowInfo, BaseViewHolder>(layoutResId, dataList) {
        /**
         * The full bar height for percent 1.0, converted from 68dp once on first use.
         */
        private val totalBarHeight by lazy {
            ScreenUtils.dp2px(68)
        }

        override fun convert(helper: BaseViewHolder, item: MainFundsFlowInfo.ItemFlowInfo) {
            val targetView: View?

            if (item.isPositive) {
                helper.setGone(R.id.topBar, true)
                    .setGone(R.id.tvTopValue, true)
                    .setGone(R.id.bottomBar, false)
                    .setGone(R.id.tvBottomValue, false)
                    .setText(R.id.tvTopValue, item.value)
                    .setText(R.id.tvDate, item.date)
                targetView = helper.getView(R.id.topBar)

            } else {
                helper.setGone(R.id.topBar, false)
                    .setGone(R.id.tvTopValue, false)
                    .setGone(R.id.bottomBar, true)
                    .setGone(R.id.tvBottomValue, true)
                    .setText(R.id.tvBottomValue, item.value)
                    .setText(R.id.tvDate, item.date)
                targetView = helper.getView(R.id.bottomBar)
            }

            // Scales the full height by percent and truncates; if 68dp is 204px, a percent of 0.5
            // gives 102px.
            val targetHeight = (totalBarHeight * item.percent).toInt()

            if (item.percent > 0) {
                targetView?.visibility = View.VISIBLE
                // A positive percent that truncates to 0 still gets 1px (0.001 × 204 = 0.204 → 0 →
                // 1), so any nonzero flow keeps a visible bar.
                targetView?.layoutParams?.height = if (targetHeight == 0) 1 else targetHeight
            } else {
                // A zero or negative percent hides the bar and recolors tvTopValue with the theme
                // color MarketViewUtils returns for 0.0.
                targetView?.visibility = View.GONE
                helper.setTextColor(R.id.tvTopValue, MarketViewUtils.getMarketThemeLightColor(0.0))
            }
        }
    }
}
