/*
 * Shows a stock's score as two pie charts, prediction successes against failures on the left and
 * positive against negative counts on the right, each paired with percentage labels. onViewCreated
 * binds the content view, styles both charts through initPieChart, and then reaches
 * ExamineStockViewModel through the hosting context. Every non-null value from stockScoreResource
 * redraws both charts through setPieChartData and refreshes the four labels. The charts show their
 * no-data text until the first value arrives.
 */
package com.calnetor.irr.balance.blindbox.main.discover.examine.scorepie

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.discover.examine.ExamineStockViewModel
import com.calnetor.irr.balance.databinding.BalanceStockDalyScorePieCardBinding
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

class StockDalyScorePieCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    /**
     * Assigned only when the context is a ViewModelStoreOwner, so no code may read it before that
     * branch in onViewCreated has run.
     */
    private lateinit var viewModel : ExamineStockViewModel

    /**
     * Stays null if cl_content is missing, which is why every later access uses a safe call.
     */
    private var binding: BalanceStockDalyScorePieCardBinding? = null

    override fun getLayout(): Int {
        return R.layout.balance_stock_daly_score_pie_card
    }

    override fun onViewCreated(view: View?) {
        view?.findViewById<View>(R.id.cl_content)?.let {
            binding = BalanceStockDalyScorePieCardBinding.bind(it)
            initPieChart(binding!!.chartLeft)
            initPieChart(binding!!.chartRight)
        }

        val activity = context
        if (activity is ViewModelStoreOwner) {
            // Passing the context as the owner makes ViewModelProvider return the same ViewModel
            // instance as any other view that uses the same owner, so this card reads the shared
            // score data.
            viewModel = ViewModelProvider(activity).get(ExamineStockViewModel::class.java)
            if (activity is LifecycleOwner) {
                // The observer follows the owner's lifecycle, and nothing is observed when
                // stockScoreResource itself is null.
                viewModel.stockScoreResource?.observe(activity,
                    Observer {
                        it?.let { bean ->
                            setPieChartData(binding?.chartLeft, listOf(PieEntry(bean.successPredictionNum?.toFloat() ?: 0F), PieEntry(bean.failPredictionNum?.toFloat() ?: 0F)))
                            binding?.tvSuccessValue?.text = bean.successPctStr
                            binding?.tvFailValue?.text = bean.failPctStr
                            // Passing true selects the red and green palette for the positive and
                            // negative slices.
                            setPieChartData(binding?.chartRight, listOf(PieEntry(bean.positiveNum?.toFloat() ?: 0F), PieEntry(bean.negativeNum?.toFloat() ?: 0F)), true)
                            binding?.tvPositiveValue?.text = bean.positivePctStr
                            binding?.tvNegativeValue?.text = bean.negativePctStr
                        }
                    })
            }
        }


    }

    /**
     * Turns off the description, centre text, rotation, legend and slice labels, and sets the
     * message shown while the chart has no data.
     */
    private fun initPieChart(chart: PieChart?) {
        chart?.run {
            description?.isEnabled = false
            isDrawCenterText = false
            isRotationEnabled = false
            legend?.isEnabled = false
            setDrawEntryLabels(false)
            noDataText = "暂无数据"
            noDataTextColor = ContextCompat.getColor(context, R.color.color_H3)
            noDataTextSize = 12
        }
    }

    /**
     * Colours go to entries in order, so the first entry takes the first colour. An empty list
     * leaves the chart's current data unchanged.
     */
    private fun setPieChartData(chart: PieChart?, data: List<PieEntry>, isPositive: Boolean = false) {
        chart?.run {
            if (data.isNotEmpty()) {
                val dataSet = PieDataSet(data, "")
                dataSet.colors = if (isPositive) listOf(
                    Color.rgb(255, 68, 57),
                    Color.rgb(23, 180, 73)
                ) else listOf(Color.rgb(230, 91, 0), Color.rgb(255, 184, 29))
                // Slice values stay hidden because the percentages appear in the separate
                // TextViews.
                dataSet.setDrawValues(false)
                dataSet.selectionShift = 0F//选中饼状图的偏移量
                dataSet.sliceSpace = 0F

                val pieData = PieData(dataSet)
                // Setting data replaces the previous data set, and invalidate forces the chart to
                // redraw with it.
                this.data = pieData
                invalidate()
            }
        }
    }

    override fun destroy() {
    }
}
