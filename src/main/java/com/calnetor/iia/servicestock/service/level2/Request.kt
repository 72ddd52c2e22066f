/*
 * Wraps IService so callers pass only the stock key and paging values. Each method reads the
 * market sub path from ServiceStock at call time and forwards it with its own arguments unchanged.
 * createBalanceService looks up the balance service through ARouter.
 */
package com.calnetor.iia.servicestock.service.level2

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.servicestock.Client
import com.calnetor.iia.servicestock.ServiceStock
import com.calnetor.irr.rrp_api.balance.IBalanceService
import io.reactivex.Observable

/**
 * The level-2 requests on the stock service's gateway client, under the market sub path.
 */
class Request {

    /**
     * Built on first use from the shared Client's Retrofit, then reused for every later call.
     */
    private val service: IService by lazy { Client.INSTANCE.retrofit.create(IService::class.java) }

    /**
     * A getter rather than a stored value, so a changed sub path reaches the next request.
     */
    private val subServer: String
        get() = ServiceStock.INSTANCE.rrpMarketSubUrl

    fun getTenPrices(secId: String): Observable<BaseRrpBean<String?>> =
        service.getTenPrices(subServer, secId)

    fun getFiftyPrices(ticker: String): Observable<BaseRrpBean<String?>> =
        service.getFiftyPrices(subServer, ticker)

    fun getEntrustList(ticker: String, sellIndex: Int?, buyIndex: Int?, side: String?, size: Int?): Observable<BaseRrpBean<String?>> =
        service.getEntrustList(subServer, ticker, sellIndex, buyIndex, side, size)

    fun getDealList(ticker: String, index: Int?, side: String?, size: Int?): Observable<BaseRrpBean<String?>> =
        service.getDealList(subServer, ticker, index, side, size)
}

/**
 * The balance service (purchases of the level-2 tool) from the route tables.
 */
fun createBalanceService(): IBalanceService =
    ARouter.getInstance().navigation(IBalanceService::class.java)
