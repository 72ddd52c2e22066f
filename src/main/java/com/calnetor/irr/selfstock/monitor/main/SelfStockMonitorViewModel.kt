/*
 * Loads a paged stock-monitor feed and a separate strong-signal card. Page 1 first fetches a
 * header summary, which normalizes its timestamp and display date. Once the header arrives it
 * starts the strong-signal request and the first list page. Later pages use the last item's
 * timestamp as the cursor. The shared state (headInfoData, day, lastItemTime, allLoaded) ties the
 * steps together: the list's head and footer cards and the posted signal info all read
 * headInfoData, so the header request must finish before the others start.
 */
package com.calnetor.irr.selfstock.monitor.main

import androidx.lifecycle.MutableLiveData
import com.calnetor.iia.module_common.CommonClient
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.irr.selfstock.common.bean.StockMonitorHeadBean
import com.calnetor.irr.selfstock.common.bean.StrongSignalBean
import com.calnetor.irr.selfstock.common.net.IService
import com.calnetor.irr.selfstock.monitor.main.card.strongsignal.StrongSignalInfo
import com.calnetor.irr.selfstock.utils.RichTextUtils
import java.util.Calendar
import java.util.Locale

class SelfStockMonitorViewModel: BasePageViewModel<MonitorBean>() {
    /**
     * Created lazily from the shared Retrofit client on first use.
     */
    private val service by lazy { CommonClient.getClient().retrofit.create(IService::class.java) }
    /**
     * Written only by requestHeadInfo. Later read when building the top head card, the bottom
     * pre-trade footer and the strong-signal LiveData value.
     */
    var headInfoData: StockMonitorHeadBean? = null

    /**
     * Set once from server time as yyyyMMdd and then reused on every refresh, since it is only
     * filled when null and reset() leaves it alone.
     */
    var day: String? = null
    /**
     * Becomes true when a page yields fewer than 8 cards, ends with an "industryMorning" card, or
     * the server answers "no data".
     */
    var allLoaded = false
    override fun isAllLoaded(): Boolean {
        return allLoaded
    }

    override fun reset() {
        super.reset()
        allLoaded = false
        // With the cursor back at 0, requests for later pages do nothing until a page-1 load sets
        // it again.
        lastItemTime = 0
    }

    /**
     * Paging cursor taken from the last card of the latest page; a null timestamp there turns it
     * into 0, which stops further paging.
     */
    var lastItemTime: Long = 0
    override fun startRequest(page: Int) {
        if (page == 1) {
            // The loading state is shown only when nothing is on screen, so a pull-to-refresh
            // keeps the current cards visible.
            if (list.isNullOrEmpty()) {
                loading()
            }
            requestHeadInfo {
                if (it == null) {
                    onFail()
                } else if (it.tickerCount < 3) {
                    onNoData()
                } else {
                    // Runs alongside the list request; headInfoData is already set at this point,
                    // so the posted info carries the header's date, status and count.
                    fetchStrongSignalInfo()
                    // An empty cursor is used when isLastTradeDay is true. Otherwise the cursor is
                    // the header timestamp, which fixHeadInfoDate has moved to 23:00 of its day.
                    if (isLastTradeDay) {
                        requestList("", true)
                    } else {
                        requestList(it.timestamp.toString(), true)
                    }
                }
            }
        } else if (lastItemTime > 0L) {
            // Later pages are requested only while a cursor exists, so a 0 cursor makes loading
            // more a no-op.
            requestList(lastItemTime.toString(), false)
        }
    }

    private fun requestHeadInfo(block: (StockMonitorHeadBean?) -> Unit) {
        if (day == null) {
            day = IiaTimeManager.format(Locale.CHINA, "yyyyMMdd", IiaTimeManager.serverTimeStamp)
        }
        service.getUserStockMonitorHead(CommonConfig.INSTANCE.getAdventureSubUrl(), day)
            .map { fixHeadInfoDate(it) }
            .subscribe(object : NextErrorObserver<BaseRrpBean<StockMonitorHeadBean?>>() {
                override fun onNext(data: BaseRrpBean<StockMonitorHeadBean?>) {
                    // A success needs a non-negative code and non-null data. A null header with a
                    // "no data" message falls to the placeholder branch instead.
                    if (data.code >= 0 && data.data != null) {
                        headInfoData = data.data
                        block(headInfoData)
                    } else if (data.message == "no data") {
                        // The placeholder is built after the map step, so its current-time
                        // timestamp is not moved to 23:00. The callback then judges it by its
                        // tickerCount like any other header.
                        headInfoData = StockMonitorHeadBean(0, "", 0, System.currentTimeMillis())
                        block(headInfoData)
                    } else {
                        // Server errors are sent through onError, so the caller receives null and
                        // calls onFail.
                        onError(Throwable(data.message))
                    }
                }

                override fun onError(e: Throwable) {
                    block(null)
                }
            })
    }

