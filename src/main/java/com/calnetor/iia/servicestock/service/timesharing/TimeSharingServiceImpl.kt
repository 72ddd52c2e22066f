/*
 * Fetches stock time-sharing data through IService and unwraps each response envelope, yielding
 * its data when code is 1 and null otherwise. History requests for the current day go to the live
 * endpoint, and other dates go to an index or non-index history endpoint chosen by type. The
 * five-day request keeps the last successful response's history and today points in two maps,
 * along with the requested date. It reuses the cached history when the next call asks for the same
 * date and ticker. These maps are mutable state shared by every call on the instance, so calls are
 * not isolated from one another.
 */
package com.calnetor.iia.servicestock.service.timesharing

import android.content.Context

import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.servicestock.ServiceStock
import com.calnetor.iia.servicestock.service.IService
import com.calnetor.irr.rrp_api.servicestock.TimeSharingService
import com.calnetor.irr.rrp_api.servicestock.bean.FiveDaysBean
import com.calnetor.irr.rrp_api.servicestock.bean.Point
import com.calnetor.irr.rrp_api.servicestock.bean.Price
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingNetBean
import com.calnetor.irr.rrp_api.servicestock.type.TimeSharingTypeEnum

import io.reactivex.Observable

import java.util.Locale

class TimeSharingServiceImpl : TimeSharingService {

    /**
     * The service is created on first use rather than when the object is constructed.
     */
    private val service: IService by lazy { ServiceStock.createService() }

    /**
     * Holds up to four history lists under the keys "first" to "fourth", and is rebuilt only by a
     * successful full request.
     */
    private val historyMap = hashMapOf<String, List<Point>>()
    /**
     * Holds the single "today" list; these same map instances, not new ones, are handed to every
     * FiveDaysBean built here.
     */
    private val todayMap = hashMapOf<String, List<Point>>()
    /**
     * The date of the last successful five-day response; it stays empty until then, which keeps
     * isToday false.
     */
    private var todayString = ""
    private var currentTicker = ""

    override fun init(context: Context) {}

    override fun getCallAuctionData(ticker: String): Observable<TimeSharingNetBean?> {
        return service.getCallAuction(ServiceStock.INSTANCE.rrpMarketSubUrl, ticker)
                .map { if (it.code == 1) it.data as TimeSharingNetBean? else null }
    }

    override fun getTimeSharingData(ticker: String, type: String): Observable<TimeSharingNetBean?> {
        return service.getTimeSharingData(ServiceStock.INSTANCE.rrpMarketSubUrl, ticker, type)
                .map { if (it.code == 1) it.data as TimeSharingNetBean? else null }
    }

    override fun getHistoryTimeSharingData(ticker: String, tradeDate: String, type: String): Observable<TimeSharingNetBean?> {
        // Today is formatted as yyyyMMdd, so tradeDate must use the same form to match; a date in
        // any other form goes to a history endpoint.
        val today = IiaTimeManager.format(Locale.CHINA, "yyyyMMdd", System.currentTimeMillis())
        return if (tradeDate == today) {
            service.getTimeSharingData(ServiceStock.INSTANCE.rrpMarketSubUrl, ticker, type)
                    .map { if (it.code == 1) it.data as TimeSharingNetBean? else null }
        } else {
            // For past dates, the type string alone decides between the index and non-index
            // history endpoints.
            if (type == TimeSharingTypeEnum.INDEX.type) {
                service.getHistoryTimeSharingDataIndex(ServiceStock.INSTANCE.rrpMarketSubUrl, ticker, tradeDate)
                        .map { if (it.code == 1) it.data as TimeSharingNetBean? else null }
            } else {
                service.getHistoryTimeSharingData(ServiceStock.INSTANCE.rrpMarketSubUrl, ticker, tradeDate)
                        .map { if (it.code == 1) it.data as TimeSharingNetBean? else null }
            }
        }
    }

    override fun getTimeSharingDatas(secIds: String): Observable<List<TimeSharingNetBean>?> {
        return service.getTimeSharingDatas(ServiceStock.INSTANCE.rrpMarketSubUrl, secIds)
                .map { if (it.code == 1) it.data as List<TimeSharingNetBean>? else null }
    }

    override fun getFiveDaysTimeSharingData(ticker: String, date: String, type: String): Observable<FiveDaysBean?> {
        // All three checks must pass to take this path; otherwise a full request rebuilds both
        // maps. The two requests differ only in their final argument.
        if (historyMap.isNotEmpty() && isToday(date) && isCurrentTicker(ticker)) {
            // history is cached, only today's points are requested
            return service.getFiveDaysTimeSharingData(ServiceStock.INSTANCE.rrpMarketSubUrl, ticker, type, 1)
                    .map {
                        if (it.code == 1) {

                            // remember the requested date so the cached history can be reused
                            todayString = date

                            // On this path an empty or missing today list keeps the previous
                            // "today" entry instead of clearing it.
                            if (it.data?.today != null && it.data?.today?.isNotEmpty() == true) {
                                todayMap["today"] = it.data.today!!
                            }

                            // A missing price falls back to a Price with an empty string and zero
                            // values, so the bean never gets a null price.
                            FiveDaysBean(historyMap, todayMap, it.data.price
                                    ?: Price("", 0.0, 0.0, 0.0), it.data.status)
                        } else null
                    }
        } else {
            return service.getFiveDaysTimeSharingData(ServiceStock.INSTANCE.rrpMarketSubUrl, ticker, type, 0)
                    .map {
                        if (it.code == 1) {

                            // remember the requested date so the cached history can be reused
                            todayString = date

                            // Clearing first stops keys from a longer earlier response from
                            // surviving; for example, a cache with four days followed by a two-day
                            // response leaves only "first" and "second". A response whose code is
                            // not 1 never reaches this line, so the old cache stays in place.
                            historyMap.clear()
                            todayMap.clear()

                            if (it.data?.history != null && it.data?.history?.isNotEmpty() == true) {
                                // Only the first four history entries are kept, under keys "first"
                                // to "fourth", and any further entries are dropped. A response
                                // with fewer entries fills only those keys, and higher keys are
                                // left absent.
                                it.data?.history?.forEachIndexed { index, linkedList ->
                                    when (index) {
                                        0 -> historyMap["first"] = linkedList
                                        1 -> historyMap["second"] = linkedList
                                        2 -> historyMap["third"] = linkedList
                                        3 -> historyMap["fourth"] = linkedList
                                    }
                                }
                            }

                            // An empty or missing today list leaves no "today" entry.
                            if (it.data?.today != null && it.data?.today?.isNotEmpty() == true) {
                                todayMap["today"] = it.data.today!!
                            }

                            FiveDaysBean(historyMap, todayMap, it.data.price
                                    ?: Price("", 0.0, 0.0, 0.0), it.data.status)
                        } else null
                    }
        }
    }

    private fun isToday(date: String): Boolean {
        // An empty todayString never matches, so the first call always takes the full-request
        // path.
        return todayString.isNotEmpty() && todayString == date
    }

    private fun isCurrentTicker(ticker: String): Boolean {
        // Same rule as isToday: an empty currentTicker never matches any ticker.
        return currentTicker.isNotEmpty() && currentTicker == ticker
    }

}
