package com.calnetor.iia.stockmarket.common.plateservice

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateNewsNetBean
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateStatisticsNetBean
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateStockNetBean
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateTimeSharingNetBean

import io.reactivex.Observable

/**
 * A plate's (industry, concept or area) market data for the plate screens: its stocks, intraday
 * chart, statistics and news. PlateMarketServiceImpl gives it through the route tables.
 */
interface PlateMarketService : IProvider {

    fun getPlateStockMkt(type: String, ticker: String, sortKey: String,
                         sortType: Int, begin: Int, end: Int): Observable<PlateStockNetBean>

    fun getPlateTimeSharingDiagram(ticker: String, type: String): Observable<PlateTimeSharingNetBean>

    fun getPlateCKN(ticker: String, time: String, type: String): Observable<String>

    fun getPlateHK(dateString: String, flag: Int, num: Int, ticker: String, time: String, type: String): Observable<String>

    fun getPlateStatistics(ticker: String, type: String): Observable<PlateStatisticsNetBean>

    fun getPlateNews(lastNewsId: String, ticker: String, type: String): Observable<PlateNewsNetBean>
}
