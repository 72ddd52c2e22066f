/*
 * Holds one stock row of the rank board. Its item type is CONTENT's ordinal, so the adapter binds
 * it with the content layout.
 */
package com.calnetor.iia.paper.evening.main.zonghe.fundsreview

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RankBoardContentInfo(
        val stockName: String,
        val ticker: String,
        val netValue: String,
        val buyCount: String,
        val sellCount: String
) : MultiItemEntity {
    override fun getItemType(): Int = RankBoardEnum.CONTENT.ordinal
}
