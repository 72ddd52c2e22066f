/*
 * Shows a combined chart of report and institution counts through ReportOrgChartController, with
 * legend markers and a link to a broker-report search. The constructor inflates the layout, binds
 * the views and creates the controller only if the chart view exists, then styles the legends and
 * wires the link. setChartData either hands the data to the controller or switches it to its
 * no-data state. It then labels the date range from the left series and refreshes in both cases,
 * so whichever state was set gets drawn.
 */
package com.calnetor.iia.stockmarket.industry.detail.analysis.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.chart.DyCombinedChart
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.detail.IndustryDetailViewModel
import com.calnetor.iia.stockmarket.industry.detail.analysis.charts.ReportOrgChartController
import com.calnetor.iia.stockmarket.industry.detail.analysis.charts.ReportOrgChartData

class FundamentalReportOrgWrapper constructor(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    private val viewModel by lazy { createViewModel<IndustryDetailViewModel>(context) }
    private var chartView: DyCombinedChart? = null
    private var tvReportCountLabel: AppCompatTextView? = null
    private var tvOrgCountLabel: AppCompatTextView? = null
    private var tvMore: AppCompatTextView? = null
    private var chartController: ReportOrgChartController? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.stockmarket_item_fundamental_report_org_layout, this)
        chartView = view?.findViewById(R.id.chartView)
        tvReportCountLabel = view?.findViewById(R.id.tvReportCountLabel)
        tvOrgCountLabel = view?.findViewById(R.id.tvOrgCountLabel)
        tvMore = view?.findViewById(R.id.tvMore)

        // FundingSideFlowWrapper passes false for the same argument. If chartView is missing from
        // the layout, chartController stays null and every later chart call is skipped.
        chartView?.let { chartController = ReportOrgChartController(it, true) }

        initView()
    }

    private fun initView() {
        // stableSize is 2dp converted to pixels. The report marker becomes an 8dp by 2dp bar with
        // radius 1, and the institution marker a 6dp square in color_FF950A.
        val stableSize = ScreenUtils.dp2px(2f)

        val shapeDrawable1 = ShapeUtils.createRectRadius(R.color.color_B13, 1)
        shapeDrawable1.setSize(4 * stableSize, stableSize)
        // setCompoundDrawables draws a drawable using its bounds, not its intrinsic size, so the
        // bounds are set explicitly to match the bar's size.
        shapeDrawable1.setBounds(0, 0, 4 * stableSize, stableSize)
        tvReportCountLabel?.setCompoundDrawables(shapeDrawable1, null, null, null)

        val shapeDrawable2 = ShapeUtils.createRectShape(ContextCompat.getColor(Utils.getContext(), R.color.color_FF950A), 3 * stableSize, 3 * stableSize)
        tvOrgCountLabel?.setCompoundDrawables(shapeDrawable2, null, null, null)

        tvMore?.let {
            RxJavaUtils.viewClick(it) {
                // The search opens only when industryResource holds a value. It passes that value
                // as the search key with the broker-report search type; when the value is null,
                // the tap does nothing.
                val keyword = viewModel?.industryResource?.value
                if (keyword != null) {
                    ARouter.getInstance().build("/rrphome/search/global_search")
                        .withString("searchkey", keyword)
                        .withString("searchType", "券商研报")
                        .navigation()
                }
            }
        }
    }

    fun setChartData(data: ReportOrgChartData?) {
        if (data == null) {
            chartController?.showNoData()
        } else {
            chartController?.setData(data)

            // Each left-series entry's first element is its date label, so the first and last
            // entries give the range shown with the calendar-day suffix. A null or empty list
            // leaves the label's previous text in place.
            data.leftDataList?.let {
                if (it.isNotEmpty()) {
                    val startDate = it.first().first
                    val endDate = it.last().first
                    findViewById<TextView>(R.id.tvReportOrgLabel)?.text = "${startDate}~${endDate} (自然日)"
                }
            }
        }
        // Refresh runs after both branches, so a no-data state is redrawn as well as new data.
        chartController?.refresh()
    }
}
