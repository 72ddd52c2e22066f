package com.calnetor.irr.rrp_api.servicestock

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.servicestock.bean.FiveDaysBean
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingNetBean
import io.reactivex.Observable

/**
 * Every method returns a cold Observable; nothing is fetched until it is subscribed.
 */
interface TimeSharingService : IProvider {
    /**
     * 获取当天、最新交易日数据
     * @param ticker String?
     * @param type String? stock/index
     */
    fun getTimeSharingData(ticker: String, type: String?): Observable<TimeSharingNetBean>

    /**
     * 获取历史交易数据
     * @param ticker String?
     * @param tradeDate String?
     * @param type String? stock/index
     */
    fun getHistoryTimeSharingData(ticker: String, tradeDate: String?, type: String?): Observable<TimeSharingNetBean>

    /**
     * 竞价分析
     */
    fun getCallAuctionData(ticker: String): Observable<TimeSharingNetBean>

    /**
     * 批量获取分时数据
     * @param secIds String
     */
    fun getTimeSharingDatas(secIds: String): Observable<List<TimeSharingNetBean>>

    /**
     * 五日分时
     * @param ticker String?
     * @param date String?
     * @param type String? stock/index
     */
    fun getFiveDaysTimeSharingData(ticker: String, date: String?, type: String): Observable<FiveDaysBean>
}
