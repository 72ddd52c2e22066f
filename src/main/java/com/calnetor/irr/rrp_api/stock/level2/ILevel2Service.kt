/*
 * Declares the level-2 quote calls other modules obtain through ARouter as an IProvider. Each call
 * returns an RxJava Observable whose declared value type is nullable, so subscribers must handle
 * an empty reply.
 */
package com.calnetor.irr.rrp_api.stock.level2

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.stock.level2.bean.DealListBean
import com.calnetor.irr.rrp_api.stock.level2.bean.EntrustListBean
import com.calnetor.irr.rrp_api.stock.level2.bean.FiftyPricesBean
import com.calnetor.irr.rrp_api.stock.level2.bean.TenPricesBean
import io.reactivex.Observable

/**
 * Level2 行情。
 */
interface ILevel2Service : IProvider {

    fun checkPurchaseStatus(): Observable<Boolean>

    fun getTenPrices(secId: String): Observable<TenPricesBean?>

    /**
     * Takes a ticker rather than the secId that getTenPrices takes.
     */
    fun getFiftyPrices(ticker: String): Observable<MutableList<FiftyPricesBean>?>

    /**
     * The two indexes, side and size are all nullable, so a caller may leave any of them out.
     */
    fun getEntrustList(ticker: String, sellIndex: Int?, buyIndex: Int?, side: String?, size: Int?): Observable<EntrustListBean?>

    /**
     * Takes a single index, unlike getEntrustList, which takes separate sell and buy indexes.
     */
    fun getDealList(ticker: String, index: Int?, side: String?, size: Int?): Observable<MutableList<DealListBean>?>
}
