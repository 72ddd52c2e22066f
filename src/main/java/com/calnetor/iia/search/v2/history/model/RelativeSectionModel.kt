/*
 * One related section entry, typed by the RELATIVE_SECTION ordinal in multi-type lists.
 */
package com.calnetor.iia.search.v2.history.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class RelativeSectionModel(val section: String): MultiItemEntity {
    override fun getItemType(): Int {
        return HistoryCellEnum.RELATIVE_SECTION.ordinal
    }
}
