/*
 * Loads and formats the data behind a market-forecast screen and exposes each panel's result as a
 * LiveData for observers to read. Every fetch goes through callNetwork against the IServiceKt API
 * using the same sub-URL from CommonConfig. The fetch then turns numbers and times on the response
 * beans into display strings or rich text and posts the result; most fetches post null on failure.
 * fetchApiWithInterval drives one repeating timer whose ticks refresh five panels for a single
 * secId, and the other fetches run only when called. Chart series are padded to a fixed number of
 * slots, so each x value is a slot index and empty slots have NaN as their y value.
 */
package com.calnetor.iia.stockmarket.foresight.main

import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval
import com.calnetor.iia.module_common.manager.time.interval.filter.MarketTimeFilter
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.IServiceKt
import com.calnetor.iia.stockmarket.foresight.common.bean.CrashWarningBean
import com.calnetor.iia.stockmarket.foresight.common.bean.IndexChampionBean
import com.calnetor.iia.stockmarket.foresight.common.bean.IndexDirectionBean
import com.calnetor.iia.stockmarket.foresight.common.bean.IndexIncreaseBean
import com.calnetor.iia.stockmarket.foresight.common.bean.MarketHealthyBean
import com.calnetor.iia.stockmarket.foresight.common.bean.RelatedStockBean
import com.calnetor.iia.stockmarket.foresight.common.bean.TrendBean
import com.calnetor.iia.stockmarket.magictrend.TabParams
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import io.reactivex.observers.DisposableObserver
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds no screen reference; results leave only through the LiveData fields below, so observers
 * must handle null as well as data.
 */
class MagicLampViewModel :ViewModel()
{
    companion object
    {
        // Number of slots that requestMarketHealthyData always fills; the wind-vane and
        // foreign-investment series use 241 slots instead.
        private const val KEY_ALL_DATA_COUNT = 964 //全天的数据数量
    }

    /**
     * The API service is created on first use, so building the view model makes no network setup.
     */
    private val api by lazy { ApiServiceGenerator.createService(IServiceKt::class.java) }
    /**
     * Each resource is lazily created and written only with postValue. Unlike the other fetches,
     * the foreign-investment and market-health charts are not set to null when a request fails.
     */
    val tabResource by lazy { MutableLiveData<TabParams>() }
    val indexChampionResource by lazy { MutableLiveData<List<IndexChampionBean>>() }
    val indexIncreaseResource by lazy { MutableLiveData<IndexIncreaseBean>() }
    val indexDirectionResource by lazy { MutableLiveData<List<IndexDirectionBean>>() }
    val crashWarningResource by lazy { MutableLiveData<CrashWarningBean>() }
    val relatedStockResource by lazy { MutableLiveData<List<RelatedStockBean>>() }
    val bullOrBearResource by lazy { MutableLiveData<List<TrendBean>>() }
    val windVaneResource by lazy { MutableLiveData<List<Entry>>() }
    val foreignInvestResource by lazy { MutableLiveData<CombinedData>() }
    val healthyChartResource by lazy { MutableLiveData<CombinedData>() }
    /**
     * Both formatters come from getSafeDateFomat with Locale.CHINA and are shared by every fetch
     * in this class. timeFormatter gives HH:mm for the intraday series, and dateTimeFormatter
     * gives MM-dd HH:mm.
     */
    private val timeFormatter by lazy { IiaTimeManager.getSafeDateFomat(Locale.CHINA, "HH:mm") }
    private val dateTimeFormatter by lazy { IiaTimeManager.getSafeDateFomat(Locale.CHINA, "MM-dd HH:mm") }
    /**
     * The only running poll loop; it is replaced each time fetchApiWithInterval is called.
     */
    private var mTimerInterval: TimerInterval?=null

    /**
     * tab切换
     */
    fun changeTab(enum: TabParams)
    {
        // postValue can be called from any thread. If several tabs are posted before the main
        // thread runs, observers get only the last one.
        tabResource.postValue(enum)
    }

