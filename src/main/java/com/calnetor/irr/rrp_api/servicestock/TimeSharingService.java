package com.calnetor.irr.rrp_api.servicestock;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.servicestock.bean.FiveDaysBean;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingNetBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * Every method returns a cold Observable; nothing is fetched until it is subscribed.
 */
public interface TimeSharingService extends IProvider {
    /**
     * 获取当天、最新交易日数据
     * @param ticker String?
     * @param type String? stock/index
     */
    Observable<TimeSharingNetBean> getTimeSharingData(String ticker, String type);

    /**
     * 获取历史交易数据
     * @param ticker String?
     * @param tradeDate String?
     * @param type String? stock/index
     */
    Observable<TimeSharingNetBean> getHistoryTimeSharingData(String ticker, String tradeDate, String type);

    /**
     * 竞价分析
     */
    Observable<TimeSharingNetBean> getCallAuctionData(String ticker);

    /**
     * 批量获取分时数据
     * @param secIds String
     */
    Observable<List<TimeSharingNetBean>> getTimeSharingDatas(String secIds);

    /**
     * 五日分时
     * @param ticker String?
     * @param date String?
     * @param type String? stock/index
     */
    Observable<FiveDaysBean> getFiveDaysTimeSharingData(String ticker, String date, String type);
}
