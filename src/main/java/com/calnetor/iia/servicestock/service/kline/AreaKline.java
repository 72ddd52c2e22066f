/*
 * Serves an area's charts through the caching of its base class. It overrides only the two
 * protected bar requests, so the bar history and the current bar come from the area endpoints,
 * each on the sub path from getSubUrl. areaTimeSharingDiagram fetches the area's intraday chart
 * directly, without any cache.
 */
package com.calnetor.iia.servicestock.service.kline;

import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType;

import java.util.Locale;

import io.reactivex.Observable;

/**
 * The K-lines and time chart of an area (industry or concept): the cached history of StockKline
 * from the area requests.
 */
class AreaKline extends StockKline {

    public AreaKline() {
        super();
    }

    /**
     * Today's chart, by the server's date.
     */
    public Observable<TimeSharingBean> areaTimeSharingDiagram(String areaId) {
        // The date comes from the server time stamp, not the device clock, so a wrong phone date
        // does not pick the chart's day.
        String timeStr = IiaTimeManager.INSTANCE.safeFormat(Locale.CHINA, "yyyy-MM-dd",
                IiaTimeManager.INSTANCE.getServerTimeStamp());
        return mService.getAreaTimeChart(ServiceStock.INSTANCE.getSubUrl(), areaId, timeStr);
    }

    @Override
    protected Observable<KLineBean> getKlineNet(String areaId, EKlineType klineType, String endDate, int count) {
        // The EKlineType text becomes the period query, and flag goes out fixed at 1.
        return mService.getAreaKLineData(ServiceStock.INSTANCE.getSubUrl(), areaId, klineType.toString(), endDate, 1, count);
    }

    @Override
    protected Observable<TodayKlineBean> getKlineNetToday(String areaId, EKlineType klineType) {
        // Only areaId and the period are sent, with no date, unlike the history request above.
        return mService.getAreaKLineDataToday(ServiceStock.INSTANCE.getSubUrl(), areaId, klineType.toString());
    }
}
