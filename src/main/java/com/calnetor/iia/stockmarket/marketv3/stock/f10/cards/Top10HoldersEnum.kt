package com.calnetor.iia.stockmarket.marketv3.stock.f10.cards

/**
 * 十大股东 / 十大流通股东：the shType value the top-10 holders request takes.
 */
enum class Top10HoldersEnum(val shType: Int) {
    SH(1),
    FLOW_SH(2)
}
