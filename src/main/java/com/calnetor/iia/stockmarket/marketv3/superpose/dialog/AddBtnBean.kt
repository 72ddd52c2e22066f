package com.calnetor.iia.stockmarket.marketv3.superpose.dialog

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The button row that opens the search for a new overlay.
 */
class AddBtnBean : MultiItemEntity {
    override fun getItemType(): Int = TimeShareSuperposeEnum.ADD_BTN.ordinal
}
