/*
 * Declares stock-clue operations as an ARouter IProvider: a suspend fetch of clue groups for a
 * ticker that may be null, and a jump for one clue.
 */
package com.calnetor.irr.rrp_api.feed

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean

/**
 * 个股线索服务。
 */
interface IFeedStockClueService : IProvider {

    suspend fun fetchTransactionTrendNotices(ticker: String?): List<StockClueGroupBean>

    fun stockClueJump(clueBean: StockClueGroupBean.ClueBean?)
}
