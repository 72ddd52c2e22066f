/*
 * Fetches candlestick bars for a ticker over the network and folds them into a KlineCacheBean held
 * in an LRU cache under a per-chart key. A first load (flag 1) creates the cache entry. Later
 * refreshes and load-more calls only update an entry that already exists, so they leave the cache
 * untouched if no first load was made or the entry was evicted.
 */
package com.calnetor.iia.servicestock.service.kline.v2

import android.util.LruCache
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.servicestock.ServiceStock
import com.calnetor.iia.servicestock.service.IService
import com.calnetor.iia.servicestock.service.kline.KlineCacheBean
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean
import com.calnetor.irr.rrp_api.servicestock.setting.ChufuquanEnum
import com.calnetor.irr.rrp_api.servicestock.setting.KLineSettingsService
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType
import io.reactivex.Observable

class StockKlineV2 {

    /**
     * Created on first use, so nothing touches the service factory until the first request.
     */
    private val mService: IService by lazy { ServiceStock.createService() }

    /**
     * Can be null when no KLineSettingsService is registered. Every call then falls back to
     * adjustType -1 and an empty average-line map.
     */
    private val mKlineSettingService by lazy {
        ARouter.getInstance().navigation(KLineSettingsService::class.java)
    }

    /**
     * Holds at most 30 entries, since LruCache counts each entry as size 1 by default, and drops
     * the least recently used key beyond that.
     */
    private val cache = LruCache<String, KlineCacheBean>(30);

    /**
     * Callers must use the same ticker, klineType and cacheIndex across first, refresh and
     * load-more calls so they all reach one cache entry.
     */
    fun getNewKlineData(ticker: String, klineType: EKlineType, num: Int, flag: Int, date: String, type: String, cacheIndex: Int): Observable<KLineBean.KlineInnerBean> {
        val cacheKey = getCacheKey(ticker, klineType, cacheIndex)
        // A first load replaces any old entry with a new one, discarding earlier bars for that
        // key.
        if (flag == 1) {
            // Requests num - 1 bars; for example, num 120 asks the server for 119.
            return getKlineNet(ticker, klineType, date, num - 1, flag, type, true).map {
                val list = it.data.kline
                val newCache = KlineCacheBean()
                cache.put(cacheKey, newCache)
                // Passes a copy of the list, so later changes to the returned bean's list do not
                // reach the cache.
                newCache.onFirstData(ArrayList(list),
                        if (mKlineSettingService != null)
                            mKlineSettingService!!.getAvgLineSettings()
                        else mutableMapOf())
                it.data
            }
        } else {
            // Refresh requests pass 1000000 as the count instead of num.
            return getKlineNet(ticker, klineType, date, 1000000, flag, type, true).map {
                val list = it.data.kline
                cache.get(cacheKey)?.onNewData(list,
                        if (mKlineSettingService != null)
                            mKlineSettingService!!.getAvgLineSettings()
                        else mutableMapOf())
                it.data
            }
        }
    }

    fun getLoadMoreKlineData(ticker: String, klineType: EKlineType, num: Int, date: String, type: String, cacheIndex: Int): Observable<KLineBean.KlineInnerBean> {
        // Asks for one bar more than num and then drops the last one. An empty list is left
        // as it is.
        return getKlineNet(ticker, klineType, date, num + 1, 1, type, false).map {
            val list = it.data.kline
            if (list.isNotEmpty()) list.remove(list.last())
            val key = getCacheKey(ticker, klineType, cacheIndex)
            cache.get(key)?.onLoadMoreData(list,
                    if (mKlineSettingService != null)
                        mKlineSettingService!!.getAvgLineSettings()
                    else mutableMapOf())
            it.data
        }
    }

    private fun getKlineNet(ticker: String, klineType: EKlineType, time: String, num: Int, flag: Int, type: String, needCKN: Boolean): Observable<KLineBean> {
        // Stays -1 when the settings service is missing.
        var adjustType = -1
        mKlineSettingService?.let {
            val chufuquanSettings = it.getChufuquanSettings()
            adjustType = when(chufuquanSettings){
                ChufuquanEnum.NONE -> 0
                ChufuquanEnum.AFTER -> 1
                ChufuquanEnum.BEFORE -> -1
            }
        }
        return mService.getKLineData(
                ServiceStock.INSTANCE.rrpMarketSubUrl,
                ticker,
                adjustType,
                klineType.toString(), time, flag, num, type, needCKN)

    }

    /**
     * For example, ticker "AAA" with cacheIndex 0 gives "AAA_", then klineType's toString(), then
     * "_0".
     */
    private fun getCacheKey(ticker: String, klineType: EKlineType, cacheIndex: Int): String {
        return "${ticker}_${klineType}_${cacheIndex}"
    }
}
