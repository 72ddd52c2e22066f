/*
 * Shared helpers for report screens: mapping a change percent to a color resource, routing to
 * report-service pages found through ARouter, and turning day and week numbers into labels. The
 * navigation helpers do nothing when the id is null or the service lookup returns null.
 */
package com.calnetor.iia.report.main.v5

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.report.R
import com.calnetor.irr.rrp_api.report.IReportService

object ReportUtils {
    /**
     * For example, 1.5 gives color_R7 and -0.2 gives color_G3. Null, zero and NaN, where every
     * comparison is false, all give color_H20.
     */
    fun getColorByChgPct(chgPct: Double?) =
        when {
            chgPct == null -> null
            chgPct > 0 -> R.color.color_R7
            chgPct < 0 -> R.color.color_G3
            else -> R.color.color_H20
        } ?: R.color.color_H20

    fun jumpDgAiPaper(reportId: String?) {
        if (reportId != null) {
            ARouter.getInstance().navigation(IReportService::class.java)?.onJumpDgAiPaper(reportId)
        }
    }

    fun unlockReportWithProgram(reportId: String?) {
        reportId ?: return
       val pProgram = ARouter.getInstance().navigation(IReportService::class.java)
        pProgram?.onJumpReportProgram(reportId)
    }


    fun subscribeAiPaper() {
        // Users who are not logged in are sent to the input route instead of the tool page.
        if (User.INSTANCE.isLogin()) {
            ARouter.getInstance().navigation(IReportService::class.java)?.onJumpDGToolPage()
        } else {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
        }
    }

    /**
     * 1 to 7 map to Monday through Sunday, so Sunday is 7, not 1; any other value gives "--".
     */
    fun dayOfWeekFormat(dayOfWeek: Int): String {
        return when (dayOfWeek) {
            1 -> "星期一"
            2 -> "星期二"
            3 -> "星期三"
            4 -> "星期四"
            5 -> "星期五"
            6 -> "星期六"
            7 -> "星期日"
            else -> "--"
        }
    }

    /**
     * Only weeks 1 to 4 have labels; a fifth week gives "--".
     */
    fun weekOfMonthFormat(weekOfMonth: Int): String {
        return when (weekOfMonth) {
            1 -> "第一周"
            2 -> "第二周"
            3 -> "第三周"
            4 -> "第四周"
            else -> "--"
        }
    }
}
