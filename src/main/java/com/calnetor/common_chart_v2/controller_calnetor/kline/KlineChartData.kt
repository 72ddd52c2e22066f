package com.calnetor.common_chart_v2.controller_calnetor.kline

import com.calnetor.common_chart_v2.data.BaseBarDataSet
import com.calnetor.common_chart_v2.data.BaseCandleDataSet
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.data.DyCandleEntry
import com.calnetor.irr.rrp_api.servicestock.setting.AvgLineEnum
import com.calnetor.irr.rrp_api.servicestock.setting.AvgLineSettingsInfo
import com.calnetor.irr.rrp_api.servicestock.setting.ChufuquanEnum
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

/**
 * The bars of one K-line period and the chart data built from them: the candles with the five
 * moving averages (klineData) and one data per sub-chart indicator (volume, value, MACD, KDJ,
 * BOLL, RSI, BIAS). Bar i is at x = i, oldest first.
 *
 * The moving averages follow the average-line settings (AVG_LINE_1..5 by name: on, and over how
 * many bars); RSI and BIAS (6, 12, 24) are computed here from the closes; the other indicator
 * values come with the bars.
 *
 * @param maxCount bars shown at once
 * @param requestCount bars asked for per request
 * @param loadMoreTriggerMinCount older bars are asked for once the window's left edge is nearer
 * the first bar than this
 */
class KlineChartData(val maxCount: Int, val requestCount: Int, val loadMoreTriggerMinCount: Int) {

    var curFuQuan: ChufuquanEnum? = null
        private set

    private var dataAllLoaded = false

    /** No older bars are left to load. */
    val isDataAllLoaded: Boolean
        get() = dataAllLoaded

    fun setDataAllLoaded(allLoaded: Boolean) {
        dataAllLoaded = allLoaded
    }

    val kLineBeans: MutableList<KLineBean> = mutableListOf()

    val firstKLineBean: KLineBean?
        get() = kLineBeans.firstOrNull()

    private var maSettings: Map<String, AvgLineSettingsInfo> = emptyMap()

    var klineData: CombinedData = CombinedData()
        private set
    var volumeData: CombinedData = CombinedData()
        private set
    var valueData: CombinedData = CombinedData()
        private set
    var macdData: CombinedData = CombinedData()
        private set
    var kdjData: CombinedData = CombinedData()
        private set
    var bollData: CombinedData = CombinedData()
        private set
    var rsiData: CombinedData = CombinedData()
        private set
    var biasData: CombinedData = CombinedData()
        private set

    /**
     * Takes loaded bars: bars older than the ones held (a "load more" page) go in front; any other
     * list replaces the bars held.
     */
    fun setData(list: List<KLineBean>, settings: Map<String, AvgLineSettingsInfo>, fuQuan: ChufuquanEnum) {
        val first = kLineBeans.firstOrNull()
        val last = list.lastOrNull()
        if (first != null && last != null && fuQuan == curFuQuan && key(last) < key(first)) {
            kLineBeans.addAll(0, list)
        } else {
            kLineBeans.clear()
            kLineBeans.addAll(list)
        }
        curFuQuan = fuQuan
        maSettings = HashMap(settings)
        build()
    }

    /**
     * Takes the newest bars of a refresh: a bar of the same time as one held replaces it, newer
     * bars are added at the end.
     */
    fun refreshData(list: List<KLineBean>, settings: Map<String, AvgLineSettingsInfo>) {
        for (bean in list) {
            val index = kLineBeans.indexOfLast { key(it) == key(bean) }
            if (index >= 0) {
                kLineBeans[index] = bean.also { it.isFuQuan = kLineBeans[index].isFuQuan || it.isFuQuan }
            } else if (kLineBeans.isEmpty() || key(bean) > key(kLineBeans.last())) {
                kLineBeans.add(bean)
            }
        }
        maSettings = HashMap(settings)
        build()
    }

    /** Rebuilds the averages when the settings differ from the ones the data was built with. */
    fun checkMaSettingAndReset(settings: Map<String, AvgLineSettingsInfo>) {
        if (settings != maSettings) {
            maSettings = HashMap(settings)
            build()
        }
    }

    /** Rebuilds the chart data after the bars' ex-rights marks changed. */
    fun refreshKlineFuQuan() {
        build()
    }

    /** Rebuilds the chart data after the bars' institutional-holding marks changed. */
    fun refreshKlineOrgHold() {
        build()
    }

    private fun key(bean: KLineBean): String = (bean.date ?: "") + (bean.barTime ?: "")

