/*
 * Serves stock K-line bars and intraday time charts through the Retrofit IService, and acts as the
 * base that the index and area loaders extend. getKlineData fetches today's bar first;
 * getHistoryKlineData then chooses between a cached list and getKlineFromHistoryNet. That method
 * stores a successful reply in one of the per-type maps returned by getCacheBean. Subclasses
 * change endpoints by overriding getKlineNet and getKlineNetToday, while the caching flow stays
 * here. Dates are server-time strings in yyyy-MM-dd form, and all cache maps are HashMaps owned by
 * each instance.
 */
package com.calnetor.iia.servicestock.service.kline;

import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.servicestock.Client;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.iia.servicestock.service.IService;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class StockKline {

    /**
     * The day, week and month maps are created in the constructor and map an id to its cached
     * bars. Every other type gets its own map inside mOtherCaches, created lazily by getCacheBean.
     */
    private Map<String, KlineCacheBean> mDayCache;
    private Map<String, KlineCacheBean> mWeekCache;
    private Map<String, KlineCacheBean> mMonthCache;
    private Map<EKlineType, Map<String, KlineCacheBean>> mOtherCaches = new HashMap<>();
    /**
     * Built once per instance from the shared Retrofit client; subclasses call it directly for
     * their endpoints.
     */
    protected IService mService = Client.INSTANCE.getRetrofit().create(IService.class);

    public StockKline() {
        mDayCache = new HashMap<>();
        mWeekCache = new HashMap<>();
        mMonthCache = new HashMap<>();
    }

    /**
     * Subclasses supply the history endpoint by overriding this hook; ZhiShuKline is one of them.
     */
    protected Observable<KLineBean> getKlineNet(String stockId, EKlineType klineType, String endDate, int count) {
        return null;
    }

    /**
     * This is the default today request on the market sub-URL; ZhiShuKline overrides it with its
     * own endpoint.
     */
    protected Observable<TodayKlineBean> getKlineNetToday(String stockId, EKlineType klineType) {
        return mService.getKLineDataToday(ServiceStock.INSTANCE.getRrpMarketSubUrl(), stockId, -1, klineType.toString());
    }

    /**
     * The date comes from server time rather than the device clock, so the chart day follows the
     * server.
     */
    public Observable<TimeSharingBean> stockTimeSharingDiagram(String stockId) {
        String timeStr = IiaTimeManager.INSTANCE.safeFormat(Locale.CHINA, "yyyy-MM-dd",
                IiaTimeManager.INSTANCE.getServerTimeStamp());
        return mService.getStockTimeChart(ServiceStock.INSTANCE.getSubUrl(), stockId, timeStr);
    }

    /**
     * Sends the given date unchanged instead of computing today's date.
     */
    public Observable<TimeSharingBean> stockTimeSharingDiagram(String stockId, String date) {
        return mService.getStockTimeChart(ServiceStock.INSTANCE.getSubUrl(), stockId, date);
    }

    public Observable<List<KLineBean.DataBean>> getKlineData(String stockId, final EKlineType klineType,
                                                             final int count) {

        return getKlineNetToday(stockId, klineType)
                .flatMap(todayBean -> {
                    KLineBean.DataBean todayKline = todayBean.getData();
                    return getHistoryKlineData(todayKline, stockId, klineType, count);
                });
    }

    private Observable<List<KLineBean.DataBean>> getHistoryKlineData(KLineBean.DataBean todayKline,
                                                                     String stockId,
                                                                     EKlineType klineType,
                                                                     final int count) {
        // Here the cache is keyed by the stock id alone.
        KlineCacheBean cacheBean = getCacheBean(klineType).get(stockId);
        // 比需要的多请求 20 条
        final int willLoadCount = count + 20;
        if (cacheBean == null) {
            return getKlineFromHistoryNet(todayKline, stockId, klineType, getCurTimeStr(), willLoadCount);
        }
        String curTimeStr = getCurTimeStr();
        String cacheRequestDate = cacheBean.getRequestDate();
        int cacheSize = cacheBean.getCaches().size();
        // Example: count 100 gives willLoadCount 120. If today's cache holds 150 bars,
        // getCachesByCount(todayKline, 100) is served from memory with no network call. A cache
        // from an earlier date is ignored, and history is requested again ending today.
        if (curTimeStr.equals(cacheRequestDate)) {
            if (willLoadCount > cacheSize && !cacheBean.isAll()) {
                return getKlineFromHistoryNet(todayKline, stockId, klineType, cacheBean.getStartDate(), willLoadCount);
            } else {
                int tempCount = willLoadCount - 20;
                return Observable.just(cacheBean.getCachesByCount(todayKline, tempCount));
            }
        } else {
            return getKlineFromHistoryNet(todayKline, stockId, klineType, getCurTimeStr(), willLoadCount);
        }
    }

    private Observable<List<KLineBean.DataBean>> getKlineFromHistoryNet(final KLineBean.DataBean todayKline,
                                                                        final String stockId,
                                                                        final EKlineType klineType,
                                                                        final String endDate,
                                                                        final int count) {
        return getKlineNet(stockId, klineType, endDate, count).map(response -> {
            // Only a reply whose isSuccess() is true is used, and only such a reply can create or
            // update a cache entry.
            if (response.isSuccess()) {
                // A missing data object is handled the same way as an empty bar list.
                List<KLineBean.DataBean> dataBeans = response.getData() == null ? null : response.getData().getKline();
                if (dataBeans == null || dataBeans.isEmpty()) {
                    if (todayKline != null) {
                        List<KLineBean.DataBean> dataBeans1 = new ArrayList<>();
                        dataBeans1.add(todayKline);
                        return dataBeans1;
                    }
                    return null;
                }
                // 请求成功，放缓存
                Map<String, KlineCacheBean> cacheBean = getCacheBean(klineType);
                KlineCacheBean bean = cacheBean.get(stockId);
                if (bean == null) {
                    bean = new KlineCacheBean();
                    cacheBean.put(stockId, bean);
                }
                bean.setDataBeans(endDate, dataBeans, count);


                // count was padded by 20 in getHistoryKlineData; subtracting gives back the
                // caller's count.
                int tempCount = count - 20;
                return bean.getCachesByCount(todayKline, tempCount);
            }
            return null;
        });
    }

    /**
     * Any type other than DAY, WEEK or MONTH, including minute types, gets its own cache per type.
     */
    protected Map<String, KlineCacheBean> getCacheBean(EKlineType klineType) {
        // DAY keeps this default. Every type other than WEEK and MONTH reaches the lazy branch
        // below.
        Map<String, KlineCacheBean> cacheBean = mDayCache;
        if (klineType == EKlineType.WEEK) {
            cacheBean = mWeekCache;
        } else if (klineType == EKlineType.MONTH) {
            cacheBean = mMonthCache;
        } else if (klineType != EKlineType.DAY) {
            cacheBean = mOtherCaches.get(klineType);
            if (cacheBean == null) {
                cacheBean = new HashMap<>();
                mOtherCaches.put(klineType, cacheBean);
            }
        }
        return cacheBean;
    }


    /**
     * Gives today's date by server time as yyyy-MM-dd. getHistoryKlineData compares it with the
     * cached request date to decide whether the cache still belongs to today.
     */
    protected String getCurTimeStr() {
        return IiaTimeManager.INSTANCE.safeFormat(Locale.CHINA, "yyyy-MM-dd",
                IiaTimeManager.INSTANCE.getServerTimeStamp());
    }
}