    /**
     * 轮询请求
     */
    fun fetchApiWithInterval(secId: String)
    {
        // Stops any earlier loop first, so calling this again with a new secId replaces the old
        // polling instead of running two loops side by side.
        mTimerInterval?.run { this.stop();mTimerInterval = null }
        // Built with 0, 5 * 1000 milliseconds, and a MarketTimeFilter.
        mTimerInterval = TimerInterval(0, 5 * 1000, TimeUnit.MILLISECONDS, false, MarketTimeFilter())
        mTimerInterval?.start(object : DisposableObserver<Long>()
        {
            override fun onComplete()
            {
                LogUtils.i("mTimerInterval error")
            }

            // Each tick starts five independent requests for the same secId, and each one posts to
            // its own LiveData when it finishes. Champion, direction, crash-warning and
            // related-stock data are not refreshed here.
            override fun onNext(t: Long)
            {
                LogUtils.i("mTimerInterval next")
                fetchIndexIncrease(secId)
                fetchBullOrBearWarning(secId)
                fetchWindVane(secId)
                requestForeignInvestData()
                requestMarketHealthyData(secId)
            }

            override fun onError(e: Throwable)
            {
                LogUtils.i("mTimerInterval error")
            }
        })
    }

    /**
     * Stops the timer but keeps the reference. A later fetchApiWithInterval call stops it again
     * and then replaces it.
     */
    fun stop()
    {
        mTimerInterval?.run { this.stop() }
    }

