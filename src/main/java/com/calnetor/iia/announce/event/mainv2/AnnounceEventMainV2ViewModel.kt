/*
 * Fetches announcement-event statistics and exposes them to the UI through LiveData. Each public
 * send method runs one request on a shared Request object and ignores responses with a negative
 * code. Usable results are posted to a LiveData that only that method writes. Count and
 * typical-event responses are posted as they arrive. Distribution and increase responses are first
 * mapped into EventDistributeInfo. The increase path also sorts the details and turns them into
 * coloured treemap rectangles through parseRectModelList and addRectModel. No call order between
 * the send methods is required.
 */
package com.calnetor.iia.announce.event.mainv2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.announce.common.net.Request
import com.calnetor.iia.announce.event.AnnounceEventUtils
import com.calnetor.iia.announce.event.main.daily.distribute.model.EventDistributeInfo
import com.calnetor.iia.announce.event.main.daily.distribute.model.RectTreeMapModel
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.announce.bean.event.EventCountBean
import com.calnetor.irr.rrp_api.announce.bean.event.EventIncreaseBean
import com.calnetor.irr.rrp_api.announce.bean.event.TypicalEventBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class AnnounceEventMainV2ViewModel : ViewModel() {

    /**
     * Created on first use; all four send methods share this one instance.
     */
    private val mRequest by lazy { createRequest() }
    /**
     * Looked up through ARouter service navigation. It can come back null, which
     * sendFetchEventCountRequest checks before building codes.
     */
    private val mStockService by lazy { ARouter.getInstance().navigation(ISelfStockService::class.java) }

    /**
     * These LiveData fields are written only with postValue, so the subscribers may deliver from
     * any thread.
     */
    val selfStockEventCountData by lazy { MutableLiveData<Int>() }
    val bestEventType by lazy { MutableLiveData<TypicalEventBean>() }

    val todayEventCountsData by lazy { MutableLiveData<EventDistributeInfo>() }

    val todayEventPercentData by lazy { MutableLiveData<EventDistributeInfo>() }

    private val mR3Color = 0xE6190D
    private val mG3Color = 0x17B449
    /**
     * Colour for rectangles whose increase is exactly zero; addRectModel never shades this group
     * by level.
     */
    private val mH7Color by lazy { createH7Color() }

    fun sendFetchEventCountRequest() {
        if (mStockService == null) {
            return
        }
        // Holds the comma-joined stock codes, e.g. beans A, null, B give "A,B". A null or empty
        // stock list leaves it empty, and the request is still sent with an empty string.
        val codes = StringBuilder()
        // Null beans are skipped without breaking the comma pattern.
        mStockService!!.selfStockBeans?.takeIf { it.isNotEmpty() }?.let { data ->
            val endIndex = data.size - 1
            for (i in 0..endIndex) {
                data[i]?.let { bean ->
                    val code = bean.code
                    if (codes.isEmpty()) {
                        codes.append(code)
                    } else {
                        codes.append(",")
                        codes.append(code)
                    }
                }
            }
        }
        mRequest.sendFetchCustomEventCountRequest(codes.toString())!!.subscribe(object :
            NextObserver<BaseRoboBean<EventCountBean>>() {
            override fun onNext(t: BaseRoboBean<EventCountBean>) {
                // A negative response code counts as failure and leaves the LiveData unchanged; a
                // null data payload is also dropped.
                if (t.code < 0) {
                    return
                }
                t.data?.let { data ->
                    selfStockEventCountData.postValue(data.count)
                }
            }
        })
    }

    fun sendFetchTypicalEventType() {
        mRequest.sendFetchTypicalEvent().subscribe(object : NextObserver<BaseRoboBean<TypicalEventBean>>() {
            override fun onNext(t: BaseRoboBean<TypicalEventBean>) {
                if (t.code < 0) {
                    return
                }
                t.data?.let { data ->
                    bestEventType.postValue(data)
                }
            }
        })
    }

    fun sendFetchEventDistributeRequest() {
        // Copies the totals, then turns each detail into an ItemEventInfo whose name is looked up
        // from its type. originalList is assigned only when details are non-empty.
        mRequest.sendFetchEventDistributeRequest(1).map { netBean ->
            if (netBean.code >= 0) {
                val eventInfo = EventDistributeInfo()
                netBean.data?.let { data ->
                    eventInfo.totalCompanyCount = data.totalCompanyCount
                    eventInfo.totalEventCount = data.totalAnnouncementCount
                    data.details?.takeIf { it.isNotEmpty() }?.let { details ->
                        val detailList = ArrayList<EventDistributeInfo.ItemEventInfo>()
                        eventInfo.originalList = detailList
                        details.forEach { bean ->
                            val info = EventDistributeInfo.ItemEventInfo()
                            info.eventType = bean.type
                            info.eventName = AnnounceEventUtils.getEventNameByType(info.eventType)
                            info.companyCount = bean.companyCount
                            info.eventCount = bean.announcementCount
                            detailList.add(info)
                        }
                    }
                }
                eventInfo
            } else {
                // A negative response code maps to null instead of an info object.
                null
            }
        }
            .subscribe(object : NextObserver<EventDistributeInfo?>() {
                override fun onNext(t: EventDistributeInfo) {
                    todayEventCountsData.postValue(t)
                }
            })
    }

    fun sendFetchEventIncreasePercentRequest(dayPeriod: Int) {
        mRequest.sendFetchEventIncreaseRequest(dayPeriod).map { netBean ->
            if (netBean.code >= 0) {
                val eventInfo = EventDistributeInfo()
                // Missing data still yields an empty info object, so observers receive a value
                // without time texts or rectangles.
                val data = netBean.data ?: return@map eventInfo
                val fromTimestamp = data.fromTimestamp
                val toTimestamp = data.toTimestamp
                // The start time keeps a fixed "MM-dd HH:mm" text, while the end time goes through
                // formatDate.
                eventInfo.fromTimeText = IiaTimeManager.format(Locale.CHINESE, "MM-dd HH:mm", fromTimestamp)
                eventInfo.toTimeText = formatDate(toTimestamp)
                val details = data.details
                if (!details.isNullOrEmpty()) {
                    val rectModelList = ArrayList<RectTreeMapModel>()
                    eventInfo.rectModelList = rectModelList
                    parseRectModelList(details, rectModelList)
                }
                eventInfo
            } else {
                null
            }
        }
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextObserver<EventDistributeInfo?>() {
                override fun onNext(t: EventDistributeInfo) {
                    todayEventPercentData.postValue(t)
                }
            })
    }

    /**
     * Reads today's month and day before setting timeInMillis, because that call overwrites the
     * same Calendar. Example: a timestamp on 7 March, read while today is 9 March, gives "3-7"
     * with no zero padding. A timestamp on the current day gives the fixed word instead.
     */
    private fun formatDate(ts: Long): String {
        var to: String?
        val now = Calendar.getInstance(Locale.CHINA)
        val nMonth = now[Calendar.MONTH] + 1
        val nDay = now[Calendar.DAY_OF_MONTH]
        now.timeInMillis = ts
        val sMonth = now[Calendar.MONTH] + 1
        val sDay = now[Calendar.DAY_OF_MONTH]
        to = if (nMonth == sMonth && nDay == sDay) {
            "现在"
        } else {
            String.format("%1\$s-%2\$s", sMonth, sDay)
        }
        return to
    }

    private fun parseRectModelList(detailList: MutableList<EventIncreaseBean.ItemEventIncreaseBean>, rectModelList: MutableList<RectTreeMapModel>) {
        // Orders positives by descending increase, then zeros, then negatives ascending, so each
        // group starts with its most extreme value. Example: 0.3, 0.1, 0, -0.2, -0.05.
        detailList.sortWith(Comparator { o1, o2 ->
            val v1 = if (o1.increase < 0 && o2.increase < 0) o1.increase else o2.increase
            val v2 = if (o1.increase < 0 && o2.increase < 0) o2.increase else o1.increase
            delta2Int(v1 - v2)
        })
        // The three counts are the group sizes. Because of the sort, the groups sit back to back
        // in detailList.
        var r3Count = 0
        var g3Count = 0
        var h7Count = 0
        detailList.forEach { bean ->
            val increase = bean.increase
            if (increase < 0) {
                g3Count++
            } else if (increase > 0) {
                r3Count++
            } else {
                h7Count++
            }
        }
        // Start offsets follow the sorted layout: rises at 0, zeros at r3Count, and falls at
        // r3Count + h7Count.
        addRectModel(detailList, rectModelList, r3Count, 0, mR3Color, true)
        addRectModel(detailList, rectModelList, h7Count, r3Count, mH7Color, false)
        addRectModel(detailList, rectModelList, g3Count, r3Count + h7Count, mG3Color, true)
        // After the groups are added, the rectangles are reordered by announcement count, largest
        // first, so colour groups no longer stay contiguous.
        rectModelList.sortWith(Comparator { o1, o2 -> delta2Int((o2.value!! - o1.value!!).toDouble()) })
    }

    private fun addRectModel(detailList: List<EventIncreaseBean.ItemEventIncreaseBean>, rectModelList: MutableList<RectTreeMapModel>,
                             elementCount: Int, startIndex: Int, originalColor: Int, isLevelColor: Boolean) {
        if (elementCount <= 0) {
            return
        }
        // elements are split into at most 4 color levels
        val levelCount = (elementCount - 1) / 4 + 1
        if (elementCount > 0) {
            (0 until elementCount).forEach { i ->
                val level = i / levelCount + 1
                val bean = detailList[startIndex + i]
                val type = bean.type
                val increase = bean.increase
                val eventName = AnnounceEventUtils.getEventNameByType(type)
                // The label is the event name, a newline, then the increase as a percent with two
                // decimals, e.g. 0.1234 gives "12.34%".
                val desc = String.format("$eventName\n%.2f%%", increase * 100)
                val announcementCount = bean.announcementCount

                var color = originalColor
                if (isLevelColor) {
                    // Only the rise and fall groups are shaded. Earlier, more extreme elements get
                    // lower levels.
                    color = AnnounceEventUtils.getColorByLevel(level, color)
                }
                rectModelList.add(RectTreeMapModel().apply {
                    this.desc = desc
                    // The rectangle's size value is the event's announcement count.
                    this@apply.value = announcementCount.toFloat()
                    this.color = color
                    data = bean
                })
            }
        }
    }

    /**
     * Reduces a difference to its sign for the comparators: -1, 0 or 1.
     */
    private fun delta2Int(delta: Double): Int =
        when {
            delta < 0 -> -1
            delta == 0.0 -> 0
            else -> 1
        }

    private fun createRequest() = Request()

    private fun createH7Color(): Int {
        return 0
    }
}
