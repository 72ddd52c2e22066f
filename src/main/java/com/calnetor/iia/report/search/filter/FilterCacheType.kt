package com.calnetor.iia.report.search.filter

/** The filters of the report search whose choice is kept between searches, with their store keys. */
enum class FilterCacheType(val key: String) {
    REPORT_TYPE_CACHE("reportFilterReportTypeCache"),
    INDUSTRY_CACHE("reportFilterIndustryCache")
}
