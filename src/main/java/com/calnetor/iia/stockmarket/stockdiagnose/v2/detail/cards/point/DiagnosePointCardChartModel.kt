/*
 * Builds chart data for the diagnosis point cards from server beans. It produces four charts: a
 * candlestick series with target-price axis bounds, a line/bar pair for capital flow, bars of
 * holding ratio against a price line, and a price line flagged where a chosen holder changed its
 * position. Each public getter returns null when its main list is null or empty. Each also writes
 * derived strings, bounds or indexes back onto the beans it reads. hasAuth and
 * topBrokerSelectIndex are read at call time, and getBrokerChart fills brokerReportYear before
 * checkBrokerIsNew reads it.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point

import android.graphics.Color
import android.graphics.Paint
import android.util.ArrayMap

import androidx.core.content.ContextCompat

import com.calnetor.common_chart_v2.controller_calnetor.barline.BarWithLineData
import com.calnetor.common_chart_v2.data.BaseBarDataSet
import com.calnetor.common_chart_v2.data.BaseCandleDataSet
import com.calnetor.common_chart_v2.data.BaseCombinedData
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.data.CommonBarEntry
import com.calnetor.common_chart_v2.data.CommonFlagLineEntry
import com.calnetor.common_chart_v2.data.CommonLineEntry
import com.calnetor.common_chart_v2.data.DyCandleEntry
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.Chart
import com.calnetor.iia.stockmarket.common.bean.DiagnoseGradeBean
import com.calnetor.iia.stockmarket.common.bean.DiagnoseNorthBean
import com.calnetor.iia.stockmarket.common.bean.DiagnoseOrgHoldBean
import com.calnetor.iia.stockmarket.common.bean.DiagnoseTopOrgBean
import com.calnetor.iia.stockmarket.common.bean.MktEqud
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class DiagnosePointCardChartModel {
    /**
     * When false, getNorthChart adds no entries to the cost-price series, so that set is built
     * empty.
     */
    var hasAuth = false
    /**
     * Index into bean.orgHoldList choosing whose holding changes get flagged; getOrNull makes an
     * out-of-range index produce no flags rather than throw.
     */
    var topBrokerSelectIndex = 0
    /**
     * Year parsed from the text before "-" in the latest report label; null when that text is not
     * an integer.
     */
    private var brokerReportYear: Int? = null


    /**
     * One candle per kline item at x equal to its list index. A missing high, low or open falls
     * back to the close, so a day with only a close draws flat; a missing close becomes 0. The
     * returned data holds only the candle set; target-price strings and bounds go onto
     * bean.targetPrice.
     */
    fun getAnalystChart(bean: DiagnoseGradeBean): CombinedData? {
        if (bean.kline.isNullOrEmpty()) {
            return null
        }
        val yVals = ArrayList<CandleEntry>()
        bean.kline?.forEachIndexed { index, kLine ->
            val closePrice = kLine.closePrice?.toFloat() ?: 0F
            val high = kLine.getHighestPriceNoZero()?.toFloat() ?: closePrice
            val low = kLine.getLowestPriceNoZero()?.toFloat() ?: closePrice
            val open = kLine.getOpenPriceNoZero()?.toFloat() ?: closePrice
            // The kline item travels with the entry so highlight views can read the source record.
            val entry = DyCandleEntry(index.toFloat(), high, low, open, closePrice, kLine)
            entry.setXStr(kLine.tradeDate ?: "")
            entry.setYStr(NumberFormatUtils.number2Round(closePrice.toDouble()) + "\u5143")
            yVals.add(entry)
        }
        val candleSet = BaseCandleDataSet(yVals, "\u5f53\u524d\u4ef7")
        candleSet.setDrawValues(false)
        candleSet.valueTextColor = ContextCompat.getColor(Utils.getContext(), R.color.chart_market_default_light)
        candleSet.setDrawIcons(false)
        candleSet.valueTextSize = 10f
        candleSet.increasingColor = ContextCompat.getColor(Utils.getContext(), R.color.chart_market_red_light)
        // Candles whose open equals close take the rising colour.
        candleSet.neutralColor = candleSet.increasingColor
        // Rising candles are drawn hollow and falling ones filled.
        candleSet.increasingPaintStyle = Paint.Style.STROKE
        candleSet.decreasingColor = ContextCompat.getColor(Utils.getContext(), R.color.chart_market_green_light)
        candleSet.decreasingPaintStyle = Paint.Style.FILL
        candleSet.shadowColorSameAsCandle = true
        candleSet.highLightColor = Color.parseColor("#7e7e7e")
        candleSet.axisDependencyIndex = 0

        val combinedData = BaseCombinedData()
        val candleData = CandleData(candleSet)
        combinedData.setData(candleData)
        // Must run after the set is built, because it reads the yMin and yMax the set computed
        // from its entries.
        analystChartMinMax(bean, candleSet)
        return combinedData
    }


    /**
     * Widens the candle range so target min, max and current price all fit. Missing min and cur
     * default to 0 and max to 100. Example: candles 10 to 20, min 8, max 25, cur 15 give chartMin
     * 8 and chartMax 25, then 7.2 and 27.5 after the 10% stretch.
     */
    private fun analystChartMinMax(bean: DiagnoseGradeBean, candleDataSet: CandleDataSet) {
        val targetPrice = bean.targetPrice
        val originMin = candleDataSet.yMin
        val originMax = candleDataSet.yMax

        val min = targetPrice?.min?.toFloat() ?: 0F
        val max = targetPrice?.max?.toFloat() ?: 100F
        val cur = targetPrice?.cur?.toFloat() ?: 0F
        val avg = targetPrice?.avg ?: 0.0
        targetPrice?.minStr = NumberFormatUtils.number2RoundCheckNull(min.toDouble()) + "\u5143"
        targetPrice?.maxStr = NumberFormatUtils.number2RoundCheckNull(max.toDouble()) + "\u5143"
        targetPrice?.avgStr = NumberFormatUtils.number2RoundCheckNull(avg) + "\u5143"
        targetPrice?.curStr = NumberFormatUtils.number2RoundCheckNull(cur.toDouble()) + "\u5143"
        // cur is folded into both bounds so the current-price marker stays inside the axis.
        targetPrice?.chartMin = originMin.coerceAtMost(min).coerceAtMost(cur)
        targetPrice?.chartMax = originMax.coerceAtLeast(max).coerceAtLeast(cur)
        // With a null targetPrice the safe calls above wrote nothing, so no bounds are stored.
        if (targetPrice == null) {
            return
        }
        //保障min,max范围延长10%
        if (targetPrice.chartMin < originMin) {
            targetPrice.chartMin *= 0.9f
        }
        // chartMax was clamped to at least originMax above, so this test passes whenever
        // targetPrice exists.
        if (targetPrice.chartMax >= originMax) {
            targetPrice.chartMax *= 1.1f
        }
    }


    /**
     * Each historyLine item yields entries at x equal to its index in four line lists and one bar
     * list. Missing flows and close become 0. A missing cost becomes NaN so the cost check below
     * rejects it.
     */
    fun getNorthChart(bean: DiagnoseNorthBean): Pair<CombinedData, CombinedData>? {
        if (bean.hkCapitalKline?.historyLine.isNullOrEmpty()) {
            return null
        }
        val lineEntryList = ArrayList<Entry>()
        val priceEntryList = ArrayList<Entry>()
        val costEntryList = ArrayList<Entry>()
        val diffEntryList = ArrayList<Entry>()
        val barEntryList = ArrayList<BarEntry>()

        bean.hkCapitalKline?.historyLine?.forEachIndexed { index, item ->
            val date = item.date
            // A missing date is formatted from timestamp 0.
            item.dateStr = IiaTimeManager.format(Locale.CHINESE, "yyyy-MM-dd", date ?: 0L)
            val netInflow = item.netInflow ?: 0.0
            val accNetInflow = item.accNetInflow ?: 0.0
            val closePrice = item.closePrice ?: 0.0
            val costPrice = item.costPrice ?: Double.NaN
            // Formats the raw nullable close, not the 0.0 used for plotting.
            item.closePriceStr = NumberFormatUtils.number2RoundCheckNull(item.closePrice)
            item.costPriceStr = NumberFormatUtils.number2RoundCheckNull(costPrice)
            item.netInflowStr = NumberFormatUtils.anyNumber2StringWithUnit(netInflow, false)
            item.accNetInflowStr = NumberFormatUtils.anyNumber2StringWithUnit(accNetInflow, false)

            lineEntryList.add(CommonLineEntry(index.toFloat(), accNetInflow.toFloat(), item, item.dateStr, item.accNetInflowStr + "\u5143"))
            priceEntryList.add(CommonLineEntry(index.toFloat(), closePrice.toFloat(), item, item.dateStr, item.closePriceStr + "\u5143"))


            // Skipped days leave gaps, but kept entries use the same index as x, so they stay
            // aligned with the other series.
            if (!costPrice.isNaN() && costPrice > 0 && hasAuth) {
                costEntryList.add(CommonLineEntry(index.toFloat(), costPrice.toFloat(), item, item.dateStr, item.costPriceStr + "\u5143"))
            }

            // Daily net inflow appears twice: as this line entry and as the bar below.
            diffEntryList.add(CommonLineEntry(index.toFloat(), netInflow.toFloat(), item, item.dateStr, item.netInflowStr + "\u5143"))
            barEntryList.add(BarEntry(index.toFloat(), netInflow.toFloat(), item))
        }
        return getNorthChartData(lineEntryList, priceEntryList, diffEntryList, costEntryList, barEntryList)
    }

    /**
     * Returns the line chart first and the bar chart second. The sets go into LineData in a fixed
     * order: accumulated flow on the left axis, price on the right, cost on the left, then the
     * hidden daily-inflow set.
     */
    private fun getNorthChartData(lineEntryList: List<Entry>,
                                  priceEntryList: List<Entry>,
                                  diffEntryList: List<Entry>,
                                  costEntryList: ArrayList<Entry>,
                                  barEntryList: List<BarEntry>): Pair<CombinedData, CombinedData> {
        val barData = BaseCombinedData()
        val barDataSet = BaseBarDataSet(barEntryList, "\u5f53\u65e5\u51c0\u6d41\u5165")
        barDataSet.color = ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
        barDataSet.setDrawValues(false)
        barData.setData(BarData(barDataSet))

        val lineCombinedData = BaseCombinedData()

        val lineSet0 = BaseLineDataSet(lineEntryList, "\u6e2f\u8d44\u51c0\u6d41\u5411")
        lineSet0.mode = LineDataSet.Mode.LINEAR
        lineSet0.color = ContextCompat.getColor(Utils.getContext(), R.color.color_F5A623)
        lineSet0.axisDependency = YAxis.AxisDependency.LEFT

        val lineSet1 = BaseLineDataSet(priceEntryList, "\u80a1\u4ef7")
        lineSet1.mode = LineDataSet.Mode.LINEAR
        lineSet1.color = ContextCompat.getColor(Utils.getContext(), R.color.color_R7)
        lineSet1.axisDependency = YAxis.AxisDependency.RIGHT

        val set2 = BaseLineDataSet(costEntryList, "\u6301\u4ed3\u6210\u672c")
        set2.mode = LineDataSet.Mode.LINEAR
        set2.color = ContextCompat.getColor(Utils.getContext(), R.color.color_9E00FF)
        set2.axisDependency = YAxis.AxisDependency.LEFT
        set2.axisDependencyIndex = 1


        val lineSet3 = BaseLineDataSet(diffEntryList, "\u5f53\u65e5\u51c0\u6d41\u5165")
        // Kept in the line data but not drawn; the bar chart shows the same values.
        lineSet3.isVisible = false
        lineSet3.color = ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
        lineCombinedData.setData(LineData(lineSet0, lineSet1, set2, lineSet3))
        return Pair(lineCombinedData, barData)
    }


    /**
     * Price points become the line and ratio points the bars, each indexed by its own position, so
     * they line up only if both lists share order. Labels swap a month suffix for a report name;
     * replace acts anywhere, so "2023-12" keeps "2023" plus the label.
     */
    fun getBrokerChart(bean: DiagnoseOrgHoldBean): CombinedData? {
        if (bean.chartDisplay?.price.isNullOrEmpty()) {
            return null
        }

        val combinedData = BarWithLineData()
        val lineEntryList = ArrayList<Entry>()
        val barEntryList = ArrayList<BarEntry>()

        bean.chartDisplay?.price?.forEachIndexed { index, item ->
            val price = item.y ?: 0f
            val xStr = (item.x ?: "")
                    .replace("-12", "\u5e74\u62a5")
                    .replace("-06", "\u4e2d\u62a5")
                    .replace("-03", "\u4e00\u5b63\u62a5")
                    .replace("-09", "\u4e09\u5b63\u62a5")

            lineEntryList.add(CommonLineEntry(index.toFloat(), price, item, xStr, NumberFormatUtils.number2Round(price.toDouble()) + "\u5143"))
        }
        bean.chartDisplay?.ratio?.forEachIndexed { index, item ->
            val price = item.y ?: 0f
            val xStr = (item.x ?: "")
                    .replace("-12", "\u5e74\u62a5")
                    .replace("-06", "\u4e2d\u62a5")
                    .replace("-03", "\u4e00\u5b63\u62a5")
                    .replace("-09", "\u4e09\u5b63\u62a5")
            // Bar values are labelled with a percent sign, not the currency suffix used for
            // prices.
            barEntryList.add(CommonBarEntry(index.toFloat(), price, item, xStr, NumberFormatUtils.number2Round(price.toDouble()) + "%"))
        }
        val barDataSet0 = BaseBarDataSet(barEntryList, "\u673a\u6784\u6301\u80a1\u6bd4\u4f8b")
        combinedData.setBarData(*arrayOf(barDataSet0))
        val lineDataSet0 = BaseLineDataSet(lineEntryList, "\u80a1\u4ef7")
        combinedData.setLineData(lineDataSet0)
        // Also sets brokerReportYear as a side effect, which checkBrokerIsNew depends on.
        initBrokerNewDesc(bean)
        return combinedData
    }

    /**
     * 根据最新定期报告日期设置机构持股的更新提示
     */
    private fun initBrokerNewDesc(bean: DiagnoseOrgHoldBean) {
        // An empty or missing label matches no branch, so newDesc is reset to an empty string.
        val lastX = bean.chartDisplay?.price?.lastOrNull()?.x ?: ""
        brokerReportYear = lastX.substringBefore("-").toIntOrNull()
        var str = ""
        if (lastX.contains("-03")) {
            //一季报
            str = checkBrokerIsNew(0, 3, 30, "\u4e00\u5b63\u62a5")
        } else if (lastX.contains("-06")) {
            //中报
            str = checkBrokerIsNew(0, 7, 31, "\u4e2d\u62a5")
        } else if (lastX.contains("-09")) {
            //三季报
            str = checkBrokerIsNew(0, 9, 31, "\u4e09\u5b63\u62a5")
        } else if (lastX.contains("-12")) {
            //年报
            str = checkBrokerIsNew(1, 3, 30, "\u5e74\u62a5")
        }
        bean.newDesc = str
    }

    /**
     * Builds a deadline from the report year plus yearChange. Calendar months are zero-based, so
     * 3, 7 and 9 mean April, August and October. The "still updating" text is returned only while
     * that deadline is later than server time. Example: label "2023-06" and server time of 15 July
     * 2023 give a deadline of 31 August 2023, so "2023" plus t plus the suffix.
     */
    private fun checkBrokerIsNew(yearChange: Int, month: Int, day: Int, t: String): String {
        val calendar = IiaTimeManager.getSafeCurCalendar(Locale.CHINA)
        val reportYear = brokerReportYear
        // A null year leaves the calendar on the current year, and the displayed year then becomes
        // current year plus yearChange.
        if (reportYear != null) {
            calendar[Calendar.YEAR] = reportYear + yearChange
        }
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DATE] = day
        // The deadline falls yearChange years after the report's own year, so for the annual
        // report the comparison uses April of the following year. The displayed year is the
        // report's year.
        val year = reportYear ?: calendar[Calendar.YEAR] + yearChange
        // Compares against the server timestamp rather than the device clock.
        return if (calendar.timeInMillis > IiaTimeManager.serverTimeStamp) {
            year.toString() + t + "\u4ecd\u5728\u66f4\u65b0\u4e2d"
        } else {
            ""
        }
    }


    /**
     * Indexes the selected holder's records by their "yyyy-MM-dd" date, then builds one price
     * entry per mktEqud item. Entries that carry a holding change are recorded in
     * orgHoldChartIndexes. The map and dateStr fields are written before the empty check, so they
     * change even when null is returned.
     */
    fun getTopBrokerChartData(bean: DiagnoseTopOrgBean): CombinedData? {
        val orgTimeList = ArrayMap<String, Chart>()
        bean.orgHoldList?.getOrNull(topBrokerSelectIndex)?.chart?.forEach { org ->
            org?.let {
                val str = IiaTimeManager.format(Locale.CHINA, "yyyy-MM-dd", it.date ?: 0L)
                it.dateStr = str
                // Records sharing a date overwrite each other, so the last one wins.
                orgTimeList[str] = it
            }
        }
        if (bean.mktEqudList.isNullOrEmpty()) {
            return null
        }

        val lineEntryList = ArrayList<Entry>()
        val combinedData = BaseCombinedData()
        // Each call replaces the list, so indexes from an earlier selection do not carry over.
        bean.orgHoldChartIndexes = arrayListOf()
        bean.orgHoldChartIndexes?.clear()
        bean.mktEqudList?.forEachIndexed { index, priceItem ->
            val entry = getTopBrokerChartEntry(orgTimeList, priceItem, index.toFloat())
            lineEntryList.add(entry)
            if (entry is CommonFlagLineEntry) {
                // x holds the integer list index as a float, so toInt recovers the position
                // exactly.
                bean.orgHoldChartIndexes?.add(entry.x.toInt())
            }
        }
        val lineDataSet = BaseLineDataSet(lineEntryList, "\u80a1\u4ef7")
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        lineDataSet.color = Color.parseColor("#BDD3FF")
        lineDataSet.fillColor = Color.parseColor("#BDD3FF")
        lineDataSet.setDrawFilled(true)
        combinedData.setLineData(lineDataSet)
        return combinedData
    }


    /**
     * A price day matches a record only when tradeDate equals the formatted date string exactly. A
     * matched record with a holdType longer than one character, other than the excluded literal,
     * becomes a flag entry. One literal picks the G3 colour and any other changed type R7.
     */
    private fun getTopBrokerChartEntry(orgTimeList: ArrayMap<String, Chart>,
                                       mktEqud: MktEqud, index: Float): CommonLineEntry {
        var entry: CommonLineEntry
        val org = orgTimeList[mktEqud.tradeDate ?: ""]
        val holdType = org?.holdType ?: ""
        if (org != null && holdType.length > 1 && holdType != "\u4e0d\u53d8") {
            //持股变更则用Flag样式
            val color = if (holdType == "\u51cf\u6301") {
                ContextCompat.getColor(Utils.getContext(), R.color.color_G3)
            } else {
                ContextCompat.getColor(Utils.getContext(), R.color.color_R7)
            }
            entry = CommonFlagLineEntry(index, mktEqud.closePrice?.toFloat()
                    ?: 0f, mktEqud, mktEqud.tradeDate ?: "", "${mktEqud.closePrice}\u5143")
            // setFlag returns the entry it configured, which replaces the local reference.
            entry = entry.setFlag(holdType, color)
        } else {
            entry = CommonLineEntry(index, mktEqud.closePrice?.toFloat()
                    ?: 0f, mktEqud, mktEqud.tradeDate ?: "", "${mktEqud.closePrice}\u5143")
        }
        return entry
    }
}
