/*
 * A stock name and ticker shown as a one-column grid cell of the signal list.
 */
package com.calnetor.iia.paper.evening.main.zonghe.signalstock

import com.chad.library.adapter.base.entity.MultiItemEntity

data class StockItemInfo(val name: String, val ticker: String): MultiItemEntity {
    override fun getItemType(): Int = SignalStockEnum.STOCK_CONTENT.ordinal
}
