/*
 * Keeps, per target code and type, a stored superpose choice and a list of up to four related
 * stocks, plus an in-memory history of recently used superpose secids. Each write loads the
 * target's entity through queryTargetEntity, changes it and saves it with insertOrReplace, inside
 * a cold Observable whose block runs only when subscribed. Read methods query the database
 * directly on the caller's thread. The history set is filled from shared preferences by init and
 * written back on each addSuperposeHistory. Stock lookups for the history and index lists go
 * through the routed stock table service.
 */
package com.calnetor.iia.stockmarket.marketv3.superpose

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.stockmarket.dao.StockMarketDbManager
import com.calnetor.iia.stockmarket.dao.SuperposeTimeShareEntityDao
import com.calnetor.iia.stockmarket.dao.entity.SuperposeTimeShareEntity
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.MarketEnum
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.servicestock.superpose.TimeShareSuperposeService
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class TimeShareSuperposeServiceImpl: TimeShareSuperposeService {

    companion object {
        private const val SP_SUPERPOSE_HISTORY_KEY = "timeshareSuperposeHistory"
    }

    /**
     * Resolved through the router on first use; it may be null, in which case lookups yield
     * nothing and the secid-based putRelativeStock emits false.
     */
    private val stockService by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }

    /**
     * Insertion-ordered set of secids; its last element is the most recently used one, which
     * getSuperposeHistory relies on.
     */
    private val superposeHistorySet = mutableSetOf<String>()

    /**
     * Fills the history set from preferences; containsHistory and getSuperposeHistory see stored
     * entries only after this has run.
     */
    override fun init(context: Context) {
        fetchSuperposeHistory()
    }

    override fun getSuperposeInfo(targetCode: String, targetType: String): Pair<String, String>? {
        val entity = queryTargetEntity(targetCode, targetType)
        // Both fields must be non-null, so a target that has related stocks but a cleared
        // superpose yields null.
        if (entity?.superposeCode != null && entity.superposeType != null) {
            return Pair(entity.superposeCode, entity.superposeType)
        }
        return null
    }

    override fun putRelativeStock(
        targetCode: String,
        targetType: String,
        relativeStock: StockBean
    ): Observable<Boolean> {
        return doExecuteOnAsyncTask {
            // A stock without a secid is reported as success without touching the database.
            if (relativeStock.secid.isNullOrEmpty()) {
                return@doExecuteOnAsyncTask true
            }
            var entity = queryTargetEntity(targetCode, targetType)
            if (entity == null) {
                entity = SuperposeTimeShareEntity()
                entity.code = targetCode
                entity.type = targetType
            }
            // A fresh list is attached to the entity so that the added stock is saved with it.
            val relativeStockList = entity.relativeStockList ?: ArrayList<StockBean>().apply {
                entity.relativeStockList = this
            }
            // 关联股票列表限制最大个数
            var result = relativeStockList.size < 4
            // 关联股票列表不容许重复
            relativeStockList.forEach {
                if (it.secid == relativeStock.secid) {
                    result = false
                }
            }
            // Example: with three stored stocks and a new secid the add succeeds and the list
            // reaches four; any later add yields false, as does a secid already present.
            if (result) {
                relativeStockList.add(relativeStock)
                // Adding a stock also makes it the active superpose: "IDX" maps to the index type,
                // every other type to the stock type.
                entity.superposeType =
                    if (relativeStock.type == "IDX") MarketEnum.INDEX.type else MarketEnum.STOCK.type
                entity.superposeCode = relativeStock.code
                StockMarketDbManager.getSuperposeDao().insertOrReplace(entity)
            }
            result
        }
    }

    override fun putRelativeStock(
        targetCode: String,
        targetType: String,
        relativeSecId: String
    ): Observable<Boolean> {
        // The lookup runs at call time, not on subscription; an unknown secid gives an Observable
        // that emits false.
        val stockBean = stockService?.query(relativeSecId)
        if (stockBean == null) {
            return doExecuteOnAsyncTask { false }
        } else {
            return putRelativeStock(targetCode, targetType, stockBean)
        }
    }

    override fun removeRelativeStock(
        targetCode: String,
        targetType: String,
        relativeSecId: String
    ): Observable<Boolean> {
        return doExecuteOnAsyncTask {
            var result = false
            // Every entry with the matching secid is removed, and the entity is saved only if at
            // least one was.
            val entity = queryTargetEntity(targetCode, targetType)
            if (entity != null) {
                val relativeStockList = entity.relativeStockList
                if (!relativeStockList.isNullOrEmpty()) {
                    val iterator = relativeStockList.iterator()
                    while (iterator.hasNext()) {
                        val stockBean = iterator.next()
                        if (stockBean.secid == relativeSecId) {
                            // The superpose is cleared only when the removed stock is the current
                            // one. Its type must also agree with the stored superpose type: "IDX"
                            // for an index superpose, "E" for a stock superpose. Otherwise the
                            // superpose stays set while the stock leaves the list.
                            if (stockBean.code == entity.superposeCode) {
                                val isIndex =
                                    stockBean.type == "IDX" && entity.superposeType == MarketEnum.INDEX.type
                                val isStock =
                                    stockBean.type == "E" && entity.superposeType == MarketEnum.STOCK.type
                                if (isStock || isIndex) {
                                    entity.superposeCode = null
                                    entity.superposeType = null
                                }
                            }
                            iterator.remove()
                            result = true
                        }
                    }
                }
            }
            if (result) {
                // The entity is non-null here, because result becomes true only after an entity
                // was found.
                StockMarketDbManager.getSuperposeDao().insertOrReplace(entity)
            }
            result
        }
    }

    override fun removeSuperpose(
        targetCode: String,
        targetType: String
    ): Observable<Boolean> {
        return doExecuteOnAsyncTask {
            val entity = queryTargetEntity(targetCode, targetType)
            // Only the active superpose is cleared; the related stock list is kept and saved
            // unchanged.
            val result = if (entity != null) {
                entity.superposeCode = null
                entity.superposeType = null
                true
            } else {
                false
            }
            if (result) {
                StockMarketDbManager.getSuperposeDao().insertOrReplace(entity)
            }
            result
        }
    }

    override fun setSuperpose(
        targetCode: String,
        targetType: String,
        superposeCode: String,
        superposeType: String
    ): Observable<Boolean> {
        return doExecuteOnAsyncTask {
            // The entity is created if missing, so a superpose can be set for a target with no
            // related stocks; the block emits true unless the database call throws.
            var entity = queryTargetEntity(targetCode, targetType)
            if (entity == null) {
                entity = SuperposeTimeShareEntity()
                entity.code = targetCode
                entity.type = targetType
            }
            entity.superposeCode = superposeCode
            entity.superposeType = superposeType
            StockMarketDbManager.getSuperposeDao().insertOrReplace(entity)
            true
        }
    }

    override fun containsRelativeStock(
        targetCode: String,
        targetType: String,
        relativeSecId: String
    ): Boolean {
        // Runs the database query synchronously on the calling thread.
        val entity = queryTargetEntity(targetCode, targetType)
        var result = false
        entity?.relativeStockList?.forEach {
            if (it.secid == relativeSecId) {
                result = true
            }
        }
        return result
    }

    override fun getRelativeStockList(targetCode: String, targetType: String): MutableList<StockBean>? {
        val entity = queryTargetEntity(targetCode, targetType)
        // Returns the stored list itself, or null when the target or its list is absent.
        return entity?.relativeStockList
    }

    private fun fetchSuperposeHistory() {
        val historyString = SPUtils.getInstance().get(
            Utils.getContext(),
            SP_SUPERPOSE_HISTORY_KEY,
            "",
            StockMarket.INSTANCE
        ) as String
        // Entries of any length other than 11 are dropped; an empty preference leaves the set as
        // it is.
        if (historyString.isNotEmpty()) {
            historyString
                .split(",")
                .filter { it.length == 11 }
                .forEach {
                    superposeHistorySet.add(it)
                }
        }
    }

    private fun queryTargetEntity(targetCode: String, targetType: String): SuperposeTimeShareEntity? {
        // Matches on both code and type; if several rows match, only the first is used.
        val list = StockMarketDbManager.getSuperposeDao().queryBuilder()
            .where(
                SuperposeTimeShareEntityDao.Properties.Code.eq(targetCode),
                SuperposeTimeShareEntityDao.Properties.Type.eq(targetType)
            )
            .build()
            .list()
        return list?.getOrNull(0)
    }

    override fun getTop3Index(): MutableList<StockBean> {
        val list = mutableListOf<StockBean>()
        val top3List = listOf(
            "000001.ZICN", // 上证指数
            "399001.ZICN", // 深圳成指
            "399006.ZICN"  // 创业板指数
        )
        // Indices the stock service cannot resolve are skipped, so the list holds between zero and
        // three entries.
        top3List.forEach {
            val stockBean = stockService?.query(it)
            if (stockBean != null) {
                list.add(stockBean)
            }
        }
        return list
    }

    override fun containsHistory(secId: String): Boolean {
        return superposeHistorySet.contains(secId)
    }

    override fun getSuperposeHistory(): MutableList<StockBean> {
        // Reversing puts the newest first: a set of A, B, C, D gives D, C, B, A. At most ten are
        // looked up, and unresolved secids are dropped, so fewer may be returned.
        var list = superposeHistorySet.toList().reversed()
        if (list.size > 10) {
            list = list.subList(0, 10)
        }
        val historyList = mutableListOf<StockBean>()
        list.forEach {
            val stockBean = stockService?.query(it)
            if (stockBean != null) {
                historyList.add(stockBean)
            }
        }
        return historyList
    }

    override fun addSuperposeHistory(secId: String) {
        // Removing before adding moves an existing secid to the end of the set, marking it newest:
        // A, B, C with A added gives B, C, A. The whole set, not only the ten shown, is written
        // back.
        superposeHistorySet.remove(secId)
        superposeHistorySet.add(secId)
        val historyString = superposeHistorySet.joinToString(",")
        SPUtils.getInstance().put(
            Utils.getContext(),
            SP_SUPERPOSE_HISTORY_KEY,
            historyString,
            StockMarket.INSTANCE
        )
    }

    private fun doExecuteOnAsyncTask(block: () -> Boolean): Observable<Boolean> {
        // No scheduler is set, so the block runs on whichever thread subscribes, once per
        // subscription; an exception in the block reaches the subscriber as onError.
        return Observable.just("")
            .map {
                return@map block()
            }
    }

    private fun doExecuteOnAsync(block: () -> Unit) {
        Observable
            .just("")
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: String) {
                    block()
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }
}
