/*
 * Fetches the stock clue groups for a ticker through a lazily created API service, and hands a
 * clicked clue's fields to StockClueHelper for navigation. The fetch is a suspend call that does
 * not throw. A thrown exception, a response code other than 1 and a payload of the wrong shape all
 * end up as an empty list.
 */
package com.calnetor.iia.news.clue.player.service

import android.content.Context

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.news.common.net.IServiceKt
import com.calnetor.iia.news.utils.StockClueHelper
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.feed.IFeedStockClueService
import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean

class FeedStockClueServiceImpl : IFeedStockClueService {

    /**
     * Built on the first fetch, not when this service is constructed.
     */
    private val apiService: IServiceKt by lazy { IServiceKt.createApiService() }

    override suspend fun fetchTransactionTrendNotices(ticker: String?): List<StockClueGroupBean> {
        return try {
            (apiService.fetchStockClueInfos(CommonConfig.INSTANCE.rrpInfoSubUrl, ticker) as? BaseRoboBean<*>)?.let { bean ->
                if (bean.code == 1) {
                    // If data is not a List, this safe cast gives null and the elvis below turns
                    // it into an empty list.
                    bean.data as? List<StockClueGroupBean>
                } else {
                    null
                }
            } ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    override fun stockClueJump(clueBean: StockClueGroupBean.ClueBean?) {
        // A null clue does nothing.
        clueBean?.let {
            StockClueHelper.stockClueJump(
                clueBean.landingType,
                clueBean.params,
                clueBean.infoUrl,
                clueBean.copyrightLock
            )
        }
    }

    override fun init(context: Context?) {
    }
}
