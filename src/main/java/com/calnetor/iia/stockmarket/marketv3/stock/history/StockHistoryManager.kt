/*
 * Keeps a stack of the activities opened since the first stock detail screen, so the app can list
 * the stocks the user passed through and close screens back down to a chosen one. set pushes each
 * new activity onto historyList. For stock detail screens it also stores a ticker and name pair in
 * historyMap, keyed by the same SoftReference. drop, pop2TopByEntity and dropAll pop from the top
 * of the stack and finish those activities. Recording stays on until the list empties, and then
 * the map is cleared as well.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.history

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.stockmarket.marketv4.StockDetailV4Activity
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.stock.history.IHistoryInterceptService
import java.lang.ref.SoftReference

object StockHistoryManager {

    private val stockTableService by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }
    private val historyInterceptService by lazy {
        ARouter.getInstance().navigation(IHistoryInterceptService::class.java)
    }
    /**
     * Keys are SoftReference objects, which compare by identity, so a lookup must use the exact
     * reference held in historyList. The map keeps insertion order, oldest first.
     */
    private val historyMap by lazy {
        mutableMapOf<SoftReference<Activity>, Pair<String, String?>>()
    }
    private val historyList by lazy {
        mutableListOf<SoftReference<Activity>>()
    }
    /**
     * Gives the most recently inserted pair, so the same stock reached twice in a row is stored
     * once. For example, after X is recorded, a later screen whose pair equals X's pair is pushed
     * onto the stack but gets no map entry.
     */
    private val prevStockInfo get() = historyMap.values.filterNotNull().lastOrNull()
    /**
     * Null when the top activity has no stock entry, such as a screen that is not a detail screen.
     */
    private val lastEntity get() = if (historyList.isNotEmpty()) historyMap[historyList.last()] else null
    private var isRecord = false

    /**
     * Nothing is recorded until a stock detail screen arrives. After that, every activity passed
     * in is pushed, whether or not it is a detail screen.
     */
    fun set(activity: Activity) {
        if (activity is StockDetailV4Activity) {
            isRecord = true
        }
        if (!isRecord) {
            return
        }
        if (contains(activity)) {
            return
        }
        val refActivity = SoftReference(activity)
        historyList.add(refActivity)
        val stockInfo = parseStockInfo(activity)
        if (stockInfo != null) {
            if (prevStockInfo != stockInfo) {
                historyMap[refActivity] = stockInfo
            }
        }
    }

    private fun contains(activity: Activity): Boolean {
        historyList.forEach {
            if (activity == it.get()) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false only when the top activity is intercepted. Otherwise it finishes the top
     * activity, unless that activity is already finishing or destroyed.
     */
    fun drop(canIntercept: Boolean = false): Boolean {
        if (historyList.isNotEmpty()) {
            val refActivity = historyList.removeLast()
            if (canIntercept && doIntercept(refActivity)) {
                return false
            }
            historyMap.remove(refActivity)
            if (refActivity.get()?.isFinishing != true && refActivity.get()?.isDestroyed != true) {
                refActivity.get()?.finish()
            }
        }
        // Emptying the stack resets the whole history, so the next detail screen starts a fresh
        // record.
        if (historyList.isEmpty()) {
            historyMap.clear()
            isRecord = false
        }
        return true
    }

    // Activities listed by the intercept service must not be closed by going back
    private fun doIntercept(refActivity: SoftReference<Activity>): Boolean {
        if (refActivity.get() != null) {
            val interceptList = historyInterceptService?.getNoBackActivityList()
            if (!interceptList.isNullOrEmpty()) {
                val find = interceptList.find { it == refActivity.get()?.javaClass }
                if (find != null) {
                    return true
                }
            }
        }
        return false
    }

    fun canDrop(activity: Activity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed && contains(activity)
    }

    /**
     * Matches by identity, so stockInfo must be a pair taken from getStockHistory. Example: with
     * stack A(X), B, C(Y) and X chosen, it drops C, then B, and stops at A. If nothing matches,
     * every entry is dropped.
     */
    fun pop2TopByEntity(stockInfo: Pair<String, String?>) {
        while (historyList.isNotEmpty()) {
            if (stockInfo === lastEntity) {
                break
            } else {
                drop()
            }
        }
    }

    /**
     * Stops at the first activity that the intercept service keeps open.
     */
    fun dropAll() {
        while (historyList.isNotEmpty()) {
            if (!drop(true)) {
                return
            }
        }
    }

    /**
     * True from the first detail screen until the stack is emptied, even if no stock pair was ever
     * recorded.
     */
    fun hasHistory(): Boolean {
        return isRecord
    }

    /**
     * Returns pairs oldest first and skips entries whose activity has already been cleared by the
     * garbage collector.
     */
    fun getStockHistory(): List<Pair<String, String?>> {
        val result = historyMap.filter {
            it.key.get() != null
        }
        return result.values.filterNotNull()
    }

    /**
     * The name is null when the service is unavailable or finds no stock for the ticker.
     */
    private fun parseStockInfo(activity: Activity): Pair<String, String?>? {
        if (activity is StockDetailV4Activity) {
            activity.intent.getStringExtra("ticker")?.let {
                val stock = stockTableService?.queryStock(it, null)
                return Pair(it, stock?.name)
            }
        }
        return null
    }

    /**
     * Replaces the pair of the newest map entry in place, keeping its position, so the current
     * detail screen's entry follows a switched stock.
     */
    fun changeStoreStock(stock: StockBean?) {
        stock?:return
        historyMap.keys.lastOrNull()?.let {
            if (it.get() is StockDetailV4Activity) {
                historyMap[it] = Pair(stock.code, stock.name)
            }
        }
    }
}
