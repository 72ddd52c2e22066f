/*
 * Holds one signal string as a section header row. Its type is the SIGNAL_SECTION ordinal, so
 * reordering the enum changes it.
 */
package com.calnetor.iia.paper.evening.main.zonghe.signalstock

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SignalSectionInfo(val signal: String) : MultiItemEntity {

    override fun getItemType(): Int {
        return SignalStockEnum.SIGNAL_SECTION.ordinal
    }
}
