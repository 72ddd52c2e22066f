/*
 * Loads pages of plate report items from the report service and fills their display fields before
 * passing each page to the paging base class. Each startRequest makes one network call. On
 * success, every item gets formatted time, date and first-target percentage strings. For page 1,
 * the first item is also marked and the existing list is cleared. The page then goes to
 * onNewDataList. On failure, an empty list goes there instead.
 */
package com.calnetor.iia.report.main.v5.page.plate

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.iia.report.main.v5.ReportUtils
import com.calnetor.iia.report.main.v5.bean.ReportIntroBean
import java.util.Calendar
import java.util.Locale

class PlateViewModel : BasePageViewModel<ReportIntroBean>() {
    private val api by lazy { ApiServiceGenerator.createService(ReportServiceKt::class.java) }

    override fun startRequest(page: Int) {
        fetchPlateList(page)
    }

    private fun fetchPlateList(pageNow: Int) {
        callNetwork({
            val list = api.fetchReportV5Recommend(CommonConfig.INSTANCE.rrpMammonSubUrl, 2, pageNow).data
                    ?.list
            list?.let { items ->
                val calendar = IiaTimeManager.getCurCalendar(Locale.CHINA)
                items.withIndex().forEach {
                    // A missing publishTime becomes 0, so the item still gets time and date
                    // strings, computed for the epoch instant.
                    calendar.timeInMillis = it.value.publishTime ?: 0L
                    // Minutes are zero-padded: 9:05 stays "9:05".
                    it.value.time = "${calendar[Calendar.HOUR_OF_DAY]}:${calendar[Calendar.MINUTE].toString().padStart(2, '0')}"
                    // Calendar months start at 0, hence +1, and DAY_OF_WEEK runs from 1 (Sunday)
                    // to 7, so minus 1 gives 0 to 6. For example, Monday 2 March becomes "3-2"
                    // followed by dayOfWeekFormat(1).
                    it.value.date = "${calendar[Calendar.MONTH] + 1}-${calendar[Calendar.DAY_OF_MONTH]} ${ReportUtils.dayOfWeekFormat(calendar[Calendar.DAY_OF_WEEK] - 1)}"
                    // Only the first target gets a formatted percentage, and a null percentage
                    // shows "--".
                    items[it.index].targets?.firstOrNull()?.let { item ->
                        item.highestChgPctStr = if (item.highestChgPct != null) NumberFormatUtils.anyNumber2StringWithPercentCheckNull(item.highestChgPct, true) else "--"
                    }
                    // Page values of 0 or below also count as the first page here.
                    if (pageNow <= 1 && it.index == 0) {
                        items[it.index].isFirst = true
                    }
                }
            }
            // Clearing before onNewDataList makes a first page replace the old items instead of
            // being added to them. If the base list is not a MutableList, the cast yields null and
            // nothing is cleared.
            if (pageNow <= 1) {
                (this@PlateViewModel.list as? MutableList<ReportIntroBean>)?.clear()
            }
            onNewDataList(list ?: mutableListOf(), Int.MAX_VALUE)
        }, {
            // A failed call still reports a page to the base class, as an empty list.
            onNewDataList(mutableListOf(), Int.MAX_VALUE)
        })
    }
}
