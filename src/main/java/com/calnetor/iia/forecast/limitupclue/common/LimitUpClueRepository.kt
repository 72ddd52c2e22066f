/*
 * A single shared repository for limit-up clue data that wraps network calls as RxJava
 * `Observable`s. Most calls go through `LimitUpClueService` with a lazily computed sub path. The
 * close summary and limit stocks go through a lazily built `Request`, and purchase and goods info
 * go through a balance service found by ARouter. Responses are unwrapped by checking `code == 1`:
 * on success the payload is emitted, otherwise null is emitted (or an empty list for reminders).
 * One instance is obtained through `getInstance`, and the service passed on the first call is the
 * one kept.
 */
package com.calnetor.iia.forecast.limitupclue.common

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.forecast.common.Request
import com.calnetor.iia.forecast.common.bean.response.LimitStocksBean
import com.calnetor.iia.forecast.common.network.api.LimitUpClueService
import com.calnetor.iia.forecast.limitupclue.common.model.CommentBean
import com.calnetor.iia.forecast.limitupclue.common.model.IndustryLimitBean
import com.calnetor.iia.forecast.limitupclue.common.model.LimitPredictionBean
import com.calnetor.iia.forecast.limitupclue.common.model.LimitUpStockBean
import com.calnetor.irr.rrp_api.balance.EMallToolKit
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.GoodsBean
import com.calnetor.irr.rrp_api.balance.beans.PurchaseBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.forecast.bean.LimitUpRemindBean
import com.calnetor.irr.rrp_api.forecast.bean.UpDownLimitBean
import io.reactivex.Observable

class LimitUpClueRepository private constructor(private val service: LimitUpClueService) {

    /**
     * Both providers run only on first use. `mSubPath` is then the first argument of every
     * `service` call.
     */
    private val mSubPath : String by lazy { subPathProvider() }
    private val mCompatibleRequest : Request by lazy { compatibleRequestProvider() }

    /**
     * The balance implementation is looked up by route path the first time a purchase or goods
     * method needs it.
     */
    private val mBalanceService : IBalanceService? by lazy {
        ARouter.getInstance().build("/balance/serviceimpl").navigation() as IBalanceService
    }

    /**
     * The tool kit is sent by its enum `name`. The emitted count is null whenever `code` is not 1.
     */
    @JvmOverloads
    fun requestPurchaseCount(toolKit : EMallToolKit = EMallToolKit.UP_LIMIT_BOARD) : Observable<Int?>{
        return service.fetchPurchaseCount(mSubPath, toolKit.name)
                .map{
                    if (it.code == 1){
                        it.data.count
                    }else{
                        null
                    }
                }
    }

    /**
     * This always emits a fresh, non-null list. It is empty when `code` is not 1 or when `data` or
     * `dataList` is null or empty. Otherwise it holds every reminder returned.
     */
    @JvmOverloads
    fun requestLimitUpRemind(type : String = "2") : Observable<MutableList<LimitUpRemindBean.RemindBean>>{
        return service.fetchLimitUpRemindInfo(mSubPath, type)
                .map {
                    val list = mutableListOf<LimitUpRemindBean.RemindBean>()
                    if (it.code == 1){
                        it.data?.dataList?.let {
                            if (it.isNotEmpty()){
                                list.addAll(it)
                            }
                        }
                    }
                    list
                }
    }

    /**
     * The `type` value is passed through unchanged, and the result is unwrapped by `transform`.
     */
    fun requestLimitUpComment(type: Int): Observable<CommentBean?> {
        return service.fetchLimitUpComment(mSubPath, type)
                .map {
                    transform(it)
                }
    }

    /**
     * This call uses `mCompatibleRequest` instead of `service`, so no sub path is sent.
     */
    fun requestCloseSummary() : Observable<UpDownLimitBean?>{
        return mCompatibleRequest.fetchUpDownLimit().map {
            if (it.code == 1){
                it.data
            }else{
                null
            }
        }
    }

