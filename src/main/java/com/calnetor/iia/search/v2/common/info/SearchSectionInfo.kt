package com.calnetor.iia.search.v2.common.info

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.search.v2.common.SearchItemEnum

/**
 * The title row of one group of a search tab's results ("直播", "视频", "基金").
 */
class SearchSectionInfo(val title: String) : MultiItemEntity {
    override fun getItemType() = SearchItemEnum.SEARCH_SECTION.ordinal
}
