package com.calnetor.iia.search.v2.history.model

/**
 * The ordinal of each entry serves as the adapter item type, so reordering entries changes the
 * type numbers.
 */
enum class HistoryCellEnum {
    HISTORY_HEADER,         //搜索历史Header
    HISTORY_CONTENT,        //搜索历史Cell
    KEYWORD,                //热词区 - keyword
    HOT,                    //热词区 - hot
    RELATIVE_STOCK,         //热词相关股票
    RELATIVE_SECTION,       //热词相关行业
    RELATIVE_ORG,           //热词相关机构
    JOIN_TEAM               //加入战队
}
