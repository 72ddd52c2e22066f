package com.calnetor.iia.stockmarket.marketv3.stock.common

/**
 * The tabs under a stock detail page, in pager order (StockDetailTabWrapper's getItem: news,
 * funds, announcements, reports, finance, F10 brief, compare, relation map).
 */
enum class StockTabEnum(val title: String) {
    NEWS("资讯"),
    FUNDS("资金"),
    ANNOUNCE("公告"),
    REPORT("研报"),
    FINANCE("财务"),
    F10("简况"),
    COMPARE("对比"),
    RELATION_MAP("关系图谱")
}
