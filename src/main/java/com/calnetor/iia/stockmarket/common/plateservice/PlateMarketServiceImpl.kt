/*
 * Implements PlateMarketService by forwarding each call to a Request and returning its Observable
 * unchanged. Most methods pass their arguments straight through. The time-sharing call also adds
 * the current server date and rescales point volumes before emission.
 */
package com.calnetor.iia.stockmarket.common.plateservice

import android.content.Context

import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.stockmarket.common.Request
import com.calnetor.iia.stockmarket.common.createRequest
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateNewsNetBean
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateStatisticsNetBean
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateStockNetBean
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateTimeSharingNetBean

import io.reactivex.Observable

import java.util.Locale

class PlateMarketServiceImpl : PlateMarketService {
    /**
     * Built by createRequest on first access, then shared by every method below; the default lazy
     * mode synchronizes that first creation.
     */
    private val request: Request by lazy { createRequest() }

    override fun init(context: Context) {

    }

    override fun getPlateStockMkt(type: String, ticker: String, sortKey: String,
                                  sortType: Int, begin: Int, end: Int): Observable<PlateStockNetBean> {
        return request.getPlateStockMkt(type, ticker,
                sortKey, sortType, begin, end)
    }

    /**
     * The day is taken from the server timestamp formatted as yyyy-MM-dd, so the device clock does
     * not choose which day's points are requested.
     */
    override fun getPlateTimeSharingDiagram(ticker: String, type: String): Observable<PlateTimeSharingNetBean> {
        return request.getPlateTimeSharingDiagram(
                IiaTimeManager.safeFormat(Locale.CHINA, "yyyy-MM-dd", IiaTimeManager.getServerTimeStamp())
                , ticker, type)
                .map {
                    // apply changes the received bean in place and returns that same object, so a
                    // point with totalVolume 12.5 is emitted as 1250.
                    it.apply {
                        // volumes are scaled up by 100
                        data.points.forEach { today ->
                            today.totalVolume = today.totalVolume * 100
                        }
                    }
                }
    }

    /**
     * Emits a String rather than a parsed bean, so callers must do their own parsing.
     */
    override fun getPlateCKN(ticker: String, time: String, type: String): Observable<String> {
        return request.getPlateCKN(ticker, time, type)
    }

    override fun getPlateHK(dateString: String, flag: Int, num: Int, ticker: String, time: String, type: String): Observable<String> {
        return request.getPlateHK(dateString, flag, num, ticker, time, type)
    }

    override fun getPlateStatistics(ticker: String, type: String): Observable<PlateStatisticsNetBean> {
        return request.getPlateStatistics(ticker, type)
    }

    override fun getPlateNews(lastNewsId: String, ticker: String, type: String): Observable<PlateNewsNetBean> {
        return request.getPlateNews(lastNewsId, ticker, type)
    }
}
