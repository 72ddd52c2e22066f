/*
 * Fetches one analysis aspect of an industry per tab from the network and turns it into
 * ready-to-draw data for several LiveData streams. switchTab maps a tab index to an aspect key and
 * calls fetchIndustryAnalyseInfo. That method runs the request on the io scheduler and handles the
 * reply on a computation thread. A successful reply is cached by aspect key and sent to the handle
 * methods for that aspect. Each handler builds lists, labels, colors or maps and posts them to its
 * own LiveData. Every subscription is collected in a CompositeDisposable that is disposed in
 * onCleared.
 */
package com.calnetor.iia.stockmarket.industry.detail.analysis

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.common.Service
import com.calnetor.iia.stockmarket.industry.common.bean.IndustryAnalyseBean
import com.calnetor.iia.stockmarket.industry.detail.analysis.cards.TechSideTableWrapper
import com.calnetor.iia.stockmarket.industry.detail.analysis.cards.TechSideUpDownWrapper
import com.calnetor.iia.stockmarket.industry.detail.analysis.charts.IndustryRelativeIndexChartData
import com.calnetor.iia.stockmarket.industry.detail.analysis.charts.ReportOrgChartData
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections

/**
 * Observers read only the public LiveData fields below; the handlers fill them from a background
 * thread, which is why every update uses postValue rather than setValue.
 */
class IndustryAnalysisViewModel : ViewModel() {
    /**
     * Holds two strings in a fixed order, the two money-inflow values, with "--" for a missing
     * value.
     */
    val fundsTableResource = MutableLiveData<List<String>>()
    val fundsFlowChartResource = MutableLiveData<IndustryRelativeIndexChartData>()
    val techSideTableResource = MutableLiveData<TechSideTableWrapper.TechSideTableInfo>()
    val upDownPreviewResource = MutableLiveData<TechSideUpDownWrapper.UpDownInfo>()
    val industryRelativeIndexResource = MutableLiveData<IndustryRelativeIndexChartData>()
    val fundamentalTableResource = MutableLiveData<List<String>>()
    val reportOrgChartResource = MutableLiveData<ReportOrgChartData>()
    val eventReviewResource = MutableLiveData<Map<String, Int>>()

    /**
     * Resolved on first access through the app-wide context; used for changes at or above zero.
     */
    private val colorR7 by lazy { ContextCompat.getColor(Utils.getContext(), R.color.color_R7) }
    /**
     * Used for changes below zero.
     */
    private val colorG3 by lazy { ContextCompat.getColor(Utils.getContext(), R.color.color_G3) }
    // cached aspect info per tab, so each tab is only requested once
    private val industryAnalyseMap: MutableMap<String, IndustryAnalyseBean.Aspect?> = Collections.synchronizedMap(mutableMapOf())
    /**
     * Collects each request's Disposable via doOnSubscribe so onCleared can stop callbacks for
     * requests still in flight.
     */
    private val disposables = CompositeDisposable()
    private val apiService by lazy { ApiServiceGenerator.createService(Service::class.java) }

    /**
     * Tab 1 maps to "technical" and tab 2 to "basic"; every other value, including 0 and
     * negatives, falls back to "funds".
     */
    fun switchTab(tab: Int, ticker: String) {
        val industryTab = when (tab) {
            1 -> "technical"
            2 -> "basic"
            else -> "funds"
        }
        fetchIndustryAnalyseInfo(ticker, industryTab)
    }

