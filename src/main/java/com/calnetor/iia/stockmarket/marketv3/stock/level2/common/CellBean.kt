package com.calnetor.iia.stockmarket.marketv3.stock.level2.common

/**
 * One row of the quotations list: a title, a sell or buy level ("卖1".."买5"), a trade (time,
 * price, volume; comparePrice is the trade before it, side 0 up / 1 down) or the compare row
 * (buyVolume against sellVolume).
 */
class CellBean(
    var type: CellTypeEnum = CellTypeEnum.ITEM,
    var titleType: TitleTypeEnum = TitleTypeEnum.NONE,
    var title: String = "",
    var price: Double = 0.0,
    var priceStr: String = "",
    var prevClosePrice: Double = 0.0,
    var volume: Int = 0,
    var volumePct: Int = 0,
    var side: Int = -1,
    var comparePrice: Double = 0.0,
    var buyVolume: Int = 0,
    var sellVolume: Int = 0
)

/**
 * Volume in lots for the level and trade rows: below ten thousand as is, then in 万 with one
 * decimal.
 */
fun Int.formatCount(): String {
    return if (this < 10000) {
        toString()
    } else {
        String.format("%.1f万", this / 10000.0)
    }
}
