package com.calnetor.iia.news.stockclue.child.infos

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One news row of a stock's clue page: type 3 without a picture, 4 with one. index is the row's
 * position on the first page (null on later pages), for click tracking.
 */
class StockNewsInfo(
    val type: Int,
    val infoId: Long,
    val infoUrl: String?,
    val formatDate: String?,
    val source: String,
    val title: String,
    val readCount: Long,
    val imageUrl: String?,
    val index: Int?,
    val copyrightLock: Boolean
) : MultiItemEntity {
    override fun getItemType(): Int = type
}
