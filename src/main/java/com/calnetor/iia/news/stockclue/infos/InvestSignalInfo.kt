package com.calnetor.iia.news.stockclue.infos

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean

/**
 * One investment-signal group of a stock's clue page (view type 1).
 */
class InvestSignalInfo(val originBean: StockClueGroupBean) : MultiItemEntity {
    override fun getItemType(): Int = 1
}
