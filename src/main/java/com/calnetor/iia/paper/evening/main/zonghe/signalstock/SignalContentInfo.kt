/*
 * Holds a list of signal strings as one content row, typed by the SIGNAL_CONTENT ordinal.
 */
package com.calnetor.iia.paper.evening.main.zonghe.signalstock

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SignalContentInfo(val signalList: List<String>) : MultiItemEntity {

    override fun getItemType(): Int {
        return SignalStockEnum.SIGNAL_CONTENT.ordinal
    }
}
