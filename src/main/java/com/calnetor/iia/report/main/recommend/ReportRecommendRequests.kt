package com.calnetor.iia.report.main.recommend

import com.calnetor.iia.report.common.net.ReportServiceKt

/**
 * The report service of the recommend page. useCache asks for the cached client; the app has one
 * client for the report service, so both give the same service.
 */
fun initRetrofit(useCache: Boolean = false): ReportServiceKt = ReportServiceKt.INSTANCE
