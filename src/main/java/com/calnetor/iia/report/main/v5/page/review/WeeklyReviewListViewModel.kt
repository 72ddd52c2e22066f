/*
 * Loads pages of weekly reviews and turns each page into list rows for the paging base class. Each
 * item gets a year string and a readable month/week label from its publish time. A year title row
 * is inserted the first time that year appears. groupResource remembers those years across pages,
 * and a request for page 1 resets it.
 */
package com.calnetor.iia.report.main.v5.page.review

import androidx.lifecycle.MutableLiveData
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.iia.report.main.v5.ReportUtils
import java.util.Calendar
import java.util.Locale

class WeeklyReviewListViewModel: BasePageViewModel<ListBean>() {
    private val api by lazy { ApiServiceGenerator.createService(ReportServiceKt::class.java) }
    /**
     * Used only as a set of years that already have a title row. Its values are always null.
     */
    private val groupResource by lazy { MutableLiveData<MutableMap<String, Any?>>() }

    init {
        groupResource.value = mutableMapOf()
    }

    override fun startRequest(page: Int) {
        if (page == 1) {
            // Without this reset, a refresh would return its first page with no year titles,
            // because every year would still be recorded.
            groupResource.value?.clear()
        }
        fetchHistoryList(page)
    }

    private fun fetchHistoryList(pageNow: Int) {
        callNetwork({
            val result = api.fetchReportV5Recommend(CommonConfig.INSTANCE.rrpMammonSubUrl,
                3, pageNow).data?.let { baseListResponse ->
                baseListResponse.list?.let {
                    // One calendar is reused for every item, with only its time reset on each
                    // pass.
                    val calendar = IiaTimeManager.getCurCalendar(Locale.CHINA)
                    val map = groupResource.value
                    val listBean = mutableListOf<ListBean>()
                    for ((index, bean) in it.withIndex()) {
                        // A missing publishTime is treated as 0 ms.
                        calendar.timeInMillis = bean.publishTime ?: 0

                        bean.year = calendar[Calendar.YEAR].toString()
                        // Calendar months start at 0, so a MONTH value of 2 gives the prefix "3月".
                        // The week part comes from ReportUtils.weekOfMonthFormat.
                        bean.date =
                            "${calendar[Calendar.MONTH] + 1}月${ReportUtils.weekOfMonthFormat(calendar[Calendar.WEEK_OF_MONTH])}回顾"

                        // 每个年份首次出现时插入年份标题
                        val year = bean.year ?: ""
                        // Example: items from years A, A, B become rows title A, A, A, title B, B.
                        // A later page that starts with B adds no second B title.
                        if (map?.containsKey(year) != true) {
                            listBean.add(ListBean(ListBean.ITEM_TYPE_TITLE, year))
                            map?.put(year, null)
                        }
                        // index counts within this page only, so each page's positions restart at
                        // 0.
                        listBean.add(ListBean(ListBean.ITEM_TYPE_CONTENT, bean).also { fundListBeen ->
                            fundListBeen.position = index
                        })

                        // Fills the display string on each target in place, using "--" when there
                        // is no value.
                        bean.targets?.onEach { targetViewBean ->
                            targetViewBean.highestChgPctStr =
                                if (targetViewBean.highestChgPct != null) {
                                    NumberFormatUtils.anyNumber2StringWithPercentCheckNull(
                                        targetViewBean.highestChgPct, true
                                    )
                                } else "--"
                        }
                    }
                    listBean.toMutableList()
                }
            }
            onNewDataList(result ?: mutableListOf(), Int.MAX_VALUE)
        }, {
            // A failed request delivers an empty list, the same as a response with no data or no
            // list.
            onNewDataList(mutableListOf(), Int.MAX_VALUE)
        })
    }
}
