/*
 * Shows a date label and a dividend/transfer label over the chart at a highlighted point. init
 * binds both TextViews and picks the date label's background from the current skin name. showMask
 * fills both labels, then places each so it is centred on the highlight's x and kept inside the
 * chart width. isShow checks only the date label, because the second label is shown only for days
 * with entries.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.stockkline

import android.view.View
import android.widget.TextView
import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.f10service.bean.BonusTransferItemBean
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.highlight.Highlight
import skin.support.utils.SkinPreference

class StockKlineMaskWrapper constructor(rootView: View, private val viewModel: ChartViewModel?) {
    private val tvHighLightDate: TextView
    private val tvHighLightFenHong: TextView

    fun isShow(): Boolean {
        return tvHighLightDate.visibility == View.VISIBLE
    }

    init {
        tvHighLightDate = rootView.findViewById(R.id.tv_highlight_date)
        tvHighLightFenHong = rootView.findViewById(R.id.tv_highlight_fenhong)

        // Only the skin named "light" gets the light block colour; any other name uses the
        // default.
        if ("light" == SkinPreference.getInstance().skinName) {
            tvHighLightDate.background = ShapeUtils.createRectRadius(R.color.chart_hightligt_block_light, 1)
        } else {
            tvHighLightDate.background = ShapeUtils.createRectRadius(R.color.chart_hightligt_block, 1)
        }
    }

    fun hide() {
        tvHighLightDate.visibility = View.GONE
        tvHighLightFenHong.visibility = View.GONE
    }

    fun showMask(chart: Chart<out ChartData<*>>, bean: KLineBean,
                 h: Highlight) {

        refreshHighLightTime(chart,  bean, h)
        refreshHighLightFenHong(chart,  bean, h)
    }

    private fun refreshHighLightTime(chart: Chart<out ChartData<*>>, bean: KLineBean,
                                     h: Highlight) {
        tvHighLightDate.visibility = View.VISIBLE
        val barTime: CharSequence? = bean.barTime
        // A null or empty barTime shows the date alone, with no trailing space.
        if (barTime.isNullOrEmpty()) {
            tvHighLightDate.text = bean.date
        } else {
            // Only an 8-character barTime is shortened to its first 5 characters; any other length
            // is shown in full.
            if (barTime.length == 8) {
                tvHighLightDate.text = (bean.date + " " + barTime.subSequence(0, 5))
            } else {
                tvHighLightDate.text = (bean.date + " " + barTime)
            }
        }
        refreshViewPosition(tvHighLightDate, chart, h)
    }

    private fun refreshHighLightFenHong(chart: Chart<out ChartData<*>>, bean: KLineBean,
                                        h: Highlight) {
        // Hidden first so the previous day's text does not stay visible when this day has no
        // entries.
        tvHighLightFenHong.visibility = View.GONE
        val list: List<BonusTransferItemBean>? = viewModel?.kLineFenHongData?.value

        if (!list.isNullOrEmpty()) {
            //有分红配送的显示具体内容
            val listToShow = list.filter { it.getDate() == bean.date }

            if (listToShow.isNotEmpty()) {
                tvHighLightFenHong.visibility = View.VISIBLE
                var result = ""
                // Items are joined by newlines with none after the last, so two items give "d1
                // p1\nd2 p2".
                listToShow.forEachIndexed { index, itemBean ->
                    if (index != listToShow.size -1) {
                        result += itemBean.date + " " + itemBean.programme + "\n"
                    } else {
                        result += itemBean.date + " " + itemBean.programme
                    }
                }
                tvHighLightFenHong.text = result
                refreshViewPosition(tvHighLightFenHong, chart, h)
            }
        }
    }

    //刷新信息框的位置到最合理的一个地方
    private fun refreshViewPosition(txtView: View, chart: Chart<out ChartData<*>>,
                                    h: Highlight) {
        // A view not yet laid out has width 0; measure(0,0) passes UNSPECIFIED specs, so it
        // reports its wrap-content size.
        if (0 == txtView.measuredWidth) {
            txtView.measure(0,0)
        }
        // Chart width 300, view width 100: xPx 280 gives leftX 230 and rightX 200, so x is 200;
        // xPx 20 gives -30, clamped to 0.
        var leftX = h.xPx - txtView.measuredWidth / 2
        val rightX = chart.width - txtView.measuredWidth
        if (leftX < 0) {
            leftX = 0f
        }
        txtView.x = when {
            // When the view is wider than the chart, rightX is negative, so this branch wins and x
            // becomes negative.
            leftX > rightX -> {
                rightX.toFloat()
            }
            else -> {
                leftX
            }
        }
    }
}
