package com.calnetor.iia.report.main

import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.iia.report.common.net.RequestKt

/** The report service (suspend calls) of the main screen's view models. */
fun createApiService(): ReportServiceKt = ReportServiceKt.INSTANCE

/** The report request wrapper (Rx calls) of the main screen's view models. */
fun createRequest(): RequestKt = RequestKt.createRequest()
