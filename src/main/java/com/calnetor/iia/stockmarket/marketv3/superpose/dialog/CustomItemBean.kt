package com.calnetor.iia.stockmarket.marketv3.superpose.dialog

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One of the user's own overlays, checked when it is the overlay in use.
 */
class CustomItemBean(
    val stockBean: TimeShareItemBean,
    val isChecked: Boolean
) : MultiItemEntity {
    override fun getItemType(): Int = TimeShareSuperposeEnum.CUSTOM_ITEM.ordinal
}
