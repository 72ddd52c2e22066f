package com.calnetor.iia.stockmarket.marketv3.superpose.dialog

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A fixed overlay (a main index, or the stock's industry when isIndustry), checked when it is the
 * overlay in use.
 */
class FixedItemBean(
    val stockBean: TimeShareItemBean,
    val isChecked: Boolean,
    val isIndustry: Boolean = false
) : MultiItemEntity {
    override fun getItemType(): Int = TimeShareSuperposeEnum.FIXED_ITEM.ordinal
}
