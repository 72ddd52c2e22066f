package com.calnetor.iia.report.main

/**
 * The report main screen as its child pages see it: switch to a tab (by position) and ask every
 * page to refresh.
 */
interface ReportMainHost {
    fun changeTab(tab: Int)

    fun notifyRefresh()
}
