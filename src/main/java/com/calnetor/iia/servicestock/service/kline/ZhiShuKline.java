/*
 * Loads index data. It reuses StockKline's cached K-line flow by overriding the two request hooks
 * with index endpoints on the sub-URL, and adds intraday index charts. Both chart forms multiply
 * every point's total volume by 100 in place before passing the bean on. The form without a date
 * fills in today's server date.
 */
package com.calnetor.iia.servicestock.service.kline;

import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Locale;

/**
 * 指数的走势分析
 */
class ZhiShuKline extends StockKline {

    public ZhiShuKline() {
        super();
    }

    /**
     * Delegates to the dated form, so it gets the same volume scaling.
     */
    public Observable<TimeSharingBean> idxTimeSharingDiagram(String indexId) {
        String timeStr = IiaTimeManager.INSTANCE.safeFormat(Locale.CHINA, "yyyy-MM-dd",
                IiaTimeManager.INSTANCE.getServerTimeStamp());
        return idxTimeSharingDiagram(indexId, timeStr);
    }

    public Observable<TimeSharingBean> idxTimeSharingDiagramV2(String indexId) {
        String timeStr = IiaTimeManager.INSTANCE.safeFormat(Locale.CHINA, "yyyy-MM-dd",
                IiaTimeManager.INSTANCE.getServerTimeStamp());
        // Uses the market sub-URL and the V2 endpoint rather than getSubUrl.
        return mService.getZhiShuTimeChartV2(ServiceStock.INSTANCE.getRrpMarketSubUrl(), indexId, timeStr)
                .map(timeSharingBean -> {
                    // Points are changed inside the received bean, not copied. getData() and
                    // getPoints() must be non-null here; otherwise the map throws and the stream
                    // ends with an error.
                    List<TimeSharingBean.DataBean.PointsBean> pointsBeans = timeSharingBean.getData().getPoints();
                    // Example: a point with total volume 12.5 becomes 1250.0.
                    for (TimeSharingBean.DataBean.PointsBean pointsBean : pointsBeans) {
                        double totalVolume = pointsBean.getTotalVolume();
                        pointsBean.setTotalVolume(totalVolume * 100);
                    }
                    return timeSharingBean;
                });
    }

    public Observable<TimeSharingBean> idxTimeSharingDiagram(String indexId, String selectTIme) {
        // Same scaling as the V2 form, applied to the chart for the given date.
        return mService.getZhiShuTimeChart(ServiceStock.INSTANCE.getSubUrl(), indexId, selectTIme)
                .map(new Function<TimeSharingBean, TimeSharingBean>() {
                    @Override
                    public TimeSharingBean apply(TimeSharingBean timeSharingBean) throws Exception {
                        List<TimeSharingBean.DataBean.PointsBean> pointsBeans = timeSharingBean.getData().getPoints();
                        for (TimeSharingBean.DataBean.PointsBean pointsBean : pointsBeans) {
                            double totalVolume = pointsBean.getTotalVolume();
                            pointsBean.setTotalVolume(totalVolume * 100);
                        }
                        return timeSharingBean;
                    }
                });
    }

    /**
     * Called by the inherited getKlineFromHistoryNet. endDate and count arrive already chosen by
     * getHistoryKlineData, with count padded by 20.
     */
    @Override
    protected Observable<KLineBean> getKlineNet(String stockId, EKlineType klineType, String endDate, int count) {
        return mService.getZhiShuKLineData(ServiceStock.INSTANCE.getSubUrl(), stockId, klineType.toString(), endDate, 1, count);
    }

    /**
     * Called first by the inherited getKlineData to get today's bar before history loading starts.
     */
    @Override
    protected Observable<TodayKlineBean> getKlineNetToday(String stockId, EKlineType klineType) {
        return mService.getZhiShuKLineDataToday(ServiceStock.INSTANCE.getSubUrl(), stockId, klineType.toString());
    }
}
