package com.calnetor.iia.report.search.filter

import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean
import java.util.Calendar

/** The default end of the report search's publish period: today (server time). */
fun initEndPeriodDate(): DateBean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = IiaTimeManager.getServerTimeStamp()
    return DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
}

/** The default start of the report search's publish period: one year before today. */
fun initBeginPeriodDate(): DateBean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = IiaTimeManager.getServerTimeStamp()
    calendar.add(Calendar.YEAR, -1)
    return DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
}

/**
 * The text of a filter button: the default text when nothing is chosen, the one choice, or the
 * first choice followed by the number chosen (例 "中信证券等3个"); long names are cut to four
 * characters.
 */
fun generateFilterText(selected: List<String>?, defaultText: String): String {
    val list = selected?.filter { it.isNotEmpty() } ?: emptyList()
    if (list.isEmpty()) {
        return defaultText
    }
    val first = list[0].takeIf { it.length > 4 }?.substring(0, 4)?.plus('…') ?: list[0]
    return if (list.size == 1) first else "${first}等${list.size}个"
}

@JvmName("generateFilterTextOf")
fun List<String>.generateFilterText(defaultText: String): String = generateFilterText(this, defaultText)
