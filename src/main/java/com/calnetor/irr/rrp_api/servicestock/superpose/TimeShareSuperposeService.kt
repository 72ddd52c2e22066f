/*
 * Declares the ARouter service contract for the time-share overlay feature, which tracks three
 * related things. First, a history of overlaid securities keyed by secId. Second, one overlay
 * pairing per target, identified by its code and type. Third, a list of related stocks per target.
 * Queries return at once, while operations that change a pairing or a related stock return an
 * Observable<Boolean> that reports the result asynchronously.
 */
package com.calnetor.irr.rrp_api.servicestock.superpose

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean

import io.reactivex.Observable

/**
 * Extending IProvider lets callers obtain an implementation through ARouter instead of
 * constructing one.
 */
interface TimeShareSuperposeService : IProvider {

    /**
     * 增加分时叠加历史记录
     */
    fun addSuperposeHistory(secId: String)

    /**
     * 叠加历史记录
     */
    fun getSuperposeHistory(): List<StockBean>?

    /**
     * 历史记录中是否包含某只股票
     */
    fun containsHistory(secId: String): Boolean

    /**
     * 配图指数前三，自选
     */
    fun getTop3Index(): List<StockBean>

    /**
     * 获取目标的叠加信息
     */
    fun getSuperposeInfo(targetCode: String, targetType: String): Pair<String, String>?

    /**
     * 叠加
     */
    fun setSuperpose(targetCode: String, targetType: String, superposeCode: String, superposeType: String): Observable<Boolean>

    /**
     * 移除和目标的叠加
     */
    fun removeSuperpose(targetCode: String, targetType: String): Observable<Boolean>

    /**
     * 关联的关联
     */
    fun getRelativeStockList(targetCode: String, targetType: String): List<StockBean>?

    fun putRelativeStock(targetCode: String, targetType: String, relativeStock: StockBean): Observable<Boolean>

    /**
     * 判断是否关联主体
     */
    fun containsRelativeStock(targetCode: String, targetType: String, relativeSecId: String): Boolean

    /**
     * 移除关联
     */
    fun removeRelativeStock(targetCode: String, targetType: String, relativeSecId: String): Observable<Boolean>

    /**
     * This overload adds a related stock by its secId alone, whereas the other putRelativeStock
     * takes a full StockBean.
     */
    fun putRelativeStock(targetCode: String, targetType: String, relativeSecId: String): Observable<Boolean>

}
