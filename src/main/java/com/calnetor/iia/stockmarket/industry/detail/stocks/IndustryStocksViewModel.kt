/*
 * Loads one stock-preference response for a ticker and turns its sections into display rows that
 * the UI observes through LiveData. startRequest launches a single IO coroutine that calls the
 * service, and only when the response code is 1 with non-null data does it hand each list to its
 * own handler. Each handler maps raw beans into Column2Info, Column3Info or multi-item rows and
 * posts them from the background thread. Handlers run in a fixed order inside one try block, so an
 * exception in one stops every later handler from posting.
 */
package com.calnetor.iia.stockmarket.industry.detail.stocks

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.common.Service
import com.calnetor.iia.stockmarket.industry.common.bean.StockPreferenceBean
import com.calnetor.iia.stockmarket.industry.detail.stocks.cards.CellContentBean
import com.calnetor.iia.stockmarket.industry.detail.stocks.cards.SectionBean
import com.calnetor.iia.stockmarket.industry.detail.stocks.cards.TableHeaderBean
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Column2Info
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Column3Info
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IndustryStocksViewModel : ViewModel() {

    val marketValueResource = MutableLiveData<List<Column3Info>?>()
    /**
     * Keys 0, 1 and 2 hold the 5-day, 1-month and FY change lists. A key is absent when its list
     * was null or empty.
     */
    val stockChangeResource = MutableLiveData<Map<Int, List<Column3Info>>?>()
    val revenueResource = MutableLiveData<Map<Int, List<Column3Info>>?>()
    val incomeSpeedResource = MutableLiveData<List<Column2Info>?>()
    val diagnoseScoreResource = MutableLiveData<List<Column3Info>?>()
    val newsScoreResource = MutableLiveData<List<Column3Info>?>()
    /**
     * Holds section, header and cell rows in display order for a multi-type adapter. Unlike most
     * other resources here, it is never posted as null.
     */
    val profitEventResource = MutableLiveData<List<MultiItemEntity>>()
    val recommendStockResource = MutableLiveData<List<Column2Info>?>()

    /**
     * These are lazy, so they are resolved on first use, which happens on the IO coroutine inside
     * formatStockChangeList.
     */
    private val colorR7 by lazy {
        Utils.getContext().getColor(R.color.color_R7)
    }
    private val colorG3 by lazy {
        Utils.getContext().getColor(R.color.color_G3)
    }

    private val apiService by lazy {
        ApiServiceGenerator.createService(Service::class.java)
    }

    /**
     * Each call launches a new coroutine without cancelling an earlier one, so overlapping calls
     * can post results in whatever order their responses arrive.
     */
    fun startRequest(ticker: String) {
        fetchGoodStocksInfo(ticker)
    }

    private fun fetchGoodStocksInfo(ticker: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // This is a blocking call on Dispatchers.IO. A non-1 code or null data skips every
                // handler, and observers keep their previous values.
                val baseBean: BaseRoboBean<StockPreferenceBean> = apiService.fetchStockPreference(CommonConfig.INSTANCE.rrpMammonSubUrl, ticker)
                val data = baseBean.data
                if (baseBean.code == 1 && data != null) {
                    handleMarketValueInfo(data.consMarketValueList)
                    handleChangeInfo(
                        data.consChgPerf5DList,
                        data.consChgPerf1MList,
                        data.consChgPerfFYList
                    )
                    handleRevenueInfo(
                        data.revenueAnnualList,
                        data.revenueLatestList
                    )
                    handleIncomeSpeedInfo(data.derivativeList)
                    handleDiagnoseScoreInfo(data.stockDiagList)
                    handleNewsScoreInfo(data.sentimentRankList)
                    handleProfitEventInfo(data.announcementEvent)
                    handleRecommendStockInfo(data.resRecommendStockList)
                }
            } catch (e: Exception) {
                // Network or mapping failures are only printed. Resources posted before the
                // failure keep their new values, and the rest keep their old ones.
                e.printStackTrace()
            }
        }
    }

    /**
     * Posts null for a null or empty list so observers can hide the block. Otherwise both values
     * are divided by 100000000 before rounding, so a marketValue of 300000000 enters number2Round
     * as 3.
     */
    private fun handleMarketValueInfo(consMarketValueList: MutableList<StockPreferenceBean.ConsMarketValue>?) {
        if (!consMarketValueList.isNullOrEmpty()) {
            val resultList = consMarketValueList.map {
                val mValue = NumberFormatUtils.number2Round(it.marketValue / 100000000)
                val negMarketValue = NumberFormatUtils.number2Round(it.negMarketValue / 100000000)

                Column3Info(
                    it.secShortName,
                    it.ticker,
                    mValue,
                    negMarketValue
                )
            }
            // postValue is required because this runs off the main thread, where setValue would
            // not be allowed.
            marketValueResource.postValue(resultList.toMutableList())
        } else {
            marketValueResource.postValue(null)
        }
    }

    private fun handleChangeInfo(
        consChgPerf5DList: MutableList<StockPreferenceBean.StockChangeBean>?,
        consChgPerf1MList: MutableList<StockPreferenceBean.StockChangeBean>?,
        consChgPerfFYList: MutableList<StockPreferenceBean.StockChangeBean>?
    ) {
        // linkedMapOf keeps insertion order, so iteration follows 5D, 1M, FY even when a key is
        // skipped. An all-empty input posts an empty map rather than null.
        val dataMap = linkedMapOf<Int, List<Column3Info>>()
        if (!consChgPerf5DList.isNullOrEmpty()) {
            dataMap[0] = formatStockChangeList(consChgPerf5DList)
        }
        if (!consChgPerf1MList.isNullOrEmpty()) {
            dataMap[1] = formatStockChangeList(consChgPerf1MList)
        }
        if (!consChgPerfFYList.isNullOrEmpty()) {
            dataMap[2] = formatStockChangeList(consChgPerfFYList)
        }
        stockChangeResource.postValue(dataMap)
    }

    /**
     * Shared by all three change periods. Each row carries its two percent strings plus a colour
     * per value.
     */
    private fun formatStockChangeList(list: MutableList<StockPreferenceBean.StockChangeBean>): List<Column3Info> {
        val resultList = list.map {
            val periodChangeStr = NumberFormatUtils.anyNumber2StringWithPercent(it.chgPctPeriod)
            val chgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(it.chgPct)

            val column3Info = Column3Info(
                it.secShortName,
                it.ticker,
                periodChangeStr,
                chgPctStr
            )

            // Zero counts as non-negative: a chgPctPeriod of 0 takes colorR7, and only values
            // below 0 take colorG3.
            column3Info.color1 = if (it.chgPctPeriod >= 0) colorR7 else colorG3
            column3Info.color2 = if (it.chgPct >= 0) colorR7 else colorG3

            return@map column3Info
        }
        return resultList.toMutableList()
    }

    private fun handleRevenueInfo(
        incomeAnnualList: MutableList<StockPreferenceBean.RevenueBean>?,
        incomeLatestList: MutableList<StockPreferenceBean.RevenueBean>?
    ) {
        val dataMap = linkedMapOf<Int, List<Column3Info>>()
        // The !! operators rely on this isNullOrEmpty check having already excluded null.
        if (incomeAnnualList.isNullOrEmpty().not()) {
            dataMap[0] = formatRevenueInfo(incomeAnnualList!!)
        }
        if (incomeLatestList.isNullOrEmpty().not()) {
            dataMap[1] = formatRevenueInfo(incomeLatestList!!)
        }
        revenueResource.postValue(dataMap)
    }

    /**
     * Used for both annual and latest lists despite the parameter name. Revenue is divided by
     * 100000000 like market value, and the year-on-year value gets a literal "%" appended after
     * rounding.
     */
    private fun formatRevenueInfo(incomeAnnualList: MutableList<StockPreferenceBean.RevenueBean>): List<Column3Info> {
        val resultList = incomeAnnualList.map {
            val trevenue = NumberFormatUtils.number2Round(it.trevenue / 100000000)
            val yoy = NumberFormatUtils.number2Round(it.trevenueYOY) + "%"
            return@map Column3Info(it.secShortName, it.ticker, trevenue, yoy)
        }
        return resultList.toMutableList()
    }

    /**
     * When the list is null or empty, nothing is posted, so observers keep any earlier value.
     */
    private fun handleIncomeSpeedInfo(derivative: MutableList<StockPreferenceBean.Derivative>?) {
        if (!derivative.isNullOrEmpty()) {
            val resultList = derivative.map {
                val percentValue = NumberFormatUtils.number2Round(it.conProfitYoyRoll) + "%"
                return@map Column2Info(it.secShortName, it.ticker, percentValue)
            }
            incomeSpeedResource.postValue(resultList.toMutableList())
        }
    }

    private fun handleDiagnoseScoreInfo(stockDiagList: MutableList<StockPreferenceBean.StockDiag>?) {
        if (!stockDiagList.isNullOrEmpty()) {
            val resultList = stockDiagList.map {
                // The true flag passed to number2Round is the only difference from the other
                // rounding calls in this class.
                val score = NumberFormatUtils.number2Round(it.score, true)

                val column3Info = Column3Info(
                    it.secShortName,
                    it.ticker,
                    score,
                    "${it.rank}"
                )
                // Only the first value column is coloured, and every row gets the same color_B13
                // looked up from the application context.
                column3Info.apply {
                    color1 = ContextCompat.getColor(
                        Utils.getContext(),
                        R.color.color_B13
                    )
                }
                return@map column3Info
            }
            diagnoseScoreResource.postValue(resultList.toMutableList())
        }
    }

    private fun handleNewsScoreInfo(sentimentRankList: List<StockPreferenceBean.NewsSentimentBean>?) {
        if (!sentimentRankList.isNullOrEmpty()) {
            val resultList = sentimentRankList.map {
                // A null sentiment shows "--" instead of a rounded number, while the rank is still
                // stringified as is.
                val value = it.newsSentiment?.let { value ->
                    NumberFormatUtils.number2Round(value)
                } ?: "--"

                return@map Column3Info(it.secShortName, it.ticker, value, "${it.rank}")
            }
            newsScoreResource.postValue(resultList.toMutableList())
        }
    }

    /**
     * Builds one flat list of up to three blocks, each made of a section title, a two-column
     * header and its cells. A block is omitted entirely when its source list is null or empty, so
     * an event with no lists posts an empty list.
     */
    private fun handleProfitEventInfo(profitEvent: StockPreferenceBean.AnnouncementEvent) {
        val holderShareChgList = profitEvent.holderShareChgList
        val equDivList = profitEvent.equDivList
        val performanceNoticeList = profitEvent.performanceNoticeList

        val profitInfoList = arrayListOf<MultiItemEntity>()
        if (!holderShareChgList.isNullOrEmpty()) {
            profitInfoList.add(SectionBean("重要股东增持股"))

            profitInfoList.add(
                TableHeaderBean("股票", "变动比例")
            )
            // The index restarts at 0 for each block, so the last flag is true for the first row
            // of every block and alternates from there.
            holderShareChgList.forEachIndexed { index, bean ->
                val changesRatio = bean.propChanges?.let {
                    "${NumberFormatUtils.number2Round(it)}‰"
                } ?: "--"

                profitInfoList.add(
                    CellContentBean(
                        bean.secShortName,
                        bean.tickerSymbol,
                        changesRatio,
                        index % 2 == 0
                    )
                )
            }
        }

        if (!equDivList.isNullOrEmpty()) {
            profitInfoList.add(SectionBean("分红送转"))

            profitInfoList.add(
                TableHeaderBean("股票", "明细")
            )
            equDivList.forEachIndexed { index, bean ->
                val stringBuilder = StringBuilder()
                // Each present dividend component adds one line, and a null component simply adds
                // nothing.
                bean.cashDiv?.let {
                    stringBuilder.append("10股派${NumberFormatUtils.number2Round(it)}元\n")
                }
                bean.divRatio?.let {
                    stringBuilder.append("10股送${NumberFormatUtils.number2Round(it)}股\n")
                }
                bean.transRatio?.let {
                    stringBuilder.append("10股转赠${NumberFormatUtils.number2Round(it)}股")
                }

                profitInfoList.add(
                    CellContentBean(
                        bean.secShortName,
                        bean.tickerSymbol,
                        stringBuilder.toString().trim(),
                        index % 2 == 0
                    )
                )
            }
        }

        if (!performanceNoticeList.isNullOrEmpty()) {
            profitInfoList.add(SectionBean("业绩预喜"))

            profitInfoList.add(
                TableHeaderBean("股票", "业绩类型")
            )
            // forecastType is passed through as the cell text unchanged, with no formatting.
            performanceNoticeList.forEachIndexed { index, notice ->
                profitInfoList.add(
                    CellContentBean(
                        notice.secShortName,
                        notice.tickerSymbol,
                        notice.forecastType,
                        index % 2 == 0
                    )
                )
            }
        }

        profitEventResource.postValue(profitInfoList)
    }

    /**
     * Each recommended stock maps to one row whose value column is orgName. A null or empty list
     * posts nothing.
     */
    private fun handleRecommendStockInfo(resRecommendStockList: List<StockPreferenceBean.ResRecommendStock>?) {
        if (!resRecommendStockList.isNullOrEmpty()) {
            val resultList = resRecommendStockList.map {
                return@map Column2Info(it.secShortName, it.ticker, it.orgName)
            }
            recommendStockResource.postValue(resultList.toMutableList())
        }
    }

}
