/*
 * Ties each list row's view type to its RankBoardEnum constant's ordinal position.
 */
package com.calnetor.iia.paper.evening.main.zonghe.fundsreview

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RankBoardNormalInfo(val type: RankBoardEnum) : MultiItemEntity {
    override fun getItemType(): Int {
        return type.ordinal
    }
}
