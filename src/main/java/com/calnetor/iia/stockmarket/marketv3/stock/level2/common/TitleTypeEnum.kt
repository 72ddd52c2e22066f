package com.calnetor.iia.stockmarket.marketv3.stock.level2.common

/**
 * What a title row of the quotations list does when tapped: the deal titles fold or unfold the
 * list, CHECK_MORE_LEVEL1 opens the order detail page, UPDATE_LEVEL2 offers level-2 data.
 */
enum class TitleTypeEnum(val title: String) {
    NONE(""),
    DEAL_BY_TIME_UP("逐笔成交"),
    DEAL_BY_TIME_DOWN("逐笔成交"),
    DEAL_BY_HAND_UP("分价成交"),
    DEAL_BY_HAND_DOWN("分价成交"),
    CHECK_MORE_LEVEL1("查看更多"),
    UPDATE_LEVEL2("升级Level2")
}
