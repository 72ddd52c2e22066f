/*
 * Shows the analyst card: a comment block, up to three broker rating rows, a three-entry
 * target-price legend and the target-price chart. The chart is driven by AnalystChartController.
 * At creation the view inflates its binding and, if its context is a ViewModelStoreOwner, observes
 * analystData from a DiagnosePointCardViewModel scoped to that context. Calling show() makes the
 * view visible and asks the view model for data. Every emitted value then refreshes the legend,
 * text rows and chart in turn.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.DiagnoseGradeBean
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnosePointAnalystBinding
import com.calnetor.iia.stockmarket.utils.MarketViewUtils

class AnalystView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var viewModel: DiagnosePointCardViewModel? = null
    private var binding: StockmarketDiagnosePointAnalystBinding? = null
    private var chart: AnalystChartController? = null

    init {
        // The binding is inflated straight into this FrameLayout (attach = true), and the chart
        // controller wraps the chart from that layout.
        binding = StockmarketDiagnosePointAnalystBinding.inflate(LayoutInflater.from(context), this, true)
        chart = AnalystChartController(binding?.analystChart)
        // Without a ViewModelStoreOwner context there is no view model, so show() only changes
        // visibility. The context must also be a LifecycleOwner, or the cast throws.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context)[DiagnosePointCardViewModel::class.java]
            viewModel?.analystData?.observe(context as LifecycleOwner) { bean ->
                bean?.also { refreshLegend(it) }
                refreshUi(bean)
                refreshChart(bean)
            }
        }
    }

    private fun refreshChart(bean: DiagnoseGradeBean?) {
        // Only a non-null klineData reaches the controller, which also makes the chart visible
        // again.
        if (bean?.klineData != null) {
            chart?.refreshChart(bean)
            binding?.chartStatusView?.visibility = View.GONE
        } else {
            // INVISIBLE keeps the chart's layout space while the status view is shown over it, and
            // the chart data is cleared.
            chart?.chart?.visibility = View.INVISIBLE
            binding?.chartStatusView?.visibility = View.VISIBLE
            chart?.setData(null)
        }
    }

    private fun refreshLegend(bean: DiagnoseGradeBean) {
        val target = bean.targetPrice
        // With no target price the legend is left as it was.
        target ?: return
        binding?.apply {
            // A missing formatted value shows as "--" inside the coloured span.
            tvLegend0.text = Html.fromHtml("目标均价:<font color=#3D7DFF>${target.avgStr ?: "--"}</font>")
            tvLegend1.text = Html.fromHtml("最高目标价:<font color=#FF4439>${target.maxStr ?: "--"}</font>")
            tvLegend2.text = Html.fromHtml("最低目标价:<font color=#17B449>${target.minStr ?: "--"}</font>")
        }
    }

    private fun refreshUi(bean: DiagnoseGradeBean?) {
        binding?.also {
            // A null or empty comment hides the whole comment container; otherwise the comment is
            // shown as HTML.
            if (bean?.comment.isNullOrEmpty()) {
                it.clAnalystDescContianer.visibility = View.GONE
            } else {
                it.clAnalystDescContianer.visibility = View.VISIBLE
                it.tvAnalystDesc.text = Html.fromHtml(bean?.comment ?: "")
                it.tvAnalystDesc.setTextColor(ContextCompat.getColor(context, R.color.color_H20))
            }
            val itemList = bean?.gradeResult?.itemList
            if (itemList.isNullOrEmpty()) {
                it.llAnalystTopContianer.visibility = View.GONE
            } else {
                it.llAnalystTopContianer.visibility = View.VISIBLE
            }
            // At most the first three items are used. Row 0 has no container toggle, so when item
            // 0 is missing its views keep their previous text.
            val broker0 = itemList?.getOrNull(0)
            val broker1 = itemList?.getOrNull(1)
            val broker2 = itemList?.getOrNull(2)
            broker0?.also { item ->
                it.tvAnalystName0.text = item.name
                it.tvAnalystTime0.text = item.date
                it.tvAnalystLevel0.text = item.content
                it.tvAnalystLevel0.setTextColor(MarketViewUtils.getMarketThemeLightColor(item.contentValue))
                it.tvAnalystTag0.text = item.targetPriceStr
            }
            // apply returns its receiver, so the elvis branch runs only when that broker is null
            // and then hides its row.
            broker1?.apply {
                it.llBrokerContainer1.visibility = View.VISIBLE
                it.tvAnalystName1.text = name
                it.tvAnalystTime1.text = date
                it.tvAnalystLevel1.text = content
                it.tvAnalystLevel1.setTextColor(MarketViewUtils.getMarketThemeLightColor(contentValue))
                it.tvAnalystTag1.text = targetPriceStr
            } ?: apply { it.llBrokerContainer1.visibility = View.GONE }
            broker2?.apply {
                it.llBrokerContainer2.visibility = View.VISIBLE
                it.tvAnalystName2.text = name
                it.tvAnalystTime2.text = date
                it.tvAnalystLevel2.text = content
                it.tvAnalystLevel2.setTextColor(MarketViewUtils.getMarketThemeLightColor(contentValue))
                it.tvAnalystTag2.text = targetPriceStr
            } ?: apply { it.llBrokerContainer2.visibility = View.GONE }
        }
    }

    fun show() {
        visibility = View.VISIBLE
        // The result arrives through the analystData observer set up in init, not from this call.
        viewModel?.requestAnalyst()
    }

    fun hide() {
        // Hiding changes only visibility; a pending request still updates the views when it
        // arrives.
        visibility = View.GONE
    }
}
