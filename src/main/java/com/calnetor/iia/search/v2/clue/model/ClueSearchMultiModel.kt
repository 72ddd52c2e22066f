package com.calnetor.iia.search.v2.clue.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the clue search's result list, holding a ColumnResultModel, a ClueResultModel or a
 * DividerModel in t; the item type follows what it holds.
 */
class ClueSearchMultiModel(@JvmField val t: Any) : MultiItemEntity {

    override fun getItemType(): Int {
        return when (t) {
            is ColumnResultModel -> ClueSearchCellEnum.COLUMN.ordinal
            is ClueResultModel -> ClueSearchCellEnum.CLUE.ordinal
            else -> ClueSearchCellEnum.DIVIDER.ordinal
        }
    }
}
