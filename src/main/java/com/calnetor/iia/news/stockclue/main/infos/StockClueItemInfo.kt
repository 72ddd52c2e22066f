package com.calnetor.iia.news.stockclue.main.infos

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean

/**
 * One clue group of the stock-clue screen (view type 2). shouldExpand is set once the group's
 * full list has been fetched, so the row shows it opened.
 */
class StockClueItemInfo(val clueBean: StockClueGroupBean) : MultiItemEntity {
    var shouldExpand: Boolean? = null

    override fun getItemType(): Int = 2
}
