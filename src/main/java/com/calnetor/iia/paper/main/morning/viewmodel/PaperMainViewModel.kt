/*
 * Loads the data for a morning-paper screen and exposes each result through its own
 * MutableLiveData, posting either the result or null. Null means the request failed, the server
 * rejected it or it returned no data. Two request clients feed it. Request is consumed as an Rx
 * Observable with BaseNetObserver callbacks, and RequestKt is called inside callNetwork blocks
 * that each have an error handler. Report and heat-growth responses are reshaped through an
 * Observable map before posting. Two boolean flags are persisted through SPUtils under
 * Paper.INSTANCE.
 */
package com.calnetor.iia.paper.main.morning.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.rx.BaseNetObserver
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.utils.DateUtils
import com.calnetor.iia.paper.Paper
import com.calnetor.iia.paper.common.Request
import com.calnetor.iia.paper.common.RequestKt
import com.calnetor.iia.paper.common.beans.response.PaperHeatGrowthV2Bean
import com.calnetor.iia.paper.common.beans.response.PaperMessageSummaryBean
import com.calnetor.iia.paper.common.beans.response.PaperReadyDateBean
import com.calnetor.iia.paper.common.beans.response.PaperReportBean
import com.calnetor.iia.paper.common.beans.response.PaperReportCardBean
import com.calnetor.iia.paper.common.beans.response.PaperReportCardBean.ReportCardBean
import com.calnetor.iia.paper.common.beans.response.PaperReportCardBean.ReportCardBean.ReportItemBean
import com.calnetor.iia.paper.common.beans.response.PaperSelfImportClueBean
import com.calnetor.iia.paper.common.beans.response.UpdateCountBean
import com.calnetor.iia.paper.main.morning.model.MorningPaperInfo
import com.calnetor.iia.paper.main.morning.model.PaperHeatGrowthBeanWrapper
import com.calnetor.iia.paper.morning.main.heatgrowthrate.v2.Entry
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.paper.morning.v2.IMorningPaperV2Service
import com.calnetor.irr.rrp_api.paper.morning.v2.bean.AmPaperAuthInfoBean

import io.reactivex.Observable

class PaperMainViewModel : ViewModel() {
    /**
     * Created on first use and shared by the hot news, hot feeds, report and heat-growth fetches.
     */
    private val mRequestV2 by lazy { RequestKt() }

    /**
     * Created on first use and shared by the ready-date and update-count requests, which return
     * Observables.
     */
    private val request by lazy { Request() }

    /**
     * Resolved through ARouter on first use; the result can be null, so callers use a safe call.
     */
    private val serviceImpl by lazy {
        ARouter.getInstance().navigation(IMorningPaperV2Service::class.java)
    }

    /**
     * Results are set with postValue, which LiveData allows from any thread, so request callbacks
     * need not switch threads.
     */
    val amPaperAuthResource = MutableLiveData<AmPaperAuthInfoBean?>()
    val updateCountResource = MutableLiveData<UpdateCountBean?>()
    var messageSummaryResource = MutableLiveData<PaperMessageSummaryBean?>()
    var selfImportClueResource = MutableLiveData<PaperSelfImportClueBean?>()
    var reportListResource = MutableLiveData<PaperReportCardBean?>()

    var heatGrowthResource = MutableLiveData<PaperHeatGrowthBeanWrapper?>()
    val paperDateResource by lazy { MutableLiveData<MorningPaperInfo?>() }


    /**
     * 是否请求晨报v1
     */
    var useAmPaperV1: Boolean
        set(value) {
            // There is no backing field; each write goes straight to SPUtils storage, and each
            // read below goes back to storage.
            SPUtils.getInstance().put(Utils.getContext(), KEY_PAPER_USE_AMPAPER_V1, value, Paper.INSTANCE)
        }
        get() {
            // Defaults to true when the key has never been written.
            return SPUtils.getInstance()
                .get(Utils.getContext(), KEY_PAPER_USE_AMPAPER_V1, true, Paper.INSTANCE) as Boolean
        }

    /**
     * 晨报V2权限本地缓存
     */
    var hasAmPaperV2AuthLocal: Boolean
        set(value) {
            SPUtils.getInstance().put(Utils.getContext(), KEY_PAPER_AMPAPER_AUTH, value, Paper.INSTANCE)
        }
        get() {
            // Defaults to false, so V2 access is denied until a check succeeds.
            return SPUtils.getInstance()
                .get(Utils.getContext(), KEY_PAPER_AMPAPER_AUTH, false, Paper.INSTANCE) as Boolean
        }