    private fun fetchIndustryAnalyseInfo(ticker: String, aspect: String) {
        // Only a non-null cached aspect skips the request. A key that holds null, or one that has
        // never been stored, is fetched again.
        if (industryAnalyseMap[aspect] != null) return
        apiService.fetchIndustryAnalyse(CommonConfig.INSTANCE.rrpMammonSubUrl, ticker, aspect)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(object: NextObserver<BaseRoboBean<IndustryAnalyseBean>>() {
                override fun onNext(netBean: BaseRoboBean<IndustryAnalyseBean>) {
                    val code = netBean.code
                    val dataStr = netBean.data
                    // Only code 1 with non-null data is handled; any other reply posts nothing and
                    // leaves the cache untouched, so the next switchTab for this tab retries.
                    if (code == 1 && netBean.data != null) {
                        industryAnalyseMap[aspect] = dataStr?.aspect
                        // The branch must match the keys produced by switchTab; any key other than
                        // "technical" or "basic" is treated as funds.
                        when (aspect) {
                            "technical" -> {
                                handleTechSideTableInfo(netBean.data?.aspect)
                                handleUpDownPreviewInfo(netBean.data?.aspect?.industryPerf)
                                handleIndustryRelativeIndexData(netBean.data?.aspect?.relIdx)
                            }
                            "basic" -> {
                                handleFundamentalTableInfo(netBean.data?.aspect)
                                handleReportOrgChartData(netBean.data?.aspect?.extReportStatList)
                                handleEventPreviewInfo(netBean.data?.aspect?.announcementCountMap)
                            }
                            else -> {
                                handleFundsTableInfo(netBean.data?.aspect)
                                handleIndustryFundsFlowInfo(netBean.data?.aspect?.flowList)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Builds two series that share the same x labels, net money inflow and index close, for the
     * funds flow chart; a null or empty list posts nothing.
     */
    private fun handleIndustryFundsFlowInfo(flowList: List<IndustryAnalyseBean.Aspect.Flow>?) {
        if (flowList.isNullOrEmpty()) {
            return
        }
        val moneyFlowList = mutableListOf<Pair<String, Float>>()
        val indexList = mutableListOf<Pair<String, Float>>()
        flowList.forEach {
            // Only "yyyy-MM-dd"-length dates are kept. For example "2021-03-15" becomes "03/15".
            // An entry with any other length is dropped from both series, so they stay aligned.
            if (it.date.length == 10) {
                val date = it.date.substring(5, 10).replace('-', '/')
                moneyFlowList.add(Pair(date, it.netMoneyInflow.toFloat()))
                indexList.add(Pair(date, it.closeIndex.toFloat()))
            }
        }
        // The two Chinese strings are fixed series labels, given in the same order as the two
        // lists.
        val industryRelativeIndexChartData = IndustryRelativeIndexChartData("资金净流入", "行业指数", moneyFlowList, indexList)
        fundsFlowChartResource.postValue(industryRelativeIndexChartData)
    }

    private fun handleFundsTableInfo(aspectInfo: IndustryAnalyseBean.Aspect?) {
        val fundScore1 = aspectInfo?.netMoneyInflowPatter ?: "--"
        val fundScore2 = aspectInfo?.netMoneyInflowBoPatter ?: "--"
        fundsTableResource.postValue(listOf(fundScore1, fundScore2))
    }

    /**
     * Long signals come first and are flagged true; short signals follow and are flagged false.
     * Blank entries are dropped. For example, long ["A", " "] and short ["B"] give [(A, true), (B,
     * false)].
     */
    private fun handleTechSideTableInfo(aspectInfo: IndustryAnalyseBean.Aspect?) {
        val list = mutableListOf<Pair<String, Boolean>>()
        aspectInfo?.techLongSignalPatter?.filter { it.isNotBlank() }?.forEach { list.add(Pair(it, true)) }
        aspectInfo?.techShortSignalPatter?.filter { it.isNotBlank() }?.forEach { list.add(Pair(it, false)) }
        val techAnalyseScore = aspectInfo?.techAnalysePatter ?: "--"
        val techHotScore = aspectInfo?.momentumPatter ?: "--"
        techSideTableResource.postValue(TechSideTableWrapper.TechSideTableInfo(techAnalyseScore, list, techHotScore))
    }

    /**
     * Posts three values in a fixed order: net profit, ROE and derivative. Each missing value
     * becomes "--".
     */
    private fun handleFundamentalTableInfo(aspect: IndustryAnalyseBean.Aspect?) {
        val fundamentalScore = aspect?.netProfitPatter ?: "--"
        val fundamentalCompareScore = aspect?.roePatter ?: "--"
        val performanceForcastScore = aspect?.derivativePatter ?: "--"
        fundamentalTableResource.postValue(listOf(fundamentalScore, fundamentalCompareScore, performanceForcastScore))
    }

    /**
     * Without performance data nothing is posted, and the preview keeps its previous value.
     */
    private fun handleUpDownPreviewInfo(industryBean: IndustryAnalyseBean.Aspect.IndustryPerf?) {
        industryBean ?: return
        val simpleChgPct = NumberFormatUtils.anyNumber2StringWithPercent(industryBean.chgPct, true)
        val simpleChgPct5D = NumberFormatUtils.anyNumber2StringWithPercent(industryBean.chgPct5D, true)
        val simpleChgPct1M = NumberFormatUtils.anyNumber2StringWithPercent(industryBean.chgPct1M, true)
        val simpleChgPctFY = NumberFormatUtils.anyNumber2StringWithPercent(industryBean.chgPctFY, true)
        // Zero counts as a rise here. A chgPct of 0 gets colorR7, and only strictly negative
        // values get colorG3. The three lines below follow the same rule.
        val colorState1 = if (industryBean.chgPct >= 0 ) colorR7.toInt() else colorG3.toInt()
        val colorState2 = if (industryBean.chgPct5D >= 0 ) colorR7.toInt() else colorG3.toInt()
        val colorState3 = if (industryBean.chgPct1M >= 0 ) colorR7.toInt() else colorG3.toInt()
        val colorState4 = if (industryBean.chgPctFY >= 0 ) colorR7.toInt() else colorG3.toInt()
        val industryUp = industryBean.upCount
        val industryDown = industryBean.downCount
        val industryFlat = industryBean.equalCount
        val industryUpLimit = industryBean.upLimitCount
        val industryDownLimit = industryBean.downLimitCount
        //涨跌幅
        val chgPctRank = TechSideUpDownWrapper.UpDownInfo.ItemChangeInfo(industryBean.rank, simpleChgPct, colorState1)
        val chgPct5DRank = TechSideUpDownWrapper.UpDownInfo.ItemChangeInfo(industryBean.rank5D, simpleChgPct5D, colorState2)
        val chgPct1MRank = TechSideUpDownWrapper.UpDownInfo.ItemChangeInfo(industryBean.rank1M, simpleChgPct1M, colorState3)
        val chgPctFYRank = TechSideUpDownWrapper.UpDownInfo.ItemChangeInfo(industryBean.rankFY, simpleChgPctFY, colorState4)
        //生成结构体
        val upDownInfo = TechSideUpDownWrapper.UpDownInfo(
                industryUp, industryDown, industryFlat, industryUpLimit, industryDownLimit,
                chgPctRank, chgPct5DRank, chgPct1MRank, chgPctFYRank)
        upDownPreviewResource.postValue(upDownInfo)
    }

    /**
     * The section short name, or a fixed fallback label, becomes the first series name; the second
     * series is the fixed CSI 300 label.
     */
    private fun handleIndustryRelativeIndexData(idxInfo: IndustryAnalyseBean.Aspect.RelIdx?) {
        val secName = idxInfo?.secShortName ?: "行业"
        val idxList = idxInfo?.data
        // An empty or missing data list posts nothing, even though a name was resolved.
        if (idxList.isNullOrEmpty()) return

        val industryChgPctList = mutableListOf<Pair<String, Float>>()
        val hs300ChgPctList = mutableListOf<Pair<String, Float>>()
        for (data in idxList) {
            // Unlike the funds flow handler, this does not check the date length. It assumes at
            // least 10 characters and takes characters 5 to 9, so "2021-03-15" becomes "03/15".
            val date = data.date.substring(5, 10).replace('-', '/')
            industryChgPctList.add(Pair(date, data.industryChgPct.toFloat()))
            hs300ChgPctList.add(Pair(date, data.hs300ChgPct.toFloat()))
        }
        val industryRelativeIndexChartData = IndustryRelativeIndexChartData(
                secName,"沪深300", industryChgPctList, hs300ChgPctList)
        industryRelativeIndexResource.postValue(industryRelativeIndexChartData)
    }

    /**
     * Builds report-count and organization-count series keyed by the month/day part of pubDate,
     * for the report chart; null or empty input posts nothing.
     */
    private fun handleReportOrgChartData(list: List<IndustryAnalyseBean.Aspect.ExtReportStat>?) {
        if (list.isNullOrEmpty()) return
        val reportSumList = mutableListOf<Pair<String, Float>>()
        val orgSumList = mutableListOf<Pair<String, Float>>()
        list.forEach {
            val date = it.pubDate.substring(5, 10).replace('-', '/')
            reportSumList.add(Pair(date, it.reportSum))
            orgSumList.add(Pair(date, it.orgSum))
        }
        val reportOrgChartData = ReportOrgChartData(reportSumList, orgSumList)
        reportOrgChartResource.postValue(reportOrgChartData)
    }

    /**
     * Posts a map from three fixed event labels to their announcement counts. mutableMapOf keeps
     * insertion order, so the labels arrive in the order they are put in.
     */
    private fun handleEventPreviewInfo(eventBean: IndustryAnalyseBean.Aspect.AnnouncementCountMap?) {
        eventBean ?: return
        val eventCountMap = mutableMapOf<String, Int>()
        eventCountMap["重要股东增持股"] = eventBean.holderShareChgAdd
        eventCountMap["分红送转"] = eventBean.equDiv
        eventCountMap["业绩预喜"] = eventBean.performanceGood
        eventReviewResource.postValue(eventCountMap)
    }

    /**
     * Disposes all collected subscriptions before the ViewModel goes away, so no handler posts
     * after clearing.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }


}
