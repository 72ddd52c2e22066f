/*
 * Marks a divider row in a multi-type adapter list, typed by the DIVIDER ordinal.
 */
package com.calnetor.iia.paper.evening.main.zonghe.signalstock

import com.chad.library.adapter.base.entity.MultiItemEntity

class DividerInfo : MultiItemEntity {
    override fun getItemType(): Int {
        return SignalStockEnum.DIVIDER.ordinal
    }
}
