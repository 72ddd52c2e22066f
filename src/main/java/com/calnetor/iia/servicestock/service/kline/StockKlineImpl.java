/*
 * Implements IStockKlineService by sending each call to one of several loaders. Adjusted stock
 * K-lines and their paging go to StockKlineV2, index bars and index charts to ZhiShuKline, area
 * data to AreaKline or NewPlatKline, and stock time charts to StockKline. init must run before any
 * method other than getAreaKlineDataV2, because it builds the four loaders those methods call.
 * NewPlatKline alone is created lazily on first use. Each StockKline-based loader keeps its own
 * caches, so one instance of this class holds one set of them.
 */
package com.calnetor.iia.servicestock.service.kline;

import android.content.Context;

import com.calnetor.iia.servicestock.service.kline.v2.StockKlineV2;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType;

import io.reactivex.Observable;

import java.util.List;

public class StockKlineImpl implements IStockKlineService{

    private StockKline mStockKline;
    private StockKlineV2 mStockKlineV2;
    private ZhiShuKline mZhiShuKline;
    private AreaKline mAreaKline;

    private NewPlatKline mNewPlatKline;

    @Override
    public void init(Context context) {
        mStockKline = new StockKline();
        mStockKlineV2 = new StockKlineV2();
        mZhiShuKline = new ZhiShuKline();
        mAreaKline = new AreaKline();
    }

    /**
     * Stock bars take the V2 loader, not the cached StockKline history flow.
     */
    @Override
    public Observable<KLineBean.KlineInnerBean> getStockKlineData(String stockId, EKlineType klineType, int isAdjust,
                                                                   int adjustType, String source, String fields, int count) {
        return mStockKlineV2.getNewKlineData(stockId, klineType, isAdjust, adjustType, source, fields, count);
    }

    @Override
    public Observable<KLineBean.KlineInnerBean> loadMoreStockKlineData(String stockId, EKlineType klineType, int isAdjust,
                                                                        String source, String fields, int beginDate) {
        // beginDate, an int here, is passed unchanged to StockKlineV2.
        return mStockKlineV2.getLoadMoreKlineData(stockId, klineType, isAdjust, source, fields, beginDate);
    }

    @Override
    public Observable<List<KLineBean.DataBean>> getZhiShuKlineData(String stockId, EKlineType klineType, int count) {
        // Index bars use the cached history flow inherited from StockKline, with ZhiShuKline's
        // index endpoints.
        return mZhiShuKline.getKlineData(stockId, klineType, count);
    }

    @Override
    public Observable<List<KLineBean.DataBean>> getAreaKlineData(String stockId, EKlineType klineType, int count) {
        // Area lookup by a single id. Areas identified by a code plus an id use getAreaKlineDataV2
        // instead.
        return mAreaKline.getKlineData(stockId, klineType, count);
    }

    @Override
    public Observable<List<KLineBean.DataBean>> getAreaKlineDataV2(String areaCode, String areaId, EKlineType klineType, int count) {
        // Created on the first call rather than in init, so this method works even when init was
        // never called.
        if(mNewPlatKline == null){
            mNewPlatKline = new NewPlatKline();
        }
        return mNewPlatKline.getKlineData(areaCode, areaId, klineType, count);
    }

    @Override
    public Observable<TimeSharingBean> getZhiShuTimeSharingDiagram(String stockId) {
        return mZhiShuKline.idxTimeSharingDiagram(stockId);
    }

    @Override
    public Observable<TimeSharingBean> getZhiShuTimeSharingDiagramV2(String id) {
        // The V2 chart always uses today's server date; no date-taking V2 form is offered.
        return mZhiShuKline.idxTimeSharingDiagramV2(id);
    }

    @Override
    public Observable<TimeSharingBean> getZhiShuTimeSharingDiagram(String stockId, String selectTime) {
        return mZhiShuKline.idxTimeSharingDiagram(stockId, selectTime);
    }

    @Override
    public Observable<TimeSharingBean> getAreaTimeSharingDiagram(String areaId) {
        return mAreaKline.areaTimeSharingDiagram(areaId);
    }

    @Override
    public Observable<TimeSharingBean> getStockTimeSharingDiagram(String stockId) {
        // Stock charts come from the plain StockKline instance, whose K-line cache this class
        // never fills.
        return mStockKline.stockTimeSharingDiagram(stockId);
    }

    @Override
    public Observable<TimeSharingBean> getStockTimeSharingDiagram(String stockId, String selectTime) {
        return mStockKline.stockTimeSharingDiagram(stockId, selectTime);
    }

}
