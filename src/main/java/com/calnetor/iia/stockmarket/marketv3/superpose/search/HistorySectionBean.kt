package com.calnetor.iia.stockmarket.marketv3.superpose.search

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The header row above the superpose history: view type 0, the section row of the search list.
 */
class HistorySectionBean : MultiItemEntity {

    override fun getItemType() = 0
}
