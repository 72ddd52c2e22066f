/*
 * Drives one tab of a valuation card. In init it paints four legend swatches and, when the view's
 * context is a LifecycleOwner, observes three view-model LiveData streams. Each observer acts only
 * while curTabData equals this wrapper's type, so wrappers sharing one binding leave it alone
 * unless their tab is active. A tab switch clears the chart to a loading state, valuation data
 * fills the range labels, the pointer arrow and the filter label, and chart data either animates
 * in or shows the status view. Picking a time filter stores its index in the view model and asks
 * it to reload, which comes back through these observers.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.valuation

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.calnetor.common_chart_v2.controller_calnetor.commonline.LightLineChartController
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.module_common.view.dialog.swtich.CommonFilterPopup
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.DiagnoseValBean
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseValuationCardBinding

abstract class BaseValuationChartWrapper(
    val binding: StockmarketDiagnoseValuationCardBinding?,
    val viewModel: DiagnoseValuationCardViewModel?,
    val chart: LightLineChartController?,
    val type: Int
) {
    private var timeFilterPopup: CommonFilterPopup? = null
    /**
     * Index into viewModel.timeFilterList of the chosen time filter; it starts at 1, and index 0
     * gets the plain grey label style.
     */
    protected var timeType = 1
    /**
     * Six dp in pixels: the default swatch width, with a third of it as the height and a sixth as
     * the corner radius.
     */
    private val dp6 by lazy { ScreenUtils.dp2px(6f) }

    init {
        //设置图例色块
        binding?.tvLegend0?.setCompoundDrawables(
            getLegendBarDrawable(R.color.color_B13),
            null, null, null
        )
        binding?.tvLegend1?.setCompoundDrawables(
            getLegendBarDrawable(R.color.color_R7),
            null, null, null
        )
        binding?.tvLegend2?.setCompoundDrawables(
            getLegendBarDrawable(R.color.color_Y4),
            null, null, null
        )
        binding?.tvLegend3?.setCompoundDrawables(
            getLegendBarDrawable(R.color.color_9E00FF),
            null, null, null
        )
        (binding?.root?.context as? LifecycleOwner)?.let { lifecycleOwner ->
            viewModel?.curTabData?.observe(lifecycleOwner) {
                // The chart is emptied and given "Loading..." as its no-data text, so a
                // placeholder shows until chartData for this tab arrives.
                if (it != null && it == type) {
                    binding?.chartStatusView?.isVisible = false
                    chart?.chart?.isVisible = true
                    chart?.setData(null)
                    chart?.chart?.setNoDataText("Loading...")
                    resetView()
                    binding?.tvLegend0?.text = viewModel?.getValueName()
                }
            }
            viewModel?.valuationData?.observe(lifecycleOwner) {
                // Data that arrives while another tab is selected is dropped here rather than
                // drawn over that tab.
                if (viewModel?.curTabData?.value == type) {
                    refreshValLine(it?.curTabTime)
                    resetFilter(it?.getMenuTab())
                }
            }
            viewModel?.chartData?.observe(lifecycleOwner) {
                if (viewModel?.curTabData?.value == type) {
                    if (it != null) {
                        binding?.chartStatusView?.isVisible = false
                        chart?.chart?.isVisible = true
                        chart?.setDataWithAnimateY(it)
                    } else {
                        binding?.chartStatusView?.isVisible = true
                        // The chart is made invisible rather than gone, so it keeps its layout
                        // space while the status view shows.
                        chart?.chart?.isInvisible = true
                        chart?.setData(null)
                    }
                }
            }
        }
    }

    private fun getTimeFilterPopup(): CommonFilterPopup? {
        val context = binding?.root?.context
        // The popup is built once, on first click, and only when a context exists; later clicks
        // reuse it.
        if (timeFilterPopup == null && context != null) {
            timeFilterPopup = CommonFilterPopup(context) { _, pos ->
                onTimeFilterSelected(pos)
            }
        }
        return timeFilterPopup
    }

    private fun onTimeFilterSelected(pos: Int) {
        timeType = pos
        viewModel?.curTimeFilter = timeType
        binding?.tvLegendFilter1?.apply {
            // getOrNull gives null text rather than throwing when the index is past the end of the
            // list.
            text = viewModel?.timeFilterList?.getOrNull(timeType)
            if (timeType == 0) {
                setTypeface(Typeface.DEFAULT)
                setTextColor(Color.parseColor("#666666"))
            } else {
                setTypeface(Typeface.DEFAULT_BOLD)
                setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_H20))
            }
        }
        viewModel?.refreshCurData()
    }

    open fun refreshValLine(data: DiagnoseValBean.TabTime?) {
        if (data != null) {
            binding?.clValPositionContainer?.isVisible = true
            binding?.tvHighValue?.text = data.highStr
            binding?.tvMidValue?.text = data.midStr
            binding?.tvLowValue?.text = data.lowStr
            binding?.tvFinanceDesc?.text =
                Html.fromHtml(data.comment ?: "暂无相关数据")
            binding?.tvValuationDesc?.text = data.desc
            binding?.tvFinanceDesc?.isVisible = true
            binding?.tvValuationDesc?.isVisible = true

            //刷新指针位置
            val max: Double = data.max ?: 0.0
            val min: Double = data.min ?: 0.0
            val mid: Double = data.mid ?: 0.0
            val low: Double = data.low ?: 0.0
            val high: Double = data.high ?: 0.0
            val value = data.value ?: 0.0
            // The value is placed on a track of four equal quarters (min–low, low–mid, mid–high,
            // high–max): band index plus the fraction within the band, times 0.25. With low 10,
            // mid 20 and value 15, progress is 1.5 and the arrow sits at 0.375 of the width. A
            // value at or below min, or at or above max, matches no branch, so the arrow keeps its
            // old position.
            when {
                value < low && value > min -> {
                    val progress = (value - min) / (low - min)
                    setArrowPos(progress * 0.25)
                }
                value >= low && value < mid -> {
                    val progress = 1 + (value - low) / (mid - low)
                    setArrowPos(0.25 * progress)
                }
                value >= mid && value < high -> {
                    val progress = 2 + (value - mid) / (high - mid)
                    setArrowPos(0.25 * progress)
                }
                value >= high && value < max -> {
                    val progress = 3 + (value - high) / (max - high)
                    setArrowPos(0.25 * progress)
                }
            }
        } else {
            binding?.clValPositionContainer?.isVisible = false
            binding?.tvHighValue?.text = "--"
            binding?.tvMidValue?.text = "--"
            binding?.tvLowValue?.text = "--"
            binding?.tvFinanceDesc?.isVisible = false
            binding?.tvValuationDesc?.isVisible = false
        }
    }

    fun resetFilter(filterList: List<String>?) {
        // The labels come from viewModel.timeFilterList and not from filterList. This call syncs
        // curTimeFilter with timeType and rebinds the click handler.
        if (filterList != null) {
            //刷新筛选view
            viewModel?.curTimeFilter = timeType
            binding?.tvLegendFilter1?.text = viewModel?.timeFilterList?.getOrNull(timeType)
            binding?.tvLegendFilter1?.setOnClickListener {
                getTimeFilterPopup()?.apply {
                    resetList(timeType, viewModel?.timeFilterList ?: arrayListOf())
                    // The popup is shifted 32 dp to the left of the filter label.
                    showAsDropDown(
                        binding!!.tvLegendFilter1, ScreenUtils.dp2px(-32f), 0,
                        Gravity.BOTTOM
                    )
                }
            }
        }
    }

    /**
     * The bounds are set to the shape's own minimum size because setCompoundDrawables draws with
     * the bounds it is given. If dp6 is 18 px, the swatch is 18 by 6 px with a 3 px radius.
     */
    fun getLegendBarDrawable(
        @ColorRes colorRes: Int, width: Int = dp6, height: Int = dp6 / 3
    ): Drawable {
        val drawable = ShapeUtils.createRectShape(
            ContextCompat.getColor(Utils.getContext(), colorRes),
            width, height
        )
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        if (drawable is GradientDrawable) {
            drawable.cornerRadius = (dp6 / 6).toFloat()
        }
        return drawable
    }

    private fun setArrowPos(p: Double) {
        binding?.ivPosArrow?.let {
            it.isVisible = true
            val parent = it.parent as ViewGroup
            // Posting waits for layout, so the measured widths are real. x is the parent width
            // times p, minus half the arrow width, clamped to 0 on the left. For a 400 px parent,
            // p 0.375 and a 20 px arrow, x is 140.
            it.post {
                val x =
                    parent.measuredWidth * p.toFloat() - it.measuredWidth / 2
                it.x = if (x < 0) {
                    0f
                } else {
                    x
                }
                it.isVisible = true

            }
        }
    }

    /**
     * It is called each time this wrapper's tab becomes current, after the chart is cleared and
     * before the first legend text is set.
     */
    abstract fun resetView()
}
