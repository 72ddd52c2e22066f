/*
 * Shows a stock's diagnosis score card: a numeric score with an emoji, a six-axis radar of
 * per-dimension scores, and four market figures. onViewCreated binds the views, configures the
 * radar chart once, then subscribes to the detail ViewModel's detailInfoRes, which it gets from
 * the hosting context. Each non-null emission goes to render, which fills the score, the radar and
 * the market labels in turn from the same DiagnoseInfoBean.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockDiagnoseScoreCardLayoutBinding
import com.calnetor.iia.stockmarket.stockdiagnose.model.DiagnoseInfoBean
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.StockDiagnoseDetailViewModel
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry

class DiagnoseScoreCard(ctx: Context, attr: AttributeSet?) : BaseStatusCardView(ctx, attr) {
    private var binding: StockDiagnoseScoreCardLayoutBinding? = null

    private var viewModel: StockDiagnoseDetailViewModel? = null

    override fun getLayout() = R.layout.stock_diagnose_score_card_layout

    override fun onViewCreated(root: View?) {
        // Binding must be set before initView and initLiveData because both read it, and observing
        // can hand the current value to render at once; if stock_cl_container is missing, binding
        // stays null and every step draws nothing.
        binding = root?.findViewById<View>(R.id.stock_cl_container)?.let { StockDiagnoseScoreCardLayoutBinding.bind(it) }
        initView()
        initLiveData()
    }

    override fun destroy() {}

    private fun initView() {
        binding?.let {
            it.rcChart.xAxis.axisMinimum = 0f
            it.rcChart.xAxis.axisMaximum = 100f

            // The y axis gives the radial range 0 to 100, so a dimension score of 50 plots at half
            // the radius.
            it.rcChart.yAxis.axisMinimum = 0f
            it.rcChart.yAxis.axisMaximum = 100f

            it.rcChart.description.isEnabled = false
            it.rcChart.webAlpha = 0
            it.rcChart.isRotationEnabled = false
            it.rcChart.setNoDataTextColor(Color.rgb(199, 199, 199))
            // 没有数据时显示的文字
            it.rcChart.setNoDataText(" ")
            it.rcChart.setNoDataTextSize(12)
            // 点击是不否要显示高亮
            it.rcChart.isHighlightPerTapEnabled = false
            it.rcChart.minOffset = 0f

            it.rcChart.legend.isEnabled = false
            it.rcChart.description.isEnabled = false
            it.rcChart.xAxis.setDrawLabels(false)
            it.rcChart.yAxis.setDrawLabels(false)
            // With force set to true the six labels are spaced evenly over 0 to 100 (0, 20, 40,
            // 60, 80, 100), though the line above keeps them from being drawn.
            it.rcChart.yAxis?.setLabelCount(6, true)
        }
    }

    private fun initLiveData() {
        // The ViewModel is scoped to the hosting context, so this card shares one instance with
        // anything else using that owner; if the context is not a ViewModelStoreOwner, viewModel
        // stays null and the card never renders.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner)[StockDiagnoseDetailViewModel::class.java]
        }

        if (context is LifecycleOwner) {
            viewModel?.detailInfoRes?.observe(context as LifecycleOwner) {
                // Null emissions are skipped, so the previous content stays on screen.
                it ?: return@observe
                render(it)
            }
        }
    }

    private fun render(it: DiagnoseInfoBean) {
        //评分
        renderScore(it.score)
        //各维度评分
        renderDimension(it.score)
        //MKT
        renderMarket(it.mkt)
    }

    private fun renderScore(it: DiagnoseInfoBean.ScoreBean?) {
        binding?.let { view ->
            view.stockTvDiagnoseScoreValue.text = it?.scoreInt?.toString() ?: "--"
            view.stockTvDiagnoseScorePrompt.text = it?.percentStr
            // The emoji is picked by integer score: above 78 gives higher, below 70 gives lower,
            // and anything else gives normal; for example, 78 and 70 both give normal, 69 gives
            // lower, and a missing score also falls to normal.
            val id = when {
                it?.scoreInt != null && (it.scoreInt!!.toInt() > 78) -> R.drawable.stock_ic_emoji_score_higher
                it?.scoreInt != null && (it.scoreInt!!.toInt() < 70) -> R.drawable.stock_ic_emoji_score_lower
                else -> R.drawable.stock_ic_emoji_score_normal
            }
            view.stockIvDiagnoseScoreEmoji.setImageResource(id)
        }
    }

    private fun renderDimension(it: DiagnoseInfoBean.ScoreBean?) {
        binding?.rcChart?.let { chart ->
            val mList: MutableList<RadarEntry> = ArrayList()
            // Entry order fixes the axis order around the radar as quality, trend, risk, industry,
            // institution, valuation; a missing dimension plots as 0 instead of being dropped, so
            // the shape keeps six points.
            mList.add(RadarEntry(it?.quality?.toFloat() ?: 0F))
            mList.add(RadarEntry(it?.trend?.toFloat() ?: 0F))
            mList.add(RadarEntry(it?.risk?.toFloat() ?: 0F))
            mList.add(RadarEntry(it?.industry?.toFloat() ?: 0F))
            mList.add(RadarEntry(it?.institution?.toFloat() ?: 0F))
            mList.add(RadarEntry(it?.valuation?.toFloat() ?: 0F))

            val set = RadarDataSet(mList, "") // 初始化一个雷达图数据集，传入一个List<RadarEntry>
            set.setDrawValues(false)
            set.color = Color.TRANSPARENT
            set.fillColor = Color.TRANSPARENT
            set.setDrawFilled(true)
            set.fillDrawable = ContextCompat.getDrawable(Utils.getContext(), R.drawable.stock_bg_diagnose_ldt)

            set.color = Color.TRANSPARENT
            set.lineWidth = 1f
            set.setDrawIcons(true)

            var data = RadarData(set) // 将这个数据集放进我们的雷达图数据对象中
            // Assigning new data replaces the previous set, so each emission redraws from scratch,
            // and invalidate forces that redraw.
            chart.data = data
            chart.invalidate()
        }
    }

    /**
     * Each market value falls back to "--" when the bean or its field is null.
     */
    private fun renderMarket(it: DiagnoseInfoBean.MKTBean?) {
        binding?.let { view ->
            view.stockTvLabel1Value.text = it?.mktValueStr ?: "--"
            view.stockTvLabel3Value.text = it?.peStr ?: "--"
            view.stockTvLabel2Value.text = it?.roeStr ?: "--"
            // The net-profit label gets the report type in parentheses when one is present; a null
            // or blank type keeps the plain label.
            view.stockTvLabel4.text = if (it?.reportTypeStr.isNullOrBlank()) {
                "净利润："
            } else {
                "净利润(${it?.reportTypeStr})："
            }
            view.stockTvLabel4Value.text = it?.nincomeAttrPStr ?: "--"
        }
    }
}
