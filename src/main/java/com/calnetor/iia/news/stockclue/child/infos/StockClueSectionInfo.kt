package com.calnetor.iia.news.stockclue.child.infos

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The head row of a stock's clue page (view type 0): the investment-signal section, whose "more"
 * button opens the stock-clue screen of this ticker and name.
 */
class StockClueSectionInfo(val ticker: String?, val name: String?) : MultiItemEntity {
    override fun getItemType(): Int = 0
}
