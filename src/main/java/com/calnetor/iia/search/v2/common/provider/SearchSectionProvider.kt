/*
 * Binds a SearchSectionInfo's title to the section layout; adapters route rows here whose item
 * type is SEARCH_SECTION's ordinal.
 */
package com.calnetor.iia.search.v2.common.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.common.SearchItemEnum
import com.calnetor.iia.search.v2.common.info.SearchSectionInfo

/**
 * The title row of a group of a search tab's results.
 */
class SearchSectionProvider : BaseItemProvider<SearchSectionInfo, BaseViewHolder>() {
    override fun layout() = R.layout.search_item_section_layout
    /**
     * Must equal SearchSectionInfo's item type, or the adapter finds no provider for title rows.
     */
    override fun viewType() = SearchItemEnum.SEARCH_SECTION.ordinal

    override fun convert(helper: BaseViewHolder, data: SearchSectionInfo, position: Int) {
        helper.setText(R.id.tv_section_title, data.title)
    }
}
