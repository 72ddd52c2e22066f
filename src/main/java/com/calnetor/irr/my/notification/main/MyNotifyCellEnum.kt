/*
 * Defines each notification category: its display name, the style key used when querying the
 * server, icon, route path and whether it needs a logged-in user. getAllNoticeStyles joins the
 * entries into one comma-separated style string and leaves out login-only categories when no user
 * is logged in.
 */
package com.calnetor.irr.my.notification.main

import androidx.annotation.DrawableRes
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.webmail.NotificationEnum
import com.calnetor.irr.my.R

/**
 * action defaults to null, and no entry here sets it.
 */
enum class MyNotifyCellEnum(val notifyName: String, val style: String, @DrawableRes val iconRes: Int, val routePath: String, val needLogin: Boolean = false, val action: (() -> Unit)? = null) {
    INVEST_CLUE_CELL("投资线索", NotificationEnum.INVESTMENT_CLUE.name,
        R.drawable.my_ic_notify_clue,
        "/rrpmy/notice/invest/clue"
    ),
    SELFSTOCK_PAPER_CELL("自选股早晚报", NotificationEnum.OPTIONAL_STOCK_NEWS.name,
        R.drawable.my_ic_notify_paper,
        "/rrpmy/notice/selfstock/paper"
        ,needLogin = true
    ),
    STOCK_STARE_CELL("自选盯盘", NotificationEnum.OPTIONAL_STOCK_WATCH.name,
        R.drawable.my_ic_notify_stare,
        "/rrpmy/notice/selfstock",
        needLogin = true
    ),
    SELECTED_REPORT_REPORT_CELL("精选研报", "RESEARCH_REPORT",
        R.drawable.my_ic_notify_selected_report,
        "/rrpmy/notice/selected/report",
        needLogin = true
    ),
    /**
     * NEWS_FLASH_724 is the style NotifyFlashNewsViewModel passes when loading this category's
     * list.
     */
    IMPORTANT_7X24_CELL("重要的7x24小时快讯","NEWS_FLASH_724",
        R.drawable.my_ic_notify_7x24,
        "/rrpmy/notice/important/7x24",
        needLogin = true
    ),
    ACTIVITY_NOTICE_CELL("活动通知", NotificationEnum.ACTIVITY_NOTICE.name,
        R.drawable.my_ic_notify_activity,
        "/rrpmy/notice/activity"
    ),
    FINANCIAL_REPORT_CELL("一图看财报", NotificationEnum.FINANCIAL_REPORT.name,
        R.drawable.my_ic_notify_finace_report,
        "/rrpmy/notice/finance/report",
        needLogin = true
    ),
    CALENDAR_REMIND_CELL("日历提醒", NotificationEnum.CALENDAR_REMIND.name,
        R.drawable.my_ic_notify_calendar,
        "/rrpmy/notice/calendar/remind"
    ),
    DATA_REMIND_CELL("数据提醒", NotificationEnum.DATA_REMIND.name,
        R.drawable.my_ic_notify_data,
        "/rrpmy/notice/data/remind"
    ),
    INDU_ROTATE_CELL("看行业", NotificationEnum.INDU_ROTATE.name,
        R.drawable.my_ic_notify_indu,
        "/rrpmy/notice/industry/rotate"
    ),
    AI_PAPER("脱水研报", "AI_PAPER",
        R.drawable.my_ic_ai_paper,
        "/rrpmy/notice/ai/paper"
    ),
    SMART_TRACE("智能追踪", "INTELLIGENT_TRACE",
        R.drawable.my_ic_smart_trace,
        "/rrpmy/notice/smarttrace"
    );

    companion object {
        /**
         * values() keeps declaration order, so the joined string follows it. When logged out, the
         * five needLogin entries are skipped and seven styles remain; when logged in, all twelve
         * appear.
         */
        fun getAllNoticeStyles() = values()
            .filter { User.INSTANCE.isLogin() || !it.needLogin }
            .joinToString(",") { it.style }
    }
}
