/*
 * Builds a card that inflates its own layout, draws a relative-index chart through
 * IndustryRelativeIndexChartController and labels the industry and HS300 series with colored
 * swatches. The industry name and ticker come from the IndustryDetailViewModel that the host
 * activity shares. The industry name is read once during construction. The ticker is read on each
 * click of the more link, which either opens a detail route or shows a toast. Callers push chart
 * data in through setChartData.
 */
package com.calnetor.iia.stockmarket.industry.detail.analysis.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.chart.DyCombinedChart
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.detail.IndustryDetailViewModel
import com.calnetor.iia.stockmarket.industry.detail.analysis.charts.IndustryRelativeIndexChartController
import com.calnetor.iia.stockmarket.industry.detail.analysis.charts.IndustryRelativeIndexChartData
import com.github.mikephil.charting.charts.CombinedChart

class TechSideRelativeIndexWrapper(
    context: Context,
    attr: AttributeSet
) : FrameLayout(context, attr) {

    // Shared with the hosting activity; null when not hosted by a FragmentActivity
    private val viewModel: IndustryDetailViewModel? by lazy {
        (context as? FragmentActivity)?.let {
            // This is resolved on first access, which happens in initView during init. Scoping it
            // to the activity gives the same instance as other views of that activity.
            ViewModelProvider(it).get(IndustryDetailViewModel::class.java)
        }
    }

    private var chartView: DyCombinedChart? = null
    private var tvIndustryLabel: AppCompatTextView? = null
    private var tvHs300Label: AppCompatTextView? = null
    private var tvMore: AppCompatTextView? = null

    /**
     * This stays null when the layout has no chartView, and every chart call then does nothing
     * through the safe calls.
     */
    private var chartController: IndustryRelativeIndexChartController? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.stockmarket_item_tech_side_relative_index_layout, this)
        chartView = view.findViewById(R.id.chartView)
        tvIndustryLabel = view.findViewById(R.id.tvIndustryLabel)
        tvHs300Label = view.findViewById(R.id.tvHs300Label)
        tvMore = view.findViewById(R.id.tvMore)

        chartView?.let {
            chartController = IndustryRelativeIndexChartController(it as CombinedChart)
        }

        // This must run after the findViewById lookups, because initView reads those views.
        initView()
    }

    private fun initView() {
        // Each swatch is diameter * 4 wide and diameter tall; if dp2px returns 6, the swatch is 24
        // by 6 pixels.
        val diameter = ScreenUtils.dp2px(2f)
        val indust = ShapeUtils.createRectRadius(R.color.color_B13, 1).apply {
            this.setSize(diameter * 4, diameter)
            // setCompoundDrawables draws the drawable at its current bounds, so the bounds must be
            // set here for the swatch to show.
            this.setBounds(0, 0, diameter * 4, diameter)
        }
        tvIndustryLabel?.setCompoundDrawables(indust, null, null, null)
        val hs300 = ShapeUtils.createRectRadius(R.color.color_FF950A, 1).apply {
            this.setSize(diameter * 4, diameter)
            this.setBounds(0, 0, diameter * 4, diameter)
        }
        tvHs300Label?.setCompoundDrawables(hs300, null, null, null)
        // This reads the LiveData value once, so the label keeps whatever value is present at
        // construction, or "--" when there is none.
        tvIndustryLabel?.text = viewModel?.industryResource?.value ?: "--"
        tvMore?.let {
            RxJavaUtils.viewClick(it) {
                // The ticker is read at click time rather than at init, so it picks up a value set
                // after the card was built.
                val ticker = viewModel?.tickerResource?.value ?: ""
                val markets = viewModel?.industryResource?.value ?: "行业"
                // The route opens only when a ticker exists, passing it as id with type "industry"
                // and the industry name or the fallback label as market.
                if (ticker.isNotEmpty()) {
                    ARouter.getInstance().build("/market/plate/detail")
                        .withString("id", ticker)
                        .withString("type", "industry")
                        .withString("market", markets)
                        .navigation()
                } else {
                    ToastUtils.showShortToast(context, "数据异常")
                }
            }
        }
    }

    /**
     * A null argument switches the chart to its no-data state instead of clearing the old data.
     */
    fun setChartData(data: IndustryRelativeIndexChartData?) {
        if (data == null) {
            chartController?.showNoData()
        } else {
            chartController?.setChartData(data)
        }
        // The refresh runs in both branches, so either state change is redrawn.
        chartController?.refresh()
    }
}
