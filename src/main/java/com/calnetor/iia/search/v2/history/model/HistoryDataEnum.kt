package com.calnetor.iia.search.v2.history.model

/**
 * The blocks of the search history page, in the order they are shown.
 */
enum class HistoryDataEnum {
    HISTORY,    //搜索历史
    HOT         //热门搜索
}
