/*
 * Loads recommended reports page by page and prepares each bean before passing the list to
 * onNewDataList. For each bean it sets free status from hasAuth, formats the publish time and
 * date, and derives an unlock flag and a percent string from the first target. It also flags the
 * very first item. A missing list and a failed call both deliver an empty list.
 */
package com.calnetor.iia.report.main.v5.page.recommend

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.iia.report.main.v5.ReportUtils
import com.calnetor.iia.report.main.v5.bean.ReportIntroBean
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class RecommendViewModel(val hasAuth: Boolean): BasePageViewModel<ReportIntroBean>() {

    private val api by lazy { ApiServiceGenerator.createService(ReportServiceKt::class.java) }

    override fun startRequest(page: Int) {
        fetchPlateList(page)
    }

    private fun fetchPlateList(pageNow: Int) {
        callNetwork({
            val result = api.fetchReportV5Recommend(CommonConfig.INSTANCE.rrpMammonSubUrl, 1, pageNow)
            result.data?.list?.let { list ->
                val curCalendar = IiaTimeManager.getCurCalendar(Locale.CHINA)
                list.forEachIndexed { index, bean ->
                    curCalendar.timeInMillis = bean.publishTime ?: 0L
                    bean.shouldFree = !hasAuth
                    // Minutes are zero-padded: 9:05 shows as "9:05".
                    bean.time = "${curCalendar.get(Calendar.HOUR_OF_DAY)}:${curCalendar.get(Calendar.MINUTE).toString().padStart(2, '0')}"
                    // MONTH is zero-based, hence the +1. DAY_OF_WEEK runs from 1 (Sunday) to 7, so
                    // the formatter gets 0 to 6. For example, Monday, March 4 gives "3-4" followed
                    // by dayOfWeekFormat(1).
                    bean.date = "${curCalendar.get(Calendar.MONTH) + 1}-${curCalendar.get(Calendar.DAY_OF_MONTH)} ${ReportUtils.dayOfWeekFormat(curCalendar.get(Calendar.DAY_OF_WEEK) - 1)}"
                    bean.targets?.firstOrNull()?.run {
                        // a masked stock name means the report is still locked
                        bean.unlock = stockName?.contains("******")?.not() ?: false
                        // Without a first target, unlock and highestChgPctStr are left untouched.
                        this.highestChgPctStr = if(this.highestChgPct != null) NumberFormatUtils.anyNumber2StringWithPercentCheckNull(this.highestChgPct, true) else "--"
                    }

                    if(pageNow <= 1 && index == 0) {
                        // Only item 0 of page 1 or lower is marked, so later pages never mark
                        // another item.
                        bean.isFirst = true
                    }
                }
                onNewDataList(list, Int.MAX_VALUE)
            }?: onNewDataList(ArrayList(), Int.MAX_VALUE)
        }, {
            onNewDataList(ArrayList(), Int.MAX_VALUE)
        })
    }
}
