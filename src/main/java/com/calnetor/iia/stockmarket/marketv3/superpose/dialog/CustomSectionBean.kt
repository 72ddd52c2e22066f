package com.calnetor.iia.stockmarket.marketv3.superpose.dialog

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The header row above the user's own overlays; size is how many of them there are.
 */
class CustomSectionBean(var size: Int = 0) : MultiItemEntity {
    override fun getItemType(): Int = TimeShareSuperposeEnum.CUSTOM_SECTION.ordinal
}
