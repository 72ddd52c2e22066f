package com.calnetor.iia.news.stockclue.child.infos

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.news.common.bean.WatchMessageBean

/**
 * The market-watch row of a stock's clue page (view type 2): one tag per watch message.
 */
class MarketListenInfo(messages: List<Any>) : MultiItemEntity {
    val list: List<WatchMessageBean> = messages.filterIsInstance<WatchMessageBean>()

    override fun getItemType(): Int = 2
}
