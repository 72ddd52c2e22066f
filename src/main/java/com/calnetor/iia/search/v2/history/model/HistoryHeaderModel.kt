package com.calnetor.iia.search.v2.history.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The header of the search history block (its title and the clear button).
 */
class HistoryHeaderModel : MultiItemEntity {
    override fun getItemType(): Int {
        return HistoryCellEnum.HISTORY_HEADER.ordinal
    }
}
