package com.calnetor.iia.report.main.follow

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.iia.report.common.service.AnalystFollowService

/** The report service of the follow page. */
fun createApiService(): ReportServiceKt = ReportServiceKt.INSTANCE

/** The analyst follow provider (/report/analyst/service); null while it is not registered. */
fun createFollowService(): AnalystFollowService? =
    ARouter.getInstance().navigation(AnalystFollowService::class.java)
