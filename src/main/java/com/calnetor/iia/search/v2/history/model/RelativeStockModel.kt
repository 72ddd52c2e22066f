package com.calnetor.iia.search.v2.history.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A stock or fund (type "stock" or "fund") that matches the input: its name and code, its secId
 * (a fund's code), the self-stock groups that hold it and whether the user has added it.
 */
class RelativeStockModel(
    val stockName: String,
    val stockCode: String,
    val secId: String,
    var groupNames: String?,
    var hasAdded: Boolean,
    val type: String
) : MultiItemEntity {
    override fun getItemType(): Int {
        return HistoryCellEnum.RELATIVE_STOCK.ordinal
    }
}
