/*
 * Declares the market-quote service as an ARouter IProvider. Quote requests take
 * RequestBody.AssetsBean entries (code, market, market type) and return a StockMarketBean. The
 * statistics, ranking and six-index calls likewise return RxJava Observables. Beside them sit
 * synchronous accessors keyed by a ticker string, and clearCache.
 */
package com.calnetor.irr.rrp_api.servicestock;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.servicestock.bean.AreaTopBean;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxQuoteChange;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxTopBean;
import com.calnetor.irr.rrp_api.servicestock.bean.IndexMktStatisticsBean;
import com.calnetor.irr.rrp_api.servicestock.bean.RequestBody;
import com.calnetor.irr.rrp_api.servicestock.bean.SixIndexBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockMarketBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockMarketBean.DataBean;
import io.reactivex.Observable;
import java.util.List;

/**
 * 行情服务：个股、指数行情与统计。
 */
public interface IStockMarketService extends IProvider {

    /**
     * This check is synchronous, unlike the Observable calls, and is keyed by a ticker string.
     */
    boolean containsCache(String ticker);

    DataBean getTickerMarketCache(String ticker);

    Observable<StockMarketBean> getTickerMarket(List<RequestBody.AssetsBean> list);

    /**
     * Single-asset form of the list overload above.
     */
    Observable<StockMarketBean> getTickerMarket(RequestBody.AssetsBean oneAsset);

    Observable<IndexMktStatisticsBean> indexMktStatistics(String exchangeCD);

    Observable<IndexMktStatisticsBean> areaMktStatistics(String exchangeCD);

    Observable<IndexMktStatisticsBean> stockMktStatistics(String exchangeCD);

    Observable<IdxQuoteChange> getIdxQuoteChange();

    void clearCache();

    Observable<IdxTopBean> getIdxTopN(String rankType, int turnover, int N);

    Observable<AreaTopBean> getAreaTopN(String exchangeCD, int rankType, int N);

    Observable<SixIndexBean> getSixIndexInfo(List<String> list);
}
