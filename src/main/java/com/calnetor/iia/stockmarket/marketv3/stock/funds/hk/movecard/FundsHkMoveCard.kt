/*
 * Shows a stock's fund-flow figures in text views and in two line charts, all fed from a
 * StockFundsHkViewModel. onViewCreated finds the views and builds the chart controllers. Assigning
 * viewModel then registers observers on four LiveData streams, and each stream updates its own
 * part of the card. visible and inVisible start and stop the view model. The chart controllers
 * must exist before kline data arrives, because the safe calls silently skip a null controller.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.movecard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.chart.DyCombinedChart
import com.calnetor.common_chart_v2.controller_calnetor.commonline.CommonLineChartController
import com.calnetor.common_chart_v2.wrapper.CombinedTouchWrapper
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.FundsHkHistoryBean
import com.calnetor.iia.stockmarket.common.bean.FundsHkSnapshotBean
import com.calnetor.iia.stockmarket.common.bean.FundsMoneyFlowHkBean
import com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.StockFundsHkViewModel
import com.calnetor.iia.stockmarket.utils.MarketViewUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CombinedData

class FundsHkMoveCard : BaseStatusCardView {

  /**
   * When false, the more label keeps no drawables and gets no click listener, and visible() calls
   * start(true).
   */
  private var hasMore = true

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, hasMore: Boolean) : super(context) {
    this.hasMore = hasMore
  }

  private var topChart: DyCombinedChart? = null
  private var bottomChart: CombinedChart? = null
  private var topChartController: CommonLineChartController? = null
  private var bottomChartController: CommonLineChartController? = null

  override fun getLayout(): Int {
    return R.layout.stockmarket_stock_funds_hk_move_card
  }

  override fun onViewCreated(view: View?) {
    findViewById<TextView>(R.id.tv_funds_hk_more)?.apply {
      // 点击跳转到详情
      post {
        if (!hasMore) {
          setCompoundDrawables(null, null, null, null)
        } else {
          setOnClickListener {
            // The route is built only if a view model is set at click time, and it passes that
            // view model's ticker.
            viewModel?.apply {
              ARouter.getInstance().build("/stock/funds/hk/detail")
                      .withString("ticker", this.ticker).navigation()
            }
          }
        }
      }
    }

    view?.apply {
      findViewById<View>(R.id.ll_move_funds_top_container)?.apply {
        this.background = ShapeUtils.createRectRadius(R.color.color_5w1_f8f8f8, 2)
      }
      findViewById<View>(R.id.ll_move_funds_bottom_container)?.apply {
        this.background = ShapeUtils.createRectRadius(R.color.color_5w1_f8f8f8, 2)
      }
    }

    topChart = findViewById(R.id.c_funds_hk_chart_0)
    bottomChart = findViewById(R.id.c_funds_hk_chart_1)

    // The top controller is built with a true flag, while the bottom one is an anonymous subclass
    // with no overrides.
    topChartController = CommonLineChartController(topChart, true)
    bottomChartController = object : CommonLineChartController(bottomChart) {}

    // With the second argument true, each bottom axis shows exactly two labels.
    bottomChart?.getAxisLeft(0)?.setLabelCount(2, true)
    bottomChart?.getAxisRight(0)?.setLabelCount(2, true)
    bottomChartController?.openHighlight()

    // The wrapper is a local variable, and both charts are added to this same wrapper.
    val wrapper = CombinedTouchWrapper()
    wrapper.addChart(topChart)
    wrapper.addChart(bottomChart)
  }

  /**
   * Each assignment registers a new set of observers, so assigning twice adds duplicates. The
   * card's context must be a LifecycleOwner, or the cast throws.
   */
  var viewModel: StockFundsHkViewModel? = null
    set(value) {
      field = value
      initViewModel(value)
    }

  private fun initViewModel(vm: StockFundsHkViewModel?) {
    vm?.apply {
      fundsMoneyFlowData.observe(context as LifecycleOwner, Observer<FundsMoneyFlowHkBean?> {
        checkCardVisible(it)
      })
      fundsHkSnapshotData.observe(context as LifecycleOwner, Observer<FundsHkSnapshotBean> { data ->
        refreshHkSnapshotView(data)
      })
      fundsHkHistoryData.observe(context as LifecycleOwner, Observer<FundsHkHistoryBean> { data ->
        refreshHkHistoryView(data)
      })
      // The pair's first part goes to the top chart and its second part to the bottom chart. If
      // the first cast succeeds and the second fails, only the top chart changes, and the
      // exception is printed.
      fundsHkHistoryKlineData.observe(context as LifecycleOwner, Observer<Pair<*, *>> {
        try {
          topChartController?.setData(it.first as CombinedData)
          bottomChartController?.setData(it.second as CombinedData)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      })
    }
  }

  /**
   * A null bean changes nothing. Here views are only ever made VISIBLE and never hidden again.
   */
  private fun checkCardVisible(bean: FundsMoneyFlowHkBean?) {
    bean?.apply {
      // If suspension is 1, a placeholder message is shown and the charts stay as they are.
      if (suspension == 1) {
        findViewById<TextView>(R.id.tv_funds_hk_more)?.text = "暂无数据"
      } else {
        if (this.hasHKMoneyFlow) {
          findViewById<View>(R.id.ll_move_funds_top_container)?.visibility = View.VISIBLE
          findViewById<View>(R.id.ll_funds_move_top_axis_container)?.visibility = View.VISIBLE
          findViewById<View>(R.id.c_funds_hk_chart_0)?.visibility = View.VISIBLE
          findViewById<View>(R.id.c_funds_hk_chart_1)?.visibility = View.VISIBLE
          findViewById<View>(R.id.ll_funds_move_axis_container)?.visibility = View.VISIBLE
          findViewById<View>(R.id.ll_move_funds_bottom_container)?.visibility = View.VISIBLE
        } else {
          // With no money-flow data, a different message replaces the more label's text.
          findViewById<TextView>(R.id.tv_funds_hk_more)?.text = "该股票暂未调入沪深港通标的"
        }
      }
    }
  }

  override fun visible() {
    super.visible()
    // The flag is inverted, so hasMore = false gives start(true).
    viewModel?.start(!hasMore)
  }

  override fun inVisible() {
    super.inVisible()
    viewModel?.stop()
  }

  /**
   * This override neither calls super nor removes the observers.
   */
  override fun destroy() {}

  private fun refreshHkSnapshotView(data: FundsHkSnapshotBean) {
    MarketViewUtils.setTextViewValue(findViewById(R.id.tv_market_value), data.marketValueStr)
    MarketViewUtils.setTextViewValue(findViewById(R.id.tv_ratio_view), data.ratioStr)
    findViewById<TextView>(R.id.tv_net_inflow)?.apply {
      MarketViewUtils.setTextViewValue(this, data.netInflowStr)
      // The text comes from the formatted string, but the colour comes from the numeric netInflow.
      setTextColor(MarketViewUtils.getMarketThemeColor(data.netInflow))
    }
  }

  /**
   * Each of the four periods (3, 5, 20 and 60 days) pairs its formatted string with a colour taken
   * from its own numeric value, the same way as the snapshot's net inflow.
   */
  private fun refreshHkHistoryView(data: FundsHkHistoryBean) {
    findViewById<TextView>(R.id.tv_net_inflow_3d)?.apply {
      MarketViewUtils.setTextViewValue(this, data.netInflow3DStr)
      setTextColor(MarketViewUtils.getMarketThemeColor(data.netInflow3D))
    }

    findViewById<TextView>(R.id.tv_net_inflow_5d)?.apply {
      MarketViewUtils.setTextViewValue(this, data.netInflow5DStr)
      setTextColor(MarketViewUtils.getMarketThemeColor(data.netInflow5D))
    }

    findViewById<TextView>(R.id.tv_net_inflow_20d)?.apply {
      MarketViewUtils.setTextViewValue(this, data.netInflow20DStr)
      setTextColor(MarketViewUtils.getMarketThemeColor(data.netInflow20D))
    }

    findViewById<TextView>(R.id.tv_net_inflow_60d)?.apply {
      MarketViewUtils.setTextViewValue(this, data.netInflow60DStr)
      setTextColor(MarketViewUtils.getMarketThemeColor(data.netInflow60D))
    }
  }
}
