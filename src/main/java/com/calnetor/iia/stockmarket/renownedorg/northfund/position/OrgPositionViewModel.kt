/*
 * Fetches institutional average-position records and turns them into a combined bar-and-line chart
 * dataset, delivered through LiveData. The request runs on the IO dispatcher and writes formatted
 * strings and axis labels into each bean in place. It then builds three entry lists that share the
 * same x index: bars and a hidden line plot average position on the left axis, and a visible line
 * plots index price on the right axis. Observers receive the bean list paired with the chart data,
 * or null when the response is empty or an exception is thrown.
 */
package com.calnetor.iia.stockmarket.renownedorg.northfund.position

import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.calnetor.common_chart_v2.data.BaseBarDataSet
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.data.CommonBarEntry
import com.calnetor.common_chart_v2.data.CommonLineEntry
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.IServiceKt
import com.calnetor.iia.stockmarket.common.bean.response.OrgPositionBean
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import kotlinx.coroutines.Dispatchers

class OrgPositionViewModel : ViewModel() {

    /**
     * Created lazily on first access, so the service is only built once a LiveData block from
     * requestOrgPositionData actually runs.
     */
    private val apiService by lazy {
        ApiServiceGenerator.createService(IServiceKt::class.java)
    }

    /**
     * Each call returns a new LiveData whose block runs when that LiveData gains an active
     * observer, so every call issues its own request.
     */
    fun requestOrgPositionData(): LiveData<Pair<List<OrgPositionBean>, CombinedData>?> =
        liveData(Dispatchers.IO){
            try {
                // Null elements are dropped before indexing, so x positions stay consecutive (0,
                // 1, 2, …) over the beans that remain.
                val data = apiService.fetchOrgPositionData(CommonConfig.INSTANCE.marketAdvSubUrl, 6).data?.filterNotNull()
                // A missing data field and a list holding only nulls both end up here and emit
                // null.
                if(data.isNullOrEmpty()){
                    emit(null)
                } else {
                    val barEntryValues = ArrayList<BarEntry>()
                    val lineChartValues = ArrayList<Entry>()
                    val lineChartValues2 = ArrayList<Entry>()

                    for((index, beanNoNull) in data.withIndex()){
                        val positionPortfolioMean =  beanNoNull.avgPosition
                        val indexPrice =  beanNoNull.indexPrice

                        if (positionPortfolioMean != null) {
                            // The strings are set before the entries are built so that
                            // avgPositionStr and indexPriceStr can be passed into them; when the
                            // number is null the string field is left untouched.
                            beanNoNull.avgPositionStr = NumberFormatUtils.number2StringWithPercent(positionPortfolioMean.toDouble(), 1)
                        }
                        if (indexPrice != null) {
                            beanNoNull.indexPriceStr =
                                NumberFormatUtils.number2Round(indexPrice.toDouble())
                        }
                        val year: Int? = beanNoNull.year
                        val period: String? = beanNoNull.period
                        var axisLabel = ""

                        // Label is the two-digit year followed by the period, e.g. "21Q1"
                        val yearStr = year?.toString()
                        // When the year does not have exactly four digits (e.g. 987) or the period
                        // is null, the label stays empty.
                        if(yearStr != null && yearStr.length == 4 && period != null){
                            axisLabel = yearStr.substring(2, 4) + period
                        }
                        beanNoNull.axisLabel = axisLabel

                        // A missing value becomes NaN rather than being skipped, so every bean
                        // still yields one entry per list and the three lists stay index-aligned.
                        val barValue = if(positionPortfolioMean == null) Float.NaN else positionPortfolioMean.toFloat()
                        barEntryValues.add(
                            CommonBarEntry(
                                index.toFloat(),
                                barValue,
                                beanNoNull,
                                beanNoNull.axisLabel,
                                beanNoNull.avgPositionStr
                            )
                        )
                        // This line set repeats the bar values with the same label and text, but
                        // it is hidden below, so it shares the left axis without drawing anything
                        // itself.
                        lineChartValues.add(
                            CommonLineEntry(
                                index.toFloat(),
                                barValue,
                                beanNoNull,
                                beanNoNull.axisLabel,
                                beanNoNull.avgPositionStr
                            )
                        )
                        val lineValue = if(indexPrice == null) Float.NaN else indexPrice.toFloat()
                        lineChartValues2.add(
                            CommonLineEntry(
                                index.toFloat(),
                                lineValue,
                                beanNoNull,
                                beanNoNull.axisLabel,
                                beanNoNull.indexPriceStr
                            )
                        )
                    }

                    val barSet = BaseBarDataSet(barEntryValues, "顶流机构股票平均仓位")
                    val contextView = Utils.getContext()
                    // The bar set and its hidden twin use the same color resource.
                    barSet.color = ContextCompat.getColor(contextView, R.color.color_B13)
                    barSet.setAxisDependency(YAxis.AxisDependency.LEFT)

                    val lineSet = BaseLineDataSet(lineChartValues, "顶流机构股票平均仓位")
                    lineSet.color = ContextCompat.getColor(contextView, R.color.color_B13)
                    lineSet.setAxisDependency(YAxis.AxisDependency.LEFT)
                    lineSet.isVisible = false
                    lineSet.mode = LineDataSet.Mode.LINEAR

                    val lineSet2 = BaseLineDataSet(lineChartValues2, "沪深300")
                    lineSet2.color = Color.rgb(242, 148, 25)
                    lineSet2.setAxisDependency(YAxis.AxisDependency.RIGHT)
                    lineSet2.mode = LineDataSet.Mode.LINEAR

                    val combinedData = CombinedData()
                    // The cast selects the IBarDataSet varargs constructor.
                    val barData = BarData(barSet as IBarDataSet)
                    barData.setDrawValues(false)
                    // Entries are one x unit apart, so a width of 0.5 leaves a half-unit gap
                    // between bars.
                    barData.barWidth = 0.5f

                    combinedData.setData(barData)
                    // The bar data and line data are stored as separate parts of the CombinedData,
                    // so this second setData call does not replace the bars.
                    combinedData.setData(LineData(lineSet as ILineDataSet, lineSet2 as ILineDataSet))
                    // The emitted list is the same bean objects that were updated with strings and
                    // labels above.
                    emit(Pair(data, combinedData))
                }
            } catch (e: Exception) {
                // A failure in the request or while building the chart is reported the same way as
                // an empty response.
                emit(null)
            }
        }
}
