/*
 * Draws a funding-flow chart through ReportOrgChartController, with matching bar legends for its
 * left and right series and a calendar-day date range label. The constructor inflates and binds
 * the views, creates the controller only when the chart is present, then styles both legends.
 * setChartData delegates either the data or the no-data state to the controller. It takes the
 * range from the first and last left-series dates and always refreshes afterwards.
 */
package com.calnetor.iia.stockmarket.industry.detail.analysis.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.calnetor.common_chart_v2.chart.DyCombinedChart
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.detail.analysis.charts.IndustryRelativeIndexChartData
import com.calnetor.iia.stockmarket.industry.detail.analysis.charts.ReportOrgChartController

class FundingSideFlowWrapper constructor(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    private var tvChartLeftLabel: AppCompatTextView? = null
    private var tvChartRightLabel: AppCompatTextView? = null
    private var fundsChart: DyCombinedChart? = null
    private var chartController: ReportOrgChartController? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.stockmarket_item_funding_side_flow_layout, this)
        fundsChart = view?.findViewById(R.id.fundsChart)
        tvChartLeftLabel = view?.findViewById(R.id.tvChartLeftLabel)
        tvChartRightLabel = view?.findViewById(R.id.tvChartRightLabel)

        // This card passes false where FundamentalReportOrgWrapper passes true. A missing chart
        // view leaves chartController null, so later chart calls do nothing.
        fundsChart?.let { chartController = ReportOrgChartController(it, false) }

        initView()
    }

    private fun initView() {
        // Both markers are 8dp by 2dp bars with radius 1, in color_B13 for the left series and
        // color_FF950A for the right. Their bounds are set because setCompoundDrawables uses
        // bounds, not size, to draw.
        val stableSize = ScreenUtils.dp2px(2f)

        val shapeDrawable1 = ShapeUtils.createRectRadius(R.color.color_B13, 1)
        shapeDrawable1.setSize(4 * stableSize, stableSize)
        shapeDrawable1.setBounds(0, 0, 4 * stableSize, stableSize)
        tvChartLeftLabel?.setCompoundDrawables(shapeDrawable1, null, null, null)

        val shapeDrawable2 = ShapeUtils.createRectRadius(R.color.color_FF950A, 1)
        shapeDrawable2.setSize(4 * stableSize, stableSize)
        shapeDrawable2.setBounds(0, 0, 4 * stableSize, stableSize)
        tvChartRightLabel?.setCompoundDrawables(shapeDrawable2, null, null, null)
    }

    fun setChartData(data: IndustryRelativeIndexChartData?) {
        if (data == null) {
            chartController?.showNoData()
        } else {
            chartController?.setData(data)

            // Only the left series supplies the dates, and the first and last entries are taken as
            // the range ends. A null or empty list keeps the previous tvFinanceDate text.
            data.leftDataList?.let {
                if (it.isNotEmpty()) {
                    val startDate = it.first().first
                    val endDate = it.last().first
                    findViewById<TextView>(R.id.tvFinanceDate)?.text = "${startDate}~${endDate} (自然日)"
                }
            }
        }
        chartController?.refresh()
    }
}
