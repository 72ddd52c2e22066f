package com.calnetor.iia.stockmarket.marketv3.stock.f10.cards

/**
 * One row of the main-operate pie and list: item name and its share as a fraction (0.455 = 45.5%).
 */
data class MainOperateViewBean(val name: String?, val percent: Float)
