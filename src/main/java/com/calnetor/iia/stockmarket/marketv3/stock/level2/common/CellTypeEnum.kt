package com.calnetor.iia.stockmarket.marketv3.stock.level2.common

/**
 * Row kinds of the quotations list; value is the list's view type (0 title, 1/2 sell/buy level,
 * 3 trade item, 4 compare).
 */
enum class CellTypeEnum(val value: Int) {
    TITLE(0),
    ITEM_SELL(1),
    ITEM_BUY(2),
    ITEM(3),
    COMPARE(4)
}