    /**
     * Sets the local auth flag to true only when the response data has hasAuth equal to true. A
     * missing service, a null response or a failed call clears the flag and posts null.
     */
    fun checkAmPaperV2Auth() {
        callNetwork(this, {

            val bean = serviceImpl?.fetchAmPaperAuthInfo()
            if (bean == null) {
                hasAmPaperV2AuthLocal = false
                amPaperAuthResource.postValue(null)
            } else {
                // A null data object or a null hasAuth both compare unequal to true and store
                // false.
                hasAmPaperV2AuthLocal = bean.data?.hasAuth == true
                amPaperAuthResource.postValue(bean.data)
            }
        }, {
            hasAmPaperV2AuthLocal = false
            amPaperAuthResource.postValue(null)
        })
    }

    /**
     * A null or blank date is sent as an empty string.
     */
    fun requestDateInfo(sourceDate: String?) {
        request
            .getReadyDateInfo(
                if (sourceDate.isNullOrBlank())
                    ""
                else
                    sourceDate
            )
            .subscribe(object : BaseNetObserver<BaseRoboBean<PaperReadyDateBean>>() {
                override fun doNext(netBean: BaseRoboBean<PaperReadyDateBean>) {
                    val data = netBean.data
                    // A code of 1 is treated as success here; any other code, or missing data,
                    // posts null.
                    if (netBean.code == 1 && null != data) {
                        // Dashes are removed, so a yyyy-MM-dd value becomes 8 digits. Any other
                        // length leaves both display strings as "--".
                        val serverDate = data.readyDate.replace("-", "")
                        var date = "--"
                        var week = "--"
                        if (serverDate.length == 8) {
                            val year: String = DateUtils.getYearFromDate(serverDate)
                            val month: String = DateUtils.getMonthFromDate(serverDate)
                            val day: String = DateUtils.getDayFromDate(serverDate)
                            week = DateUtils.getWeekByDate(serverDate)
                            // Joins the parts with dots for display; week comes from DateUtils for
                            // the same 8-digit string.
                            date = "$year.$month.$day"
                        }
                        val paperInfo =
                            MorningPaperInfo(serverDate, data.stockNum, date, week)
                        paperDateResource.postValue(paperInfo)

                    } else {
                        paperDateResource.postValue(null)
                    }
                }

                override fun doError(e: Throwable) {
                    paperDateResource.postValue(null)
                }

                // Completion needs no action because doNext already posted the result.
                override fun doComplete() {

                }

            })
    }

    fun getUpdateCountInfo(date: String?) {
        // A null date is sent as an empty string.
        request.getUpdateCountInfo(date ?: "")
            .subscribe(object : BaseNetObserver<BaseRoboBean<UpdateCountBean>>() {
                override fun doNext(netBean: BaseRoboBean<UpdateCountBean>) {
                    // With code 1 the data is posted as is, even when it is null.
                    if (netBean.code == 1) {
                        updateCountResource.postValue(netBean.data)
                    } else {
                        updateCountResource.postValue(null)
                    }
                }

                override fun doError(e: Throwable) {
                    updateCountResource.postValue(null)
                }

                override fun doComplete() {

                }

            })
    }

    fun fetchHotNews(date: String?) {
        callNetwork(this, {
            // A null response or null data posts null, the same as the error branch.
            val hotNews = mRequestV2.fetchHotNews(date ?: "")?.data
            messageSummaryResource.postValue(hotNews)
        }, {
            messageSummaryResource.postValue(null)
        })
    }

    fun fetchHotFeeds(date: String?) {
        callNetwork(this, {
            // A null response or null data posts null, the same as the error branch.
            val hotFeeds = mRequestV2.fetchHotFeeds(date ?: "")?.data
            selfImportClueResource.postValue(hotFeeds)
        }, {
            selfImportClueResource.postValue(null)
        })
    }

    /**
     * Null data posts null directly. Otherwise the conversion is subscribed, and
     * ConvertReportObserver posts the result or null on error.
     */
    fun fetchReportList(date: String?) {
        callNetwork(this, {
            val reportData = mRequestV2.fetchReportList(date ?: "")?.data
            if (reportData == null) {
                reportListResource.postValue(null)
            } else {
                convertReportData(reportData)
                    ?.subscribe(object : ConvertReportObserver() {})
            }
        }, {
            reportListResource.postValue(null)
        })
    }

