package com.calnetor.iia.search.v2.common.info.funds

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.search.v2.common.SearchItemEnum

/**
 * Another fund found by the fund search, as one line: name, code (ticker) and type.
 */
class FundsSimpleInfo(
    val ticker: String?,
    val name: CharSequence,
    val fundType: String
) : MultiItemEntity {
    override fun getItemType() = SearchItemEnum.FUNDS_SIMPLE_ITEM.ordinal
}
