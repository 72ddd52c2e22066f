/*
 * A stock name and ticker shown as a full-width section header row.
 */
package com.calnetor.iia.paper.evening.main.zonghe.signalstock

import com.chad.library.adapter.base.entity.MultiItemEntity

data class StockSectionInfo(val name: String, val ticker: String): MultiItemEntity {
    override fun getItemType(): Int = SignalStockEnum.STOCK_SECTION.ordinal
}