    /**
     * Groups reports into one card per ticker, keeping the order in which tickers first appear.
     * For reports with tickers A, B, A, it builds card A with two items, then card B with one.
     * When reportList is null or empty, reportCardList is never assigned and keeps the bean's
     * default.
     */
    private fun convertReportData(data: PaperReportBean): Observable<PaperReportCardBean>? {
        return Observable.just(data).map {
            val cardBean = PaperReportCardBean()
            cardBean.stockCount = it.stockCount

            // 根据ticker合并
            val tickerMap = LinkedHashMap<String, MutableList<PaperReportBean.ReportListBean>>()
            it.reportList?.forEach { report ->
                val ticker = report.ticker
                // On the first sight of a ticker, a new list is created and registered in the map
                // before the report is added.
                val reports = tickerMap[ticker] ?: ArrayList<PaperReportBean.ReportListBean>().apply {
                    tickerMap[ticker] = this
                }
                reports.add(report)
            }

            // 组装给页面使用的数据结构
            if (tickerMap.isNotEmpty()) {
                cardBean.reportCardList = ArrayList()
                tickerMap.forEach { entry ->
                    //  单只股票个股的数据
                    val reportCard = ReportCardBean()
                    // 所有卡片
                    cardBean.reportCardList.add(reportCard)

                    reportCard.ticker = entry.key
                    // 单独报告列表
                    reportCard.reportList = ArrayList()
                    entry.value.forEachIndexed { index, bean ->
                        // 单独report数据
                        val reportItem = ReportItemBean()
                        // A card's stockName comes only from the first report in its group.
                        if (index == 0) {
                            reportCard.stockName = bean.secShortName
                        }
                        reportItem.resReportId = bean.resReportId
                        reportItem.reportS3Url = bean.reportS3Url
                        reportItem.analystName = bean.analystName
                        reportItem.currentRating = bean.currentRating
                        reportItem.ratingOrgName = bean.ratingOrgName
                        reportItem.reportTitle = bean.reportTitle

                        reportCard.reportList.add(reportItem)
                    }
                }
            }
            // A labelled return, because a bare return would try to leave convertReportData
            // itself.
            return@map cardBean
        }
    }

    fun fetchHeatGrowthInfo(date: String?) {
        callNetwork(this, {
            val hotGrowthInfo =
                mRequestV2.fetchHeatGrowthInfo(date ?: "")?.data
            // Null data posts null directly. Otherwise the converted wrapper is posted by
            // ConvertHeatGrowthObserver.
            if (hotGrowthInfo == null) {
                heatGrowthResource.postValue(null)
            } else {
                covertHeatGrowthData(hotGrowthInfo)
                    ?.subscribe(object : ConvertHeatGrowthObserver() {})
            }
        }, {
            heatGrowthResource.postValue(null)
        })
    }

    /**
     * Maps the up and down growth lists into chart Entry lists in their original order. A null
     * growth becomes 0F, and a null list yields an empty one. Each Entry keeps its source bean.
     */
    private fun covertHeatGrowthData(data: PaperHeatGrowthV2Bean): Observable<PaperHeatGrowthBeanWrapper> {
        return Observable.just(data).map {
            val heatUpChartDataList = ArrayList<Entry>()
            val heatDownChartDataList = ArrayList<Entry>()
            it.hotUpGrowthList?.forEach { data ->
                heatUpChartDataList.add(
                    Entry(
                        data.growth ?: 0F,
                        data.stockName,
                        data.sentiment,
                        data
                    )
                )
            }
            it.hotDownGrowthList?.forEach { data ->
                heatDownChartDataList.add(
                    Entry(
                        data.growth ?: 0F,
                        data.stockName,
                        data.sentiment,
                        data
                    )
                )
            }
            // The wrapper carries the response's stockCount alongside both entry lists.
            PaperHeatGrowthBeanWrapper(
                it.stockCount, heatUpChartDataList, heatDownChartDataList
            )
        }
    }

    fun jumpBuyMorPaperV2() {
        // Opens the mall goods detail route with type MORNING_PAPER.
        ARouter.getInstance().build("/mall/goods/detail/tools")
            .withString("type", "MORNING_PAPER").navigation()
    }

    companion object {
        /**
         * Both keys are read and written with the Paper.INSTANCE argument in the accessors above.
         */
        private const val KEY_PAPER_AMPAPER_AUTH = "key_paper_ampaper_auth"
        private const val KEY_PAPER_USE_AMPAPER_V1 = "key_paper_use_ampaper_v1"
    }

    /**
     * Declared inner so it can post to reportListResource, and open so it can be created as an
     * anonymous subclass. An exception thrown inside the conversion map reaches doError and posts
     * null.
     */
    open inner class ConvertReportObserver : BaseNetObserver<PaperReportCardBean>() {
        override fun doNext(bean: PaperReportCardBean?) {
            reportListResource.postValue(bean)
        }

        override fun doError(e: Throwable?) {
            reportListResource.postValue(null)
        }

        override fun doComplete() {

        }
    }

    /**
     * Same pattern as ConvertReportObserver, posting to heatGrowthResource and posting null when
     * the conversion throws.
     */
    open inner class ConvertHeatGrowthObserver : BaseNetObserver<PaperHeatGrowthBeanWrapper>() {
        override fun doNext(t: PaperHeatGrowthBeanWrapper?) {
            heatGrowthResource.postValue(t)
        }

        override fun doError(e: Throwable?) {
            heatGrowthResource.postValue(null)
        }

        override fun doComplete() {
        }
    }

}
