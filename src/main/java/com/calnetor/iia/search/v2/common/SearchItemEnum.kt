package com.calnetor.iia.search.v2.common

/**
 * The rows of the search tabs' result lists (the video and the fund tab); the ordinal is the
 * list's view type.
 */
enum class SearchItemEnum {
    SEARCH_SECTION,     //分组标题
    LIVE_ITEM,          //直播
    VIDEO_ITEM,         //视频
    FUNDS_ITEM,         //基金（完整）
    FUNDS_SIMPLE_ITEM   //基金（简要）
}