    // Moves the head timestamp to 23:00 of its day and builds the display date with the weekday
    private fun fixHeadInfoDate(it: BaseRrpBean<StockMonitorHeadBean?>): BaseRrpBean<StockMonitorHeadBean?> {
        // Mutates the bean in place, and null data passes through unchanged. For example, a
        // timestamp at 09:30 on some Tuesday becomes 23:00:00.000 of that same Tuesday.
        it.data?.let { info ->
            val tempCalendar = IiaTimeManager.getSafeCurCalendar(Locale.CHINA)
            tempCalendar.timeInMillis = info.timestamp
            tempCalendar.set(Calendar.HOUR_OF_DAY, 23)
            tempCalendar.set(Calendar.MINUTE, 0)
            tempCalendar.set(Calendar.SECOND, 0)
            tempCalendar.set(Calendar.MILLISECOND, 0)
            val weekday = when (tempCalendar[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> "星期日"
                Calendar.MONDAY -> "星期一"
                Calendar.TUESDAY -> "星期二"
                Calendar.WEDNESDAY -> "星期三"
                Calendar.THURSDAY -> "星期四"
                Calendar.FRIDAY -> "星期五"
                Calendar.SATURDAY -> "星期六"
                else -> ""
            }
            info.timestamp = tempCalendar.timeInMillis
            // The weekday text is placed inside the date pattern itself, next to the MM and dd
            // fields.
            info.date = IiaTimeManager.format(Locale.CHINA, "MM月dd日 . ${weekday}", info.timestamp)
        }
        return it
    }

    private fun requestList(time: String, isRefresh: Boolean) {
        // Requests at most 8 items after the given time cursor. The same count is used below to
        // detect the last page.
        service.getUserStockMonitorList(CommonConfig.INSTANCE.getAdventureSubUrl(), time, 8)
            .subscribe(object : NextErrorObserver<BaseRrpBean<List<MonitorBean>?>>() {
                override fun onError(e: Throwable) {
                    onFail()
                }

                override fun onNext(data: BaseRrpBean<List<MonitorBean>?>) {
                    val dataList = data.data
                    if (data.code >= 0 && dataList != null) {
                        // Copied into a mutable list so the synthetic head and footer cards can be
                        // inserted.
                        val valueList = dataList.toMutableList()
                        if (isRefresh) {
                            // On refresh a synthetic "topHead" card is placed first, and it counts
                            // toward the size check. For example, 7 server items plus the head
                            // make 8, so this page is not treated as the last.
                            val headBean = MonitorBean()
                            headBean.type = "topHead"
                            headBean.timestamp = headInfoData?.timestamp
                            headBean.topHead = headInfoData
                            valueList.add(0, headBean)
                        }
                        if (valueList.size < 8) {
                            allLoaded = true
                            // A short page is the final one, so the pre-trade footer is appended
                            // here.
                            checkBottomPreTradeCard(valueList)
                        }
                        valueList.lastOrNull()?.let {
                            // If the footer was just appended it is now last, and its timestamp
                            // equals the old cursor, so lastItemTime stays the same.
                            lastItemTime = it.timestamp ?: 0
                            // A trailing "industryMorning" card also ends paging. The footer check
                            // stops a second footer from being added.
                            if (it.type == "industryMorning") {
                                allLoaded = true
                                checkBottomPreTradeCard(valueList)
                            }
                        }
                        valueList.forEach { it.formatData() }
                        // The reported count includes the synthetic head and footer cards.
                        onNewDataList(valueList, valueList.size)
                    } else if (data.message == "no data") {
                        // A "no data" page ends paging and delivers a list that holds at most the
                        // footer card.
                        allLoaded = true
                        val valueList = ArrayList<MonitorBean>()
                        checkBottomPreTradeCard(valueList)
                        onNewDataList(valueList, valueList.size)
                    } else {
                        onError(Throwable(data.message))
                    }
                }
            })
    }

    /**
     * Chooses the first-page cursor in startRequest. It starts as true and nothing in this class
     * changes it.
     */
    var isLastTradeDay: Boolean = true

    /**
     * Adds a footer only when the header has a positive preTimestamp and the list does not already
     * end with one. This makes repeated calls harmless; callers ignore the returned list, which is
     * the same one passed in.
     */
    private fun checkBottomPreTradeCard(valueList: MutableList<MonitorBean>): MutableList<MonitorBean> {
        headInfoData?.let { headData ->
            if (headData.preTimestamp > 0L) {
                val lastCard = valueList.lastOrNull()
                if (lastCard == null || lastCard.type != "bottomPreTrade") {
                    val bottomPreTradeBean = MonitorBean()
                    bottomPreTradeBean.type = "bottomPreTrade"
                    // Carries the cursor value at the time of the call, which is the previous
                    // page's last timestamp.
                    bottomPreTradeBean.timestamp = lastItemTime
                    bottomPreTradeBean.bottomPreTrade = headData
                    bottomPreTradeBean.formatData()
                    valueList.add(bottomPreTradeBean)
                }
            }
        }
        return valueList
    }

    /**
     * Filled with postValue because the Rx callbacks may run off the main thread.
     */
    val strongSignalResource = MutableLiveData<StrongSignalInfo?>()

    private fun fetchStrongSignalInfo() {
        // day has already been filled by requestHeadInfo before this runs, so the fallback only
        // applies if that never happened.
        service.getStrongSignalData(CommonConfig.INSTANCE.getAdventureSubUrl(), day ?: "")
            .subscribe(object : NextErrorObserver<BaseRrpBean<StrongSignalBean?>>() {
                override fun onNext(netBean: BaseRrpBean<StrongSignalBean?>) {
                    var contentInfo: StrongSignalInfo.SignalContentInfo? = null
                    // Content is built only for code 1 with existData set. Every other case posts
                    // the header fields with null content.
                    if (netBean.code == 1) {
                        netBean.data?.let {
                            if (it.existData) {
                                // Picks the sub-bean that matches the type; an unknown type gives
                                // null, and the fields below fall back to defaults.
                                val signalBean = when(it.type) {
                                    "smallAForecast" -> it.smallAForecast
                                    "finSec" -> it.finSec
                                    "watchMessage" -> it.watchMessage
                                    "priceChange" -> it.priceChange
                                    "industryEvening" -> it.industryEvening
                                    "forecastProfit" -> it.forecastProfit
                                    else -> null
                                }
                                val result = signalBean?.flag?: 0
                                // The sign of flag picks the color: positive and negative get
                                // different colors, while 0 or a missing flag gives an empty
                                // color.
                                val color = if (result > 0) {
                                    "#ff4439"
                                } else if (result < 0) {
                                    "#17b449"
                                } else {
                                    ""
                                }
                                var mainTitle: String
                                var content: String
                                var link: String? = null
                                var subTitle: String? = null
                                // Three layouts: forecast or industry signals use the plain title
                                // with formatted tag text; "smallAForecast" adds a fixed link and
                                // an index subtitle; any other type shows the stock name plus the
                                // colored title.
                                when(it.type) {
                                    "forecastProfit", "industryEvening" -> {
                                        mainTitle = it.title
                                        content = RichTextUtils.formatContent(signalBean?.tagMessage)
                                    }
                                    "smallAForecast" -> {
                                        mainTitle = "<font color=#3d7dff>小A看盘</font> · 最新盘面预测"
                                        content = signalBean?.content?: "--"
                                        link = "${CommonConfig.INSTANCE.getAppBaseUrl()}/robotforecast/main"
                                        subTitle = "上证综指 <font color=$color>${it.title}</font>"
                                    }
                                    else -> {
                                        val stockName = signalBean?.stockName
                                        val ticker = signalBean?.ticker
                                        mainTitle = "<font color=#3d7dff>$stockName</font> <font color=$color>${it.title}</font>"
                                        content = signalBean?.content ?: "--"
                                        // A stock-detail link is added only when the ticker has
                                        // visible characters.
                                        if (!ticker.isNullOrBlank()) {
                                            link = "${CommonConfig.INSTANCE.getAppBaseUrl()}/stock/detail?ticker=$ticker"
                                        }
                                    }
                                }
                                contentInfo = StrongSignalInfo.SignalContentInfo(
                                    TimeUtils.getTimeElapse(it.timestamp),
                                    mainTitle,
                                    link,
                                    content,
                                    subTitle)
                            }
                        }
                    }
                    // A value is posted on every success path, with "--" or 0 standing in for any
                    // missing header fields.
                    strongSignalResource.postValue(
                        StrongSignalInfo(headInfoData?.date?: "--",
                            headInfoData?.status?: "--",
                            headInfoData?.count?: 0,
                            contentInfo)
                    )
                }

                override fun onError(e: Throwable) {
                    // On failure the posted value has the header fields but no signal content.
                    strongSignalResource.postValue(
                        StrongSignalInfo(headInfoData?.date?: "--",
                            headInfoData?.status?: "--",
                            headInfoData?.count?: 0)
                    )
                }
            })
    }
}
