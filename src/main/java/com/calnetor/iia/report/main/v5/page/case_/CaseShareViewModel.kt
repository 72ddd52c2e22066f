/*
 * Loads pages of the case-share list from the report service and prepares each bean for display
 * before handing the page to BasePageViewModel. For every item it sets free access from the
 * constructor flag, formats the publish time and date, and formats the first target's highest
 * change percent. It also flags the first item of page one. After the page is merged, every stored
 * item is renumbered from 1, and a failed call delivers an empty list instead.
 */
package com.calnetor.iia.report.main.v5.page.case_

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

class CaseShareViewModel(val hasAuth: Boolean) : BasePageViewModel<ReportIntroBean>() {

    private val api by lazy {
        ApiServiceGenerator.createService(ReportServiceKt::class.java)
    }

    override fun startRequest(page: Int) {
        fetchCaseShareList(page)
    }

    private fun fetchCaseShareList(pageNow: Int) {
        callNetwork({
            // The sub-url comes from CommonConfig, and pageNow is sent unchanged.
            val resp = api.fetchCaseShareList(CommonConfig.INSTANCE.rrpMammonSubUrl, pageNow)
            val resultList = resp.data?.list?.also { newList ->
                if (pageNow <= 1) clean()
                val calendar = IiaTimeManager.getCurCalendar(Locale.CHINA)
                newList.forEachIndexed { index, bean ->
                    calendar.timeInMillis = bean.publishTime ?: 0L
                    bean.shouldFree = !hasAuth
                    // The hour is not padded but the minute is padded to two digits, so 09:05
                    // becomes "9:05".
                    bean.time = "${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE).toString().padStart(2, '0')}"
                    // Calendar months are zero-based, hence the +1. DAY_OF_WEEK runs 1 to 7
                    // starting on Sunday, so the -1 gives 0 to 6 for dayOfWeekFormat. For example,
                    // 5 March becomes "3-5" followed by the weekday text.
                    bean.date = "${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)} ${ReportUtils.dayOfWeekFormat((calendar.get(Calendar.DAY_OF_WEEK)-1))}"
                    bean.targets?.firstOrNull()?.apply {
                        // Only the first target is formatted, and a null highestChgPct shows as
                        // "--".
                        highestChgPctStr = highestChgPct?.let {
                            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it, true)
                        } ?: "--"
                    }
                    if (pageNow <= 1 && index == 0) {
                        bean.isFirst = true
                    }
                }
            }
            // A null response list is handed on as an empty page; Int.MAX_VALUE is the second
            // argument on both the success and failure paths.
            onNewDataList(resultList ?: arrayListOf(), Int.MAX_VALUE)
            // Positions are 1-based across the whole stored list, so items from later pages
            // continue the count.
            list?.forEachIndexed { index, bean ->
                bean.position = index + 1
            }
        }, {
            // On failure clean() is not called, and an empty list goes through the same
            // onNewDataList call.
            val newList = arrayListOf<ReportIntroBean>()
            onNewDataList(newList, Int.MAX_VALUE)
        })
    }

}
