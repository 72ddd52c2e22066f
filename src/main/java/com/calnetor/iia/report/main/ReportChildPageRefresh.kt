package com.calnetor.iia.report.main

/** A child page of the report main screen that reloads its list when the screen asks it to. */
interface ReportChildPageRefresh {
    fun shouldRefresh()
}
