package com.calnetor.iia.stockmarket.marketv3.common

/**
 * The kind of detail page a title bar belongs to: a stock, an index or a plate.
 */
enum class DetailPageEnum {
    STOCK_DETAIL,
    INDEX_DETAIL,
    PLATE_DETAIL
}
