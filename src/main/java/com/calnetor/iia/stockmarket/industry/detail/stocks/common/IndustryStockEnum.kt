package com.calnetor.iia.stockmarket.industry.detail.stocks.common

/**
 * The filter tabs of the constituent-stock page, in tab order: ALL shows every card, each other
 * entry its own card; intro is the tab's title.
 */
enum class IndustryStockEnum(val intro: String) {
    ALL("全部"),
    MARKET_LEADER("市值龙头"),
    CHANGE_LEADER("涨幅龙头"),
    REVENUE_LEADER("营收龙头"),
    FORECAST_RATE_RANK("预期高增长"),
    DIAGNOSE_STOCK("诊股高分"),
    PUBLIC_SENTIMENT("舆情利好"),
    REPORT_RECOMMEND("研报推荐"),
    ANNOUNCE_EVENT_GOOD("利好公告")
}
