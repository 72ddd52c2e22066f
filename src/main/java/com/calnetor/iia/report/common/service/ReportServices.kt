package com.calnetor.iia.report.common.service

import com.calnetor.iia.report.common.net.ReportServiceKt

/** The report service that this package's providers call. */
fun createApiService(): ReportServiceKt = ReportServiceKt.INSTANCE
