/*
 * Turns a cached DiagnoseFinanceBean into chart data for the finance diagnosis card, choosing the
 * layout from the tab type and the mutable fields reportType, indexType, indexName and
 * isMutableBar. Callers set those fields and then call onNetAnalysisChart with a fresh result, or
 * analysisChart to rebuild from the cached one. analysisChart dispatches to one of three builders,
 * which look up a series by apiKey and turn its periods into bar and line data sets. The result is
 * a bar-plus-line chart, a four-quarter grouped bar chart for "SINGLE", or a lines-only chart for
 * profit quality.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.calnetor.common_chart_v2.controller_calnetor.barline.BarWithLineData
import com.calnetor.common_chart_v2.controller_calnetor.barline.MultipleBarData
import com.calnetor.common_chart_v2.data.BaseBarDataSet
import com.calnetor.common_chart_v2.data.BaseCombinedData
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.data.CommonBarEntry
import com.calnetor.common_chart_v2.data.CommonLineEntry
import com.calnetor.common_utils.Utils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.DiagnoseFinanceBean
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Fill
import com.github.mikephil.charting.utils.ViewPortHandler

class DiagnoseFinanceChartModel {

    /**
     * Last result passed to onNetAnalysisChart; analysisChart reads it so a tab or field change
     * can rebuild the chart without new input, and returns null while it is unset.
     */
    var data: DiagnoseFinanceBean? = null
    /**
     * Four shades used for grouped bars; barColors2 below holds the same four colors in reverse
     * order, so a grouped chart has at most four groups that can be colored.
     */
    private val barColors: List<Int> = listOf(Color.parseColor("#3D7DFF"), Color.parseColor("#6F9FFF"), Color.parseColor("#A2C1FF"), Color.parseColor("#C9DBFF"))
    private val barColors2: List<Int> = listOf(Color.parseColor("#C9DBFF"), Color.parseColor("#A2C1FF"), Color.parseColor("#6F9FFF"), Color.parseColor("#3D7DFF"))

    /**
     * Compared against "SINGLE" (quarterly grouped bars, no line) and "FORECAST" (never grouped by
     * year); it is also passed to the bean's getters to pick which values and labels to read.
     */
    var reportType: String = "LATEST"
    /**
     * apiKey of the series to chart for the "Bank", "Debt" and default tabs; "nCapital" drops the
     * percent unit on the "Bank" tab and "tLia" switches the debt line to the ratio series.
     */
    var indexType: String = ""
    var indexName = ""
    /**
     * When true and reportType is not "FORECAST", bars are stacked per year by the values from
     * getMutValueByType instead of one bar per year.
     */
    var isMutableBar = false

    /**
     * Stores the result before building so later analysisChart calls reuse it.
     */
    fun onNetAnalysisChart(tabType: String, result: DiagnoseFinanceBean): BaseCombinedData? {
        data = result
        return analysisChart(tabType)
    }


    /**
     * Returns null only when no result has been stored; unknown tab types fall back to the
     * net-profit layout with no unit.
     */
    fun analysisChart(tabType: String): BaseCombinedData? {
        return data?.run {
            when (tabType) {
                "Bank" -> {
                    val unit = if (indexType == "nCapital") "" else "%"
                    analysisNetProfit(this, unit)
                }
                "ProfitQuality" -> {
                    analysisProfitQuality(this)
                }
                "Debt" -> {
                    analysisProfitDebt(this)
                }
                else -> analysisNetProfit(this, "")
            }
        }
    }

    /**
     * Returns the first series whose apiKey equals type, or null when the bean has no data or
     * nothing matches; callers pass that null on and get charts with no entries.
     */
    private fun getChartDataByType(bean: DiagnoseFinanceBean, type: String): DiagnoseFinanceBean.FinanceData? {
        return bean.data?.find { item ->
            item?.apiKey == type
        }
    }

    /**
     * "SINGLE" gives a MultipleBarData of quarterly bars with no line; any other report type gives
     * a BarWithLineData with the year-over-year line and the bars.
     */
    private fun analysisNetProfit(bean: DiagnoseFinanceBean, unit: String): BaseCombinedData {
        val chartData = getChartDataByType(bean, indexType)
        return if (reportType != "SINGLE") {
            val barWithLineData = BarWithLineData()
            setChartLine(barWithLineData, chartData)
            setChartBar(barWithLineData, chartData, unit)
            barWithLineData
        } else {
            val multipleBarData = MultipleBarData()
            setSingleBarDataSet(multipleBarData, chartData, unit)
            multipleBarData
        }
    }

    /**
     * Only a single set is attached when fewer than two are returned; the color is set after the
     * sets are handed to the data object, and each circle hole uses the line color.
     */
    private fun setChartLine(data: BarWithLineData, chartData: DiagnoseFinanceBean.FinanceData?) {
        if (reportType != "SINGLE") {
            val lines = getLineDatSet(chartData)
            if (lines.size > 1) {
                data.setLineData(lines[0], lines[1])
                lines[0].color = Color.parseColor("#ff4439")
                lines[0].circleHoleColor = lines[0].color
                lines[1].color = lines[0].color
                lines[1].circleHoleColor = lines[0].color
            } else {
                data.setLineData(lines[0])
                lines[0].color = Color.parseColor("#ff4439")
                lines[0].circleHoleColor = lines[0].color
            }
        }
    }

    /**
     * When the year bars are all missing (empty list), no bar data is set, so the chart shows only
     * the line.
     */
    private fun setChartBar(data: BarWithLineData, chartData: DiagnoseFinanceBean.FinanceData?, unit: String) {
        if (isMutableBar && reportType != "FORECAST") {
            getGroupYearBar(data, chartData, unit)
        } else {
            val barList = getYearBar(chartData, unit)
            if (barList.isNotEmpty()) {
                if (barList.size > 1) {
                    data.setBarData(barList[0], barList[1])
                } else {
                    data.setBarData(barList[0])
                }
            }
        }
    }

    /**
     * Transposes per-period pairs into per-position lists: each period's pair at position k goes
     * into list k with x equal to the period index. For example, period 0 with three pairs creates
     * lists 0 to 2, and period 1 with two pairs appends only to lists 0 and 1. Periods without
     * quarterlyData add nothing.
     */
    private fun getGroupYearBar(data: BarWithLineData, chartData: DiagnoseFinanceBean.FinanceData?, unit: String) {
        val list = arrayListOf<MutableList<CommonBarEntry>>()
        val itemData = chartData?.data
        itemData?.forEachIndexed { index, financeData ->
            if (financeData?.quarterlyData != null) {
                val itemSize = financeData.getMutValueByType(reportType)
                val isOnlyA = financeData.isMutValueOnlyA(reportType)
                itemSize.forEachIndexed { posIndex, pair ->
                    if (list.size > posIndex) {
                        // The bar height is pair.second and the entry's total label also formats
                        // pair.second; the ordinary value label shows pair.first, or "--" when
                        // isMutValueOnlyA reports true.
                        val barEntry = list[posIndex]
                        barEntry.add(
                            GroupYearBarEntry(
                                index.toFloat(),
                                pair.second,
                                "",
                                financeData.getIntervalByType(reportType),
                                if (isOnlyA) {
                                    "--"
                                } else {
                                    financeData.getValueStr(pair.first, unit)
                                },
                                financeData.getValueStr(pair.second, unit)
                            )
                        )

                    } else {
                        val tempList = arrayListOf<CommonBarEntry>()
                        tempList.add(
                            GroupYearBarEntry(
                                index.toFloat(),
                                pair.second,
                                "",
                                financeData.getIntervalByType(reportType),
                                if (isOnlyA) {
                                    "--"
                                } else {
                                    financeData.getValueStr(pair.first, unit)
                                },
                                financeData.getValueStr(pair.second, unit)
                            )
                        )
                        list.add(tempList)
                    }
                }
            }
        }
        analysisGroupYearBar(data, list)
    }

    /***
     * 按季度分组绘制条形，仅第一组显示合计数值
     */
    private fun analysisGroupYearBar(data: BarWithLineData, barList: List<List<CommonBarEntry>>) {
        // startIndex right-aligns the quarter labels to the group count: with three groups
        // startIndex is 1, so index 0, 1 and 2 become Q3, Q2 and Q1; with four groups they run Q4
        // down to Q1.
        val groupCount = barList.size
        val dataSets: ArrayList<IBarDataSet> = ArrayList()
        barList.forEachIndexed { index, list ->
            val startIndex = 4 - groupCount
            val quarterDesc = when (index + startIndex) {
                0 -> "Q4"
                1 -> "Q3"
                2 -> "Q2"
                else -> "Q1"
            }
            val barDataSet = BaseBarDataSet(list.toList(), quarterDesc)
            // Indexes the four-entry color list, so more than four groups would run past it.
            barDataSet.color = barColors2[index]
            // Only the first group draws value text, and it uses the formatter below, which prints
            // the entry's totalString once per year rather than a label on every stacked bar.
            if (index == 0) {
                barDataSet.setDrawValues(true)
                barDataSet.valueTextColor = barColors[0]
                barDataSet.valueTextSize = 9f
                barDataSet.valueFormatter = getGroupYearValFormatter()
            } else {
                barDataSet.setDrawValues(false)
            }
            dataSets.add(barDataSet)
        }
        val groupSet = BarData(dataSets)
        groupSet.barWidth = 0.25f
        data.setBarData(groupSet)
    }


    /**
     * Any entry that is not a GroupYearBarEntry gets an empty label, so the formatter prints text
     * only for entries built by getGroupYearBar.
     */
    private fun getGroupYearValFormatter(): IValueFormatter {
        return object : IValueFormatter {
            override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                return if (entry is GroupYearBarEntry) {
                    entry.totalString
                } else {
                    ""
                }
            }
        }
    }


    /***
     * 每年一根条形，isConSec 的数据单独成组并以虚线边框绘制
     */
    private fun getYearBar(chartData: DiagnoseFinanceBean.FinanceData?, unit: String): List<BaseBarDataSet> {
        // isListEmpty stays true when every period's value is NaN (missing); the method then
        // returns an empty list and setChartBar adds no bars.
        val barList = ArrayList<BaseBarDataSet>()
        var isListEmpty = true
        val barEntryList = ArrayList<CommonBarEntry>()
        var conDesEntryList: ArrayList<CommonBarEntry>? = null
        val itemData = chartData?.data
        itemData?.forEachIndexed { index, financeData ->
            val rawValue = financeData?.getValueByType(reportType) ?: Float.NaN
            if (isListEmpty && !rawValue.isNaN()) {
                isListEmpty = false
            }
            val xStr = financeData?.getIntervalByType(reportType)
            val yStr = financeData?.getValueStr(rawValue, unit)
            val barEntry = CommonBarEntry(index.toFloat(), rawValue, "", xStr, yStr)
            // Entries flagged isConSec go into a separate set drawn with a light fill and a dashed
            // border. They keep their period index as x, so they line up with the ordinary bars on
            // the same axis.
            if (financeData?.isConSec == true) {
                if (conDesEntryList == null) {
                    conDesEntryList = arrayListOf()
                }
                conDesEntryList?.add(barEntry)
            } else {
                barEntryList.add(barEntry)
            }
        }
        // When present, the dashed set is always second, so setChartBar passes it as the second
        // bar argument.
        if (!isListEmpty) {
            val barDataSet = BaseBarDataSet(barEntryList.toList(), indexName)
            barList.add(barDataSet)
            if (conDesEntryList?.isNotEmpty() == true) {
                val conDesSet = BaseBarDataSet(conDesEntryList!!.toList(), indexName)
                conDesSet.fills = listOf(Fill(barColors[3]))
                conDesSet.enableDashedLine(8f, 4f, 0f)
                conDesSet.barBorderWidth = 1f
                conDesSet.formLineDashEffect
                conDesSet.barBorderColor = barColors[0]
                barList.add(conDesSet)
            }
        }
        return barList
    }


    /***
     * 一年四季度一个条形柱
     */
    private fun setSingleBarDataSet(data: MultipleBarData, chartData: DiagnoseFinanceBean.FinanceData?, unit: String) {
        // One list per quarter, each with one entry per period at x = period index. A missing
        // quarter is drawn at height 0 with "--" as its label, and periods without quarterlyData
        // add to none of the lists.
        val list1 = arrayListOf<CommonBarEntry>()
        val list2 = arrayListOf<CommonBarEntry>()
        val list3 = arrayListOf<CommonBarEntry>()
        val list4 = arrayListOf<CommonBarEntry>()
        val itemData = chartData?.data
        itemData?.forEachIndexed { index, financeData ->
            financeData?.apply {
                val quarterly = financeData.quarterlyData
                quarterly?.apply {
                    list1.add(CommonBarEntry(index.toFloat(), Q1?. value?: 0f, "", financeData.getIntervalByType("Q1"), Q1?.getDesc(false, unit) ?: "--"))
                    list2.add(CommonBarEntry(index.toFloat(), Q2?. value?: 0f, "", financeData.getIntervalByType("Q2"), Q2?.getDesc(false, unit) ?: "--"))
                    list3.add(CommonBarEntry(index.toFloat(), Q3?. value?: 0f, "", financeData.getIntervalByType("Q3"), Q3?.getDesc(false, unit) ?: "--"))
                    list4.add(CommonBarEntry(index.toFloat(), Q4?. value?: 0f, "", financeData.getIntervalByType("Q4"), Q4?.getDesc(false, unit) ?: "--"))
                }
            }
        }
        val barSet1 = BaseBarDataSet(list1.toList(), "Q1")
        val barSet2 = BaseBarDataSet(list2.toList(), "Q2")
        val barSet3 = BaseBarDataSet(list3.toList(), "Q3")
        val barSet4 = BaseBarDataSet(list4.toList(), "Q4")
        data.setBarData(3f, 0.1f, barSet1, barSet2, barSet3, barSet4)
    }

    /**
     * When isYoy is true, the line uses year-over-year values formatted by getYoyDes; otherwise it
     * uses raw values, with "%" appended when the series valueType is "pct". Missing values become
     * NaN, and the list always holds exactly one set, even for a null series.
     */
    private fun getLineDatSet(chartData: DiagnoseFinanceBean.FinanceData?, isYoy: Boolean = true): List<BaseLineDataSet> {
        val lines = ArrayList<BaseLineDataSet>()
        val lineEntry = ArrayList<CommonLineEntry>()
        // The nullable equals call yields false when valueType or the series is null, so no unit
        // is added in that case.
        val pct = chartData?.valueType.equals("pct")
        val itemData = chartData?.data
        itemData?.forEachIndexed { index, financeData ->
            val yValue = if (isYoy) (financeData?.getYoyByType(reportType) ?: Float.NaN) else (financeData?.getValueByType(reportType) ?: Float.NaN)
            val yStr = if (isYoy) financeData?.getYoyDes(yValue) else financeData?.getValueStr(yValue, if (pct) "%" else "")
            lineEntry.add(CommonLineEntry(index.toFloat(), yValue, "", financeData?.getIntervalByType(reportType), yStr))
        }
        lines.add(BaseLineDataSet(lineEntry.toList(), "同比"))
        return lines
    }

    /**
     * For "tLia" the line plots the raw values of the "tLia/tAssets" series, while the bars still
     * come from the tLia series itself. Other debt indices use the same year-over-year line and
     * bars as the net-profit chart, with no unit.
     */
    private fun analysisProfitDebt(bean: DiagnoseFinanceBean): BaseCombinedData {
        val chartData = getChartDataByType(bean, indexType)
        val barWithLineData = BarWithLineData()
        if (indexType != "tLia") {
            setChartLine(barWithLineData, chartData)
            setChartBar(barWithLineData, chartData, "")
        } else {
            val lineSet = getLineDatSet(getChartDataByType(bean, "tLia/tAssets"), false)
            lineSet[0].label = "负债率"
            barWithLineData.setLineData(lineSet[0])
            lineSet[0].color = Color.parseColor("#ff4439")
            lineSet[0].circleHoleColor = lineSet[0].color
            setChartBar(barWithLineData, chartData, "")
        }
        return barWithLineData
    }


    /**
     * Builds up to three raw-value lines, each only when its series exists and has data, and adds
     * them in the order net, gross, period. The result holds line data only, with no bars.
     */
    private fun analysisProfitQuality(bean: DiagnoseFinanceBean): BaseCombinedData {
        val npMARgin = getChartDataByType(bean, "npMARgin")
        val periodExpTr = getChartDataByType(bean, "periodExpTr")
        val grossMArgin = getChartDataByType(bean, "grossMARgin")

        val lineDataList = arrayListOf<ILineDataSet>()

        // getLineDatSet always returns one set, so [0] is safe once the data null-check passes.
        val grossMArginSet = if (grossMArgin?.data != null) getLineDatSet(grossMArgin, false)[0] else null
        grossMArginSet?.label = "毛利率"
        grossMArginSet?.color = ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
        grossMArginSet?.mode = LineDataSet.Mode.LINEAR

        val npMArginSet = if (npMARgin?.data != null) getLineDatSet(npMARgin, false)[0] else null
        npMArginSet?.label = "净利率"
        npMArginSet?.color = ContextCompat.getColor(Utils.getContext(), R.color.color_R7)
        npMArginSet?.mode = LineDataSet.Mode.LINEAR

        val periodSet = if (periodExpTr?.data != null) getLineDatSet(periodExpTr, false)[0] else null
        periodSet?.label = "期间费用率"
        periodSet?.color = ContextCompat.getColor(Utils.getContext(), R.color.color_Y4)
        periodSet?.mode = LineDataSet.Mode.LINEAR

        if (npMArginSet != null) {
            lineDataList.add(npMArginSet)
        }
        if (grossMArginSet != null) {
            lineDataList.add(grossMArginSet)
        }
        if (periodSet != null) {
            lineDataList.add(periodSet)
        }
        val data = BaseCombinedData()
        data.setData(LineData(lineDataList))
        return data
    }


    /**
     * Bar entry that also carries the formatted total printed by the grouped-bar value formatter.
     */
    class GroupYearBarEntry(x: Float, y: Float, data: Any?, xAxisDesc: String?, yValueDesc: String?, val totalString: String) : CommonBarEntry(x, y, data, xAxisDesc, yValueDesc)

}
