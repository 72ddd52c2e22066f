/*
 * Holds one FundsFlowAdapter row; type defaults to 0 and is returned as the item type that picks
 * the row layout.
 */
package com.calnetor.iia.paper.evening.main.zonghe.fundsreview

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FundsFlowInfo(
    val stockName: String,
    val ticker: String,
    val lastValue: String,
    val curValue: String,
    val rank: String,
    val percent: Double,
    val type: Int = 0) : MultiItemEntity {
    override fun getItemType(): Int {
        return type
    }
}
