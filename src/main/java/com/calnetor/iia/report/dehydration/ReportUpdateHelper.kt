package com.calnetor.iia.report.dehydration

import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.report.Report
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * When the user last caught up with the AI papers: the service asks the server how many papers
 * came out since then (the home entry's "新发现" tag).
 */
object ReportUpdateHelper {

    private const val SP_LAST_UPDATE_TIME_KEY = "report_ai_paper_last_update_time"

    /** The stored time in milliseconds; 0 while none is stored. */
    fun fetchLastUpdateTime(): Long {
        return (SPUtils.getInstance().get(Utils.getContext(), SP_LAST_UPDATE_TIME_KEY, 0L, Report) as? Long) ?: 0L
    }

    /** The time as the server's query wants it, e.g. 20261214093000. */
    fun format2yyyyMMddHHmmss(time: Long): String {
        return SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date(time))
    }
}