    fun requestLimitStocks() : Observable<LimitStocksBean?>{
        return mCompatibleRequest.getLimitStocks().map {
            if (it.code == 1){
                it.data
            }else{
                null
            }
        }
    }

    /**
     * `LinkedHashMap` keeps the keys in insertion order. For example, `requestLimitUpStocks(1)`
     * sends `type=1`, `pageNow=1`, `pageSize=20`, `sortField=sealRatio` and `sortOrder=desc`.
     * Passing null for `pageSize` or either sort argument drops that key.
     */
    @JvmOverloads
    fun requestLimitUpStocks(type: Int
                             , pageNow: Int = 1
                             , sortField: String? = "sealRatio"
                             , sortOrder: String? = "desc"
                             , pageSize : Int? = 20): Observable<LimitUpStockBean?> {
        val queryMap = LinkedHashMap<String, String>()
        queryMap["type"] = type.toString()
        queryMap["pageNow"] = pageNow.toString()
        if (pageSize != null) {
            queryMap["pageSize"] = pageSize.toString()
        }

        if (sortField != null) {
            queryMap["sortField"] = sortField
        }
        if (sortOrder != null) {
            queryMap["sortOrder"] = sortOrder
        }

        return service.fetchLimitUpStocks(mSubPath,  queryMap).map { transform(it) }
    }

    /**
     * The sort keys are optional, but the paging keys are always sent. For example,
     * `requestIndustryUpDownInfo(null, null)` sends only `pageNow=1` and `pageSize=20`.
     */
    @JvmOverloads
    fun requestIndustryUpDownInfo(sortField: String?, sortOrder: String?, pageNow: Int = 1, pageSize : Int = 20) : Observable<IndustryLimitBean?>{
        val queryMap = LinkedHashMap<String, String>()
        sortField?.let {
            queryMap["sortField"] = sortField
        }
        sortOrder?.let {
            queryMap["sortOrder"] = sortOrder
        }
        queryMap["pageNow"] = pageNow.toString()
        queryMap["pageSize"] = pageSize.toString()
        return service.fetchIndustryLimitUpDown(mSubPath, queryMap)
                .map {
                    transform(it)
                }
    }


    /**
     * When no balance service was found, this returns an error stream instead of throwing, so
     * subscribers get `onError` with a `NullPointerException`.
     */
    fun fetchLimitUpPurchase(): Observable<PurchaseBean> {
        return mBalanceService?.fetchPurchaseStatus(EMallToolKit.UP_LIMIT_BOARD)
                ?: Observable.error(NullPointerException("BalanceService is Null"))
    }

    fun fetchLimitUpGoodsInfo(): Observable<GoodsBean> {
        return mBalanceService?.fetchGoodsInfoByType(EMallToolKit.UP_LIMIT_BOARD)
                ?: Observable.error(NullPointerException("BalanceService is Null"))
    }

    fun requestPredictionTop10(): Observable<LimitPredictionBean?> {
        return service.fetchPredictionTop10(mSubPath)
                .map {
                    transform(it)
                }
    }

    /**
     * This is the shared success check: a `code` of 1 yields `data`, and any other code yields
     * null. Callers cannot tell a failed response from a successful one whose data is null.
     */
    private fun <T> transform(netBean: BaseRoboBean<T>): T? {
        return if (netBean.code == 1) {
            netBean.data
        } else {
            null
        }
    }

    companion object {

        /**
         * This holds the single repository, created by the first `getInstance` call.
         */
        private var instance: LimitUpClueRepository? = null

        /**
         * This uses double-checked creation, locking on the `LimitUpClueService` class object.
         * Once the instance exists, the `service` argument is ignored.
         */
        fun getInstance(service: LimitUpClueService): LimitUpClueRepository {
            if (instance == null) {
                synchronized(LimitUpClueService::class.java) {
                    if (instance == null) {
                        instance = LimitUpClueRepository(service)
                    }
                }
            }
            return instance!!
        }
    }
}
