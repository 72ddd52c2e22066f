/*
 * Groups history keywords into one history-content cell of a multi-type list; keyList may be null.
 */
package com.calnetor.iia.search.v2.history.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class HistoryContentModel(val keyList: List<HistoryItemModel>?): MultiItemEntity {
    override fun getItemType(): Int {
        return HistoryCellEnum.HISTORY_CONTENT.ordinal
    }
}
