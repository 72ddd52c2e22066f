package com.calnetor.iia.stockmarket.marketv3.superpose.dialog

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The header row above the fixed overlays (indexes and the industry).
 */
class TextSectionBean : MultiItemEntity {
    override fun getItemType(): Int = TimeShareSuperposeEnum.TEXT_SECTION.ordinal
}