    /**
     * 指数冠军榜
     */
    fun fetchIndexChampionship()
    {
        // On success the formatted list is posted. On failure null is posted, so observers must
        // treat null as a failed load.
        callNetwork(block = {
            val data = api.fetchIndexChampionship(CommonConfig.INSTANCE.rrpMammonSubUrl).data ?: null
            data?.forEach {
                // A missing accChgPct is formatted as 0.0, so the label shows zero percent instead
                // of being left unset.
                it.accChgPctStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.accChgPct ?: 0.0, true)
                // Maps the dimension code to a champion label. Any unknown code gives an empty
                // string rather than null.
                it.dimensionStr = when(it.dimension)
                {
                    "year" -> "年冠军"
                    "quarter" -> "季冠军"
                    "month" -> "月冠军"
                    "week" -> "周冠军"
                    else -> ""
                }
            }
            indexChampionResource.postValue(data)
        }, onFailed = {  indexChampionResource.postValue(null)})

    }

    /**
     * 指数涨跌
     */
    fun fetchIndexIncrease(secId: String)
    {
        callNetwork(block = {
            val data = api.fetchIndexIncrease(CommonConfig.INSTANCE.rrpMammonSubUrl, secId).data ?: null
            data?.apply {
                // Every change percentage defaults to 0.0 when absent, so each *Str field is
                // always set whenever data is present.
                this.chgPctStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(this.chgPct ?:0.0, true)
                this.chgPctMStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(this.chgPctM ?:0.0, true)
                this.chgPctQStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(this.chgPctQ ?:0.0, true)
                this.chgPctWStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(this.chgPctW ?:0.0, true)
                this.chgPctYStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(this.chgPctY ?:0.0, true)
                // "0.##" drops trailing zeros and keeps at most two decimals, and HALF_DOWN rounds
                // exact halves down. For example, 12.0 gives "12" and 1.125 gives "1.12".
                this.lastPriceStr = DecimalFormat("0.##").apply { this.roundingMode = RoundingMode.HALF_DOWN }.format(this.lastPrice ?:0.0)
            }
            indexIncreaseResource.postValue(data)
        }, onFailed = { indexIncreaseResource.postValue(null) })
    }

    /**
     * 指数方向
     */
    fun fetchIndexDirection(secId: String)
    {
        callNetwork(block = {
            val data = api.fetchIndexDirection(CommonConfig.INSTANCE.rrpMammonSubUrl, secId).data ?: null
            data?.forEach {
                // Range bounds are shown as MM/dd. A new formatter is obtained for each item.
                val dateFomat = IiaTimeManager.getDateFomat(Locale.CHINA, "MM/dd")
                val keyStr = when(it.dimension){
                    "month" -> {
                        val month0101 = it.beginDate?.run { dateFomat.format(this) } ?: ""
                        val month1231 = it.endDate?.run { dateFomat.format(this) } ?: ""
                        // The range is written only when both bounds are present, so a month with
                        // only a beginDate keeps whatever dateRange it already had.
                        if(month0101.isNotEmpty() && month1231.isNotEmpty()) it.dateRange = "$month0101～$month1231"
                        "月度"
                    }
                    "week" -> {
                        val w0101 = it.beginDate?.run { dateFomat.format(this) } ?: ""
                        val w1231 = it.endDate?.run { dateFomat.format(this) } ?: ""
                        if(w0101.isNotEmpty() && w1231.isNotEmpty()) it.dateRange = "$w0101～$w1231"
                        "周度"
                    }
                    "day" -> {
                        val day0101 = it.beginDate?.run { dateFomat.format(this) } ?: ""
                        // A day shows only its begin date. When beginDate is null, dateRange
                        // becomes an empty string, not null.
                        it.dateRange = day0101
                        "日度"
                    }
                    else -> null
                }
                // The key cell is the period label, followed by a second line with the range in
                // color_H22 at 12sp, for example "月度" then "MM/dd～MM/dd". An unknown dimension
                // leaves keyStr null, so nothing is appended.
                it.keyStr = RichTextUtils.createBuilder(Utils.getContext())
                    .apply {
                        if (keyStr != null) {
                            this.appendText(keyStr)
                            if (it.dateRange != null) this.appendSpanList("\n${it.dateRange}"
                                , ForegroundColorSpan(ContextCompat.getColor(Utils.getContext(), R.color.color_H22)),
                                AbsoluteSizeSpan(ScreenUtils.sp2px(12f)))
                        }
                    }
                    .build()

                // The value cell shows the conclusion, or "--" when it is missing, colored by
                // changeType. Only the "day" row with a non-empty riskDescribe gets a second,
                // smaller, normal-weight line.
                it.valueStr = RichTextUtils.createBuilder(Utils.getContext())
                    .appendColorSpan(it.conclusion ?: "--", MagicLampUtils.getIndexDirectionColor(it.changeType))
                    .run {
                        if (it.dimension == "day" && !it.riskDescribe.isNullOrEmpty()) {
                            this.appendSpanList("\n${it.riskDescribe}",
                                ForegroundColorSpan(ContextCompat.getColor(Utils.getContext(), R.color.color_H22))
                                , AbsoluteSizeSpan(ScreenUtils.sp2px(12f))
                                , StyleSpan(Typeface.NORMAL))
                        } else this
                    }
                    .build()
            }

            indexDirectionResource.postValue(data)
        }, onFailed = {  indexDirectionResource.postValue(null)})
    }

    /**
     * 暴跌预警
     */
    fun fetchCrashWarning(secId: String)
    {
        callNetwork(block = {
            val data = api.fetchCrashWarning(CommonConfig.INSTANCE.rrpMammonSubUrl, secId).data ?: null
            data?.run {
                // A slumpProb of null formats as 0.0, with false passed as the second argument
                // instead of true.
                data.slumpProbStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(data?.slumpProb ?:0.0, false)

            }
            crashWarningResource.postValue(data)
        }, onFailed = {crashWarningResource.postValue(null)})
    }

    /**
     * 相关个股
     */
    fun fetchRelatedStock(secId: String) {
        callNetwork(block = {
            val data = api.fetchRelatedStock(CommonConfig.INSTANCE.rrpMammonSubUrl, secId).data ?: null
            data?.forEach {
                val valueStr = DecimalFormat("0.##").apply { this.roundingMode = RoundingMode.HALF_DOWN }.format(it.coefficient ?:0.0)
                // Builds a grey 12sp "相关系数：" prefix followed by the coefficient, formatted the
                // same way as lastPrice.
                it.coefficientStr = RichTextUtils.createBuilder(Utils.getContext())
                    .appendSpanList("相关系数：" , ForegroundColorSpan(ContextCompat.getColor(Utils.getContext(), R.color.color_H22)),
                            AbsoluteSizeSpan(ScreenUtils.sp2px(12f)), StyleSpan(Typeface.NORMAL))
                    .appendText(valueStr)
                    .build()

            }
            relatedStockResource.postValue(data)
        }, onFailed = { relatedStockResource.postValue(null)})
    }

    /**
     * 看涨/跌预警
     */
    fun fetchBullOrBearWarning(secId: String)
    {
        // The request sends BullOrBearDataHolder.barTime along with the secId. The raw list is
        // handed to BullOrBearDataHolder.refreshCachedChartData before the display fields are
        // filled in.
        callNetwork(block = {
            val data = api.fetchBullOrBearWarning(CommonConfig.INSTANCE.rrpMammonSubUrl, secId, BullOrBearDataHolder.barTime, null).data ?: null
            data.apply { BullOrBearDataHolder.refreshCachedChartData(this) }
            data?.forEach {
                // barTime is read as epoch milliseconds and shown as MM-dd HH:mm.
                it.barTime?.let { time -> it.formatTime = dateTimeFormatter.format(Date(time)) }
                it.value?.let { value -> it.formatValue = NumberFormatUtils.number2Round(value + 0.0001) }
            }
            bullOrBearResource.postValue(data)
        }, onFailed = { bullOrBearResource.postValue(null)})
    }

    /**
     * 市场风向标
     */
    fun fetchWindVane(secId: String)
    {
        callNetwork(block = {
            val data = api.fetchWindVane(CommonConfig.INSTANCE.rrpMammonSubUrl, secId).data ?: null
            val entryList = ArrayList<Entry>()
            for (i in 0 until 241)
            {
                // Only items that exist get formatTime and formatValue set. Out-of-range indexes
                // give a null bean.
                val bean = data?.getOrNull(i)?.apply {
                    this.barTime?.let { time -> this.formatTime = timeFormatter.format(Date(time)) }
                    this.value?.let { value -> this.formatValue = NumberFormatUtils.number2Round(value.toDouble()) }
                }
                // The plotted y is the value minus 50, so a value of 65 is drawn at 15. The bean
                // is attached as the entry's data for later lookup.
                entryList.add(Entry(i.toFloat(), bean?.value?.let { it - 50f } ?: Float.NaN, bean))
            }
            windVaneResource.postValue(entryList)
        }, onFailed = { windVaneResource.postValue(null)})
    }

    /**
     * 外资波动变化
     */
    fun requestForeignInvestData()
    {
        // Builds the same 241-slot, minus-50 series as fetchWindVane, but posts it as a
        // single-line CombinedData colored color_B13. Its onFailed does nothing, so the last chart
        // stays in place.
        callNetwork(block = {
            val data = api.fetchForeignInvestChangeData(CommonConfig.INSTANCE.rrpMammonSubUrl).data ?: null
            val entryList = ArrayList<Entry>()
            for (i in 0 until 241)
            {
                val bean = data?.getOrNull(i)?.apply {
                    this.barTime?.let { time -> this.formatTime = timeFormatter.format(Date(time)) }
                    this.value?.let { value -> this.formatValue = NumberFormatUtils.number2Round(value.toDouble()) }
                }
                entryList.add(Entry(i.toFloat(), bean?.value?.let { it - 50f } ?: Float.NaN, bean))
            }
            val combinedData = CombinedData()
            val set = BaseLineDataSet(entryList, "外资波动变化")
            set.color = ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
            val line = LineData(set)
            combinedData.setData(line)
            foreignInvestResource.postValue(combinedData)

        }, onFailed = {})
    }

    /**
     * 市场健康
     */
    fun requestMarketHealthyData(secId: String)
    {
        callNetwork(block = {
            val trendList = ArrayList<Entry>()
            val emotionList = ArrayList<Entry>()
            val healthList = ArrayList<Entry>()
            val data = api.fetchMarketHealthyInfo(CommonConfig.INSTANCE.rrpMammonSubUrl, secId).data ?: null
            var recentTimeText = ""
            for (i in 0 until KEY_ALL_DATA_COUNT)
            {
                val bean = data?.getOrNull(i)?.apply {
                    this.run {
                        val time = this.barTime
                        if (time != null) {
                            // recentTimeText carries the latest bar time forward. If items fill
                            // slots 0 to 9, slots 10 to 963 all show the time of item 9. Before
                            // any timed item, placeholders show an empty string.
                            recentTimeText = dateTimeFormatter.format(Date(time))
                            this.formatTime = recentTimeText
                        }
                    }
                } ?: MarketHealthyBean(null, null, null, null).apply {
                    formatTime = recentTimeText
                }

                bean.run {
                    // Display strings are set only for non-null values, so the fields on
                    // placeholder beans stay unset.
                    if (health != null) this.formatHealth = NumberFormatUtils.number2Round(health!!)
                    if (emotion != null) this.formatEmotion = NumberFormatUtils.number2Round(emotion!!)
                    if (equityFlow != null) this.formatFlow = NumberFormatUtils.number2Round(equityFlow!!)
                }
                // All three series at one index share the same bean, so the flow, emotion and
                // health values for a slot come from the same response item.
                trendList.add(Entry(i.toFloat(), bean.equityFlow?.toFloat() ?: Float.NaN, bean))
                emotionList.add(Entry(i.toFloat(),bean.emotion?.toFloat() ?: Float.NaN, bean))
                healthList.add(Entry(i.toFloat(),bean.health?.toFloat() ?: Float.NaN, bean))
            }
            val combinedData = CombinedData()
            val set1 = BaseLineDataSet(trendList, "大单净流入变动")
            set1.color = ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
            val set2 = BaseLineDataSet(emotionList, "市场情绪变化")
            set2.color = ContextCompat.getColor(Utils.getContext(), R.color.color_R7)
            val set3 = BaseLineDataSet(healthList, "健康值")
            set3.color = ContextCompat.getColor(Utils.getContext(), R.color.color_FF8900)

            val line = LineData(set1, set2, set3)
            combinedData.setData(line)
            healthyChartResource.postValue(combinedData)

        }, onFailed = {})
    }

}
