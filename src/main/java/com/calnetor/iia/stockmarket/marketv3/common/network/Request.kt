/*
 * Builds one Retrofit Service from Client.rrpRetrofit and forwards each call to it, adding a
 * sub-server path prefix read from CommonConfig.INSTANCE when the call is made, so a changed
 * config value applies to the next request. Callers get the Rx Observable back unchanged and
 * choose scheduling and error handling themselves. The trend, V2, V2 extra and important-info
 * calls share marketAdvSubUrl, the relation-map check uses adventureSubUrl and the bubble remind
 * uses rrpInfoSubUrl.
 */
package com.calnetor.iia.stockmarket.marketv3.common.network

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.stockmarket.common.Client
import com.calnetor.iia.stockmarket.common.bean.response.RelationMapExistBean
import com.calnetor.iia.stockmarket.marketv3.common.network.bean.StockFeedRemindBean
import com.calnetor.iia.stockmarket.marketv3.common.network.bean.TransactionTrendNetBean
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendAnnouncementView
import com.calnetor.irr.rrp_api.base.BaseRoboBean

import io.reactivex.Observable

class Request {
    /**
     * Created when the Request is constructed, so Client.rrpRetrofit must already be usable by
     * then; each Request instance holds its own Service.
     */
    val service: Service = Client.rrpRetrofit.create(Service::class.java)

    fun getTransactionTrendData(ticker: String, type: String): Observable<BaseRoboBean<TransactionTrendNetBean>> {
        return service.fetchTransactionTrendData(CommonConfig.INSTANCE.marketAdvSubUrl, ticker, type)
    }

    fun getTransactionTrendDataV2(ticker: String, type: String): Observable<BaseRoboBean<TransactionTrendNetBean>> {
        return service.fetchTransactionTrendDataV2(CommonConfig.INSTANCE.marketAdvSubUrl, ticker, type)
    }

    fun getTransactionTrendDataV2Extra(
        ticker: String,
        type: String
    ): Observable<BaseRoboBean<TransactionTrendNetBean>> {
        return service.fetchTransactionTrendDataV2Extra(CommonConfig.INSTANCE.marketAdvSubUrl, ticker, type)
    }

    fun fetchTickerImportantInfo(ticker: String): Observable<BaseRoboBean<TransactionTrendAnnouncementView.DataBean>> {
        return service.fetchTickerImportantInfo(CommonConfig.INSTANCE.marketAdvSubUrl, ticker)
    }

    fun getRelationMapIsExist(input: String): Observable<RelationMapExistBean> {
        return service.fetchRelationMapIsExist(CommonConfig.INSTANCE.adventureSubUrl, input)
    }

    fun fetchStockFeedBubbleRemind(ticker: String, timestamp: Long?): Observable<BaseRoboBean<StockFeedRemindBean>> {
        return service.fetchStockFeedBubbleRemind(CommonConfig.INSTANCE.rrpInfoSubUrl, ticker)
    }
}
