package com.calnetor.iia.search.v2.common.info.funds

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.search.v2.common.SearchItemEnum

/**
 * The best match of the fund search, shown in full: name, code (ticker), type, the latest net
 * value and its date, the day's and the past year's change (texts as shown; "--" when absent).
 */
class FundsItemInfo(
    val ticker: String?,
    val name: CharSequence,
    val fundType: String,
    val netValue: String,
    val tradeDate: String,
    val dayChange: String,
    val dayChangeValue: Double?,
    val yearChange: String,
    val yearChangeValue: Double?
) : MultiItemEntity {
    override fun getItemType() = SearchItemEnum.FUNDS_ITEM.ordinal
}
