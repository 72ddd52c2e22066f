/*
 * Loads trend bars for an area named by an area code plus an area id. It first fetches today's
 * bar, then passes it to a history step that either serves bars from an in-memory cache or asks
 * the network for more. The cache maps come from the inherited getCacheBean and are keyed by the
 * area code and area id joined together, so every call for the same type and area shares one
 * entry. History is always requested 20 bars beyond what the caller asked for, and that padding is
 * taken off again when the returned list is built.
 */
package com.calnetor.iia.servicestock.service.kline;

import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新平台的地区走势图
 */
public class NewPlatKline extends StockKline {

    public NewPlatKline() {
        super();
    }

    /**
     * Chains the two requests so that history loading starts only after today's bar has arrived.
     * The history step checks the today bar for null before using it.
     */
    public Observable<List<KLineBean.DataBean>> getKlineData(String areaCode, String areaId,
                                                            EKlineType klineType, final int count) {

        return getKlineNetToday(areaCode, areaId, klineType)
                .flatMap(todayBean -> {
                    KLineBean.DataBean todayKline = todayBean.getData();
                    return getHistoryKlineData(todayKline, areaCode, areaId, klineType, count);
                });
    }

    /**
     * This overloads rather than overrides the parent's getKlineNet, since it takes two ids. It
     * forwards endDate and count to the V2 area endpoint along with a fixed 1.
     */
    private Observable<KLineBean> getKlineNet(String areaCode, String areaId, EKlineType subPeriod, String endDate, int count){
        return mService.getAreaKLineDataV2(ServiceStock.INSTANCE.getRrpMarketSubUrl(), areaCode, areaId, subPeriod.toString(), endDate, 1, count);
    }

    /**
     * Also an overload, so the inherited stock getKlineData never reaches this area endpoint.
     */
    private Observable<TodayKlineBean> getKlineNetToday(String areaCode, String areaId, EKlineType subPeriod){
        return mService.getAreaLineDataTodayV2(ServiceStock.INSTANCE.getRrpMarketSubUrl(), areaCode, areaId, subPeriod.toString());
    }

    private Observable<List<KLineBean.DataBean>> getHistoryKlineData(KLineBean.DataBean todayKline,
                                                                     String areaCode, String areaId,
                                                                     EKlineType klineType, final int count) {
        // The key is the plain concatenation of both ids, e.g. code "11" and id "22" give "1122".
        KlineCacheBean cacheBean = getCacheBean(klineType).get(areaCode + areaId);
        // 比需要的多请求 20 条
        final int willLoadCount = count + 20;
        if (cacheBean == null) {
            return getKlineFromHistoryNet(todayKline, areaCode, areaId, klineType, getCurTimeStr(), willLoadCount);
        }
        String curTimeStr = getCurTimeStr();
        String cacheRequestDate = cacheBean.getRequestDate();
        int cacheSize = cacheBean.getCaches().size();
        // The cache is reused only while its request date equals today's server-time date string.
        // On any other day the whole history is requested again, ending today. Example: count 60
        // gives willLoadCount 80. With 50 cached bars and isAll() false, the next batch is fetched
        // ending at the cache's start date. Otherwise the cached list is cut to 80 - 20 = 60.
        if (curTimeStr.equals(cacheRequestDate)) {
            if (willLoadCount > cacheSize && !cacheBean.isAll()) {
                return getKlineFromHistoryNet(todayKline, areaCode, areaId, klineType, cacheBean.getStartDate(), willLoadCount);
            } else {
                int tempCount = willLoadCount - 20;
                return Observable.just(cacheBean.getCachesByCount(todayKline, tempCount));
            }
        } else {
            return getKlineFromHistoryNet(todayKline, areaCode, areaId, klineType, getCurTimeStr(), willLoadCount);
        }
    }

    private Observable<List<KLineBean.DataBean>> getKlineFromHistoryNet(final KLineBean.DataBean todayKline,
                                                                        final String areaCode, final String areaId,
                                                                        final EKlineType klineType, final String endDate,
                                                                        final int count) {
        // The reply is mapped into the bar list. A non-empty reply is stored in the per-type cache
        // before the list is cut.
        return getKlineNet(areaCode, areaId, klineType, endDate, count).map(response -> {
            // An empty body gives only today's bar, because RxJava 2 does not allow null in map.
            if (response.getData() == null || response.getData().getKline() == null) {
                List<KLineBean.DataBean> todayOnly = new ArrayList<>();
                if (todayKline != null) {
                    todayOnly.add(todayKline);
                }
                return todayOnly;
            }
            List<KLineBean.DataBean> dataBeans = response.getData().getKline();
            if (dataBeans == null || dataBeans.isEmpty()) {
                if (todayKline != null) {
                    List<KLineBean.DataBean> dataBeans1 = new ArrayList<>();
                    dataBeans1.add(todayKline);
                    return dataBeans1;
                }
                return null;
            }
            // 请求成功，放缓存
            Map<String, KlineCacheBean> cacheMap = getCacheBean(klineType);
            KlineCacheBean bean = cacheMap.get(areaCode + areaId);
            if (bean == null) {
                bean = new KlineCacheBean();
                cacheMap.put(areaCode + areaId, bean);
            }
            // setDataBeans receives the endDate this request used and the padded count, not the
            // caller's count.
            bean.setDataBeans(endDate, dataBeans, count);

            // Here count already includes the 20 extra bars, so subtracting restores the caller's
            // count before today's bar is passed in alongside it.
            int tempCount = count - 20;
            return bean.getCachesByCount(todayKline, tempCount);
        });
    }
}
