/*
 * Shows a margin-trading summary and chart for one stock. Once the view is handed over, initView
 * caches the child views and wraps the chart in a line-chart controller. Assigning viewModel
 * subscribes to two LiveData streams. The summary stream decides whether the content block is
 * shown, and when there is data it calls requestMarginTradeData. That call's results come back
 * through the chart stream into the controller. visible() starts the first fetch only while no
 * summary is held, and hideTopHeader sets a flag that keeps the sub info hidden on later
 * summaries.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.commonline.CommonLineChartController
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.stock.funds.StockFundsViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.funds.margintrade.TargetStatusEnum
import com.github.mikephil.charting.charts.CombinedChart
import skin.support.widget.SkinCompatCheckedTextView
import skin.support.widget.SkinCompatTextView

class MarginTradingCard(context: Context, attrs: AttributeSet) : BaseStatusCardView(context, attrs) {

    private var chartController: CommonLineChartController? = null

    private var contentLayout: View? = null
    private var tvSubInfo: SkinCompatTextView? = null
    private var tvMore: SkinCompatTextView? = null
    private var llBalanceLayout: LinearLayoutCompat? = null
    private var chartView: CombinedChart? = null
    private var tvTitle: SkinCompatTextView? = null
    private var ivCheck: SkinCompatCheckedTextView? = null
    private var isTopHeaderHidden = false

    /**
     * Setting this registers fresh observers on the given view model; the field is assigned first
     * so that the observer callbacks, which read viewModel, see the new instance.
     */
    var viewModel: StockFundsViewModel? = null
        set(value) {
            field = value
            initViewModel(value)
        }

    override fun destroy() {}

    override fun onViewCreated(view: View?) {
        initView(view)
    }

    private fun initViewModel(vm: StockFundsViewModel?) {
        // The host context must be a LifecycleOwner, or the cast throws ClassCastException. A null
        // summary is ignored and leaves the card unchanged.
        vm?.marginTradeSummaryResource?.observe(context as LifecycleOwner, Observer {
            if (it != null) {
                when (it.first) {
                    TargetStatusEnum.IS_TARGET_AND_HAS_DATA -> {
                        contentLayout?.visibility = View.VISIBLE
                        val infoStr = it.second
                        // The flag is checked here so that a summary arriving after hideTopHeader
                        // does not bring the sub info back.
                        if (infoStr.isNullOrBlank() || isTopHeaderHidden) {
                            tvSubInfo?.visibility = View.GONE
                        } else {
                            tvSubInfo?.visibility = View.VISIBLE
                            tvSubInfo?.text = it.second
                        }

                        // Chart data is requested only after a summary confirms the target has
                        // data; the result reaches the card through marginTradingChartResource.
                        viewModel?.requestMarginTradeData()
                    }
                    else -> {
                        // Any other status collapses the content and shows the paired message in
                        // tvMore instead.
                        contentLayout?.visibility = View.GONE
                        tvMore?.text = it.second
                    }
                }
            }
        })
        vm?.marginTradingChartResource?.observe(context as LifecycleOwner, Observer {
            // Chart values that arrive before initView has created the controller are dropped.
            chartController?.setData(it)
        })
    }

    override fun visible() {
        super.visible()

        viewModel?.apply {
            // Fetching only on a null summary means later visible() calls do not fetch again once
            // any status has arrived, including a no-data status.
            if (marginTradeSummaryResource.value == null) {
                viewModel?.fetchMarginTradeData()
            }
        }
    }

    override fun getLayout() = R.layout.stockmarket_margin_trading_card

    fun hideTopHeader() {
        isTopHeaderHidden = true
        // These lookups run on the card itself rather than the cached fields. If the layout does
        // not yet hold these views, they return null and only the flag takes effect.
        this@MarginTradingCard.findViewById<View>(R.id.tvTitle)?.visibility = View.GONE
        this@MarginTradingCard.findViewById<View>(R.id.tvMore)?.visibility = View.GONE
        this@MarginTradingCard.findViewById<View>(R.id.tvSubInfo)?.visibility = View.GONE
    }

    private fun initView(view: View?) {
        view?.apply {
            tvSubInfo = findViewById(R.id.tvSubInfo)
            tvMore = findViewById(R.id.tvMore)
            llBalanceLayout = findViewById(R.id.llBalanceLayout)
            chartView = findViewById(R.id.chartView)
            tvTitle = findViewById(R.id.tvTitle)
            ivCheck = findViewById(R.id.ivCheck)
            chartController = CommonLineChartController(chartView, true)
            contentLayout = findViewById(R.id.rl_content)

            tvTitle?.setOnClickListener {
                // Navigation needs a non-empty ticker.
                if (viewModel?.ticker?.isNotEmpty() == true) {
                    ARouter.getInstance().build("/stock/funds/margin/trading")
                            .withString("ticker", viewModel?.ticker!!)
                            .navigation()
                }
            }
            llBalanceLayout?.setOnClickListener {
                // Each tap flips the check state, for example checked to unchecked, and passes the
                // new state to the view model. If ivCheck is missing, false is sent.
                val isCheck = ivCheck?.isChecked?.not() ?: false
                ivCheck?.isChecked = isCheck
                viewModel?.showFinSecBalance(isCheck)
            }
        }
    }
}