    private fun build() {
        computeMa()
        computeRsi()
        computeBias()

        val candles = ArrayList<CandleEntry>()
        val maEntries = List(AvgLineEnum.values().size) { ArrayList<Entry>() }
        val volume = ArrayList<BarEntry>()
        val value = ArrayList<BarEntry>()
        val macd = ArrayList<BarEntry>()
        kLineBeans.forEachIndexed { i, bean ->
            val x = i.toFloat()
            candles.add(DyCandleEntry(x, orNaN(bean.high), orNaN(bean.low), orNaN(bean.open), orNaN(bean.close), bean)
                .setXStr(bean.date ?: "").setYStr(KlineUtils.formatPrice(bean.close)))
            maEntries[0].add(Entry(x, orNaN(bean.maIndex0), bean))
            maEntries[1].add(Entry(x, orNaN(bean.maIndex1), bean))
            maEntries[2].add(Entry(x, orNaN(bean.maIndex2), bean))
            maEntries[3].add(Entry(x, orNaN(bean.maIndex3), bean))
            maEntries[4].add(Entry(x, orNaN(bean.maIndex4), bean))
            volume.add(BarEntry(x, orNaN(bean.volume), bean))
            value.add(BarEntry(x, orNaN(bean.value), bean))
            macd.add(BarEntry(x, orNaN(bean.macd), bean))
        }

        klineData = CombinedData().apply {
            setData(CandleData(BaseCandleDataSet(candles, "K线")))
            setData(LineData(maEntries.mapIndexed { i, entries -> line(entries, "MA${maMinute(i)}") }))
        }
        volumeData = barWithLines(volume, "成交量", listOf(lineOf("MA5") { it.maVolume5 }, lineOf("MA10") { it.maVolume10 }))
        valueData = barWithLines(value, "成交额", listOf(lineOf("MA5") { it.maValue5 }, lineOf("MA10") { it.maValue10 }))
        macdData = barWithLines(macd, "MACD", listOf(lineOf("DIF") { it.diff }, lineOf("DEA") { it.dea }))
        kdjData = lines(lineOf("K") { it.kdjK }, lineOf("D") { it.kdjD }, lineOf("J") { it.kdjJ })
        bollData = lines(lineOf("UP") { it.bollU }, lineOf("MID") { it.bollM }, lineOf("LOW") { it.bollL })
        rsiData = lines(lineOf("RSI6") { it.rs6 }, lineOf("RSI12") { it.rs12 }, lineOf("RSI24") { it.rs24 })
        biasData = lines(lineOf("BIAS6") { it.bias6 }, lineOf("BIAS12") { it.bias12 }, lineOf("BIAS24") { it.bias24 })
    }

    private fun orNaN(value: Float?): Float = value ?: Float.NaN

    private fun line(entries: List<Entry>, label: String) = BaseLineDataSet(entries, label)

    private fun lineOf(label: String, value: (KLineBean) -> Float?): BaseLineDataSet =
        line(kLineBeans.mapIndexed { i, bean -> Entry(i.toFloat(), orNaN(value(bean)), bean) }, label)

    private fun barWithLines(bars: List<BarEntry>, label: String, lines: List<BaseLineDataSet>) = CombinedData().apply {
        setData(BarData(BaseBarDataSet(bars, label)))
        setData(LineData(lines))
    }

    private fun lines(vararg sets: BaseLineDataSet) = CombinedData().apply {
        setData(LineData(sets.toList()))
    }

    /** The bars of average line i, or its default (5, 10, 20, 30, 60) without a setting. */
    private fun maMinute(i: Int): Int {
        val setting = maSettings[AvgLineEnum.values()[i].name]
        return setting?.settingsMinute ?: DEFAULT_MA[i]
    }

    private fun maOn(i: Int): Boolean = maSettings[AvgLineEnum.values()[i].name]?.settingsOff ?: true

    /** maIndexN: the mean close of the last n bars (none for the first n - 1 bars or a line turned off). */
    private fun computeMa() {
        for (line in AvgLineEnum.values().indices) {
            val n = maMinute(line)
            val on = maOn(line) && n > 0
            var sum = 0.0
            kLineBeans.forEachIndexed { i, bean ->
                sum += bean.close?.toDouble() ?: 0.0
                if (i >= n) sum -= kLineBeans[i - n].close?.toDouble() ?: 0.0
                val ma = if (on && i >= n - 1) (sum / n).toFloat() else null
                when (line) {
                    0 -> bean.maIndex0 = ma
                    1 -> bean.maIndex1 = ma
                    2 -> bean.maIndex2 = ma
                    3 -> bean.maIndex3 = ma
                    else -> bean.maIndex4 = ma
                }
            }
        }
    }

    /**
     * RSI(n) = SMA(max(change, 0), n) / SMA(|change|, n) * 100, where change is the close minus the
     * previous close and SMA(x, n) = (x + (n - 1) * previous) / n; none for the first bar.
     */
    private fun computeRsi() {
        for (n in RSI_BIAS_N) {
            var up = 0.0
            var all = 0.0
            kLineBeans.forEachIndexed { i, bean ->
                var rsi: Float? = null
                if (i > 0) {
                    val change = (bean.close ?: 0f) - (kLineBeans[i - 1].close ?: 0f).toDouble()
                    up = (Math.max(change, 0.0) + (n - 1) * up) / n
                    all = (Math.abs(change) + (n - 1) * all) / n
                    rsi = if (all == 0.0) 0f else (up / all * 100).toFloat()
                }
                when (n) {
                    6 -> bean.rs6 = rsi
                    12 -> bean.rs12 = rsi
                    else -> bean.rs24 = rsi
                }
            }
        }
    }

    /** BIAS(n) = (close - MA(n)) / MA(n) * 100, with ma6, ma12, ma24 kept on the bar. */
    private fun computeBias() {
        for (n in RSI_BIAS_N) {
            var sum = 0.0
            kLineBeans.forEachIndexed { i, bean ->
                sum += bean.close?.toDouble() ?: 0.0
                if (i >= n) sum -= kLineBeans[i - n].close?.toDouble() ?: 0.0
                val ma = if (i >= n - 1) (sum / n).toFloat() else null
                val bias = if (ma != null && ma != 0f && bean.close != null) (bean.close - ma) / ma * 100 else null
                when (n) {
                    6 -> { bean.ma6 = ma; bean.bias6 = bias }
                    12 -> { bean.ma12 = ma; bean.bias12 = bias }
                    else -> { bean.ma24 = ma; bean.bias24 = bias }
                }
            }
        }
    }

    companion object {
        private val DEFAULT_MA = intArrayOf(5, 10, 20, 30, 60)
        private val RSI_BIAS_N = intArrayOf(6, 12, 24)
    }
}
