/*
 * Builds chart data for the funds-flow K-line period: it fetches one record per trading day and
 * turns each record into a bar entry for its net value and a line entry for its index price at the
 * same x position. It then emits a CombinedData with the bars on the default axis and the index
 * line on the right axis. Nothing is emitted unless a selection exists and its period is K_LINE.
 * An empty response or any exception emits null, so observers receive an explicit empty state.
 */
package com.calnetor.iia.stockmarket.marketv2.hk

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveDataScope

import com.calnetor.common_chart_v2.data.BaseBarDataSet
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.data.CommonBarEntry
import com.calnetor.common_chart_v2.data.CommonLineEntry
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkFundsFlowEnum
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkFundsPeriodEnum
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

suspend fun LiveDataScope<CombinedData?>.fundsFlowKLineSource(
    type: Pair<HkFundsFlowEnum, HkFundsPeriodEnum>?,
    model: MarketHkViewModel
) {
    // A null selection returns without emitting, so the LiveData keeps whatever value it already
    // holds.
    type ?: return
    if (type.second != HkFundsPeriodEnum.K_LINE) return
    try {
        val request =
            model.apiService.fetchFundsFlowDayKLine(
                CommonConfig.INSTANCE.marketAdvSubUrl,
                type.first.direction,
                model.fundsType.name
            )
        // Null items are dropped before indexing, so the x positions stay contiguous from 0 across
        // both data sets.
        val response = request.data?.filterNotNull()
        if (response.isNullOrEmpty()) {
            emit(null)
        } else {
            val barEntries = mutableListOf<BarEntry>()
            val balanceEntries = mutableListOf<Entry>() // 净额
            val indexEntries = mutableListOf<Entry>()   // 指数

            response.forEachIndexed { index, bean ->
                val x = index.toFloat()
                // Only a ten-character date is shortened. For the yyyy-MM-dd form, characters 5 to
                // 9 give MM-dd, which is shown as MM/dd. Any other length leaves formatDate
                // unchanged.
                bean.tradeDate?.takeIf { it.length == 10 }?.let {
                    bean.formatDate =
                        it.substring(5, 10).replace("-", "/")
                }
                val netValue = bean.netValue
                // A missing net value becomes NaN, so the record still occupies its x slot, while
                // its label falls back to "--".
                val netValueFloat = netValue?.toFloat() ?: Float.NaN
                val netValueStr = netValue?.let { NumberFormatUtils.anyNumber2StringWithUnit(it.toDouble()) } ?: "--"
                // The index price gets the same NaN and "--" fallback as the net value.
                val indexValue = bean.indexPrice?.toFloat() ?: Float.NaN
                val indexValueStr = bean.indexPrice?.let {
                    NumberFormatUtils.number2Round(it, 2) // 指数保留两位小数
                } ?: "--"

                barEntries.add(
                    CommonBarEntry(
                        x, netValueFloat, bean, bean.tradeDate, netValueStr
                    )
                )
                balanceEntries.add(
                    CommonLineEntry(
                        x, netValueFloat, bean, bean.tradeDate, netValueStr
                    )
                )
                indexEntries.add(
                    CommonLineEntry(
                        x, indexValue, bean, bean.tradeDate, indexValueStr
                    )
                )
            }

            val combinedData = CombinedData()
            //组装BarEntry数据
            val barDataSet = BaseBarDataSet(barEntries, type.first.intro).apply {
                color = ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
                setDrawValues(false)
            }

            //组装指数折线数据
            val lineDataSet = BaseLineDataSet(indexEntries, type.first.compareIntro).apply {
                color = ContextCompat.getColor(Utils.getContext(), R.color.color_R7)
                // The index is plotted against the right axis, so its price scale is kept separate
                // from the net-value bars on the other axis.
                axisDependency = YAxis.AxisDependency.RIGHT
                mode = LineDataSet.Mode.LINEAR
            }
            // The bar and line layers are both set on one CombinedData before the single emit, so
            // observers receive them together.
            combinedData.setData(
                BarData(barDataSet),
            )
            combinedData.setData(
                LineData(lineDataSet)
            )
            emit(combinedData)
        }
    } catch (e: Exception) {
        // Any failure during the fetch or entry building emits null instead of partial chart data.
        emit(null)
    }
}
