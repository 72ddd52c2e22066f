package com.calnetor.iia.stockmarket.marketv3.superpose.dialog

import androidx.annotation.LayoutRes
import com.calnetor.iia.stockmarket.R

/**
 * The rows of the superpose dialog's grid; each ordinal is the adapter's item type and layoutRes
 * the row's layout.
 */
enum class TimeShareSuperposeEnum(@LayoutRes val layoutRes: Int) {
    TEXT_SECTION(R.layout.stockmarket_item_time_share_superpose_text_section),
    FIXED_ITEM(R.layout.stockmarket_item_time_share_superpose_fixed),
    CUSTOM_SECTION(R.layout.stockmarket_item_time_share_superpose_custom_section),
    CUSTOM_ITEM(R.layout.stockmarket_item_time_share_superpose_custom),
    ADD_BTN(R.layout.stockmarket_item_time_share_superpose_add)
}
