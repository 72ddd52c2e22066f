package com.calnetor.iia.search.v2.history.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The header of the hot search block.
 */
class HotModel : MultiItemEntity {
    override fun getItemType(): Int {
        return HistoryCellEnum.HOT.ordinal
    }
}
