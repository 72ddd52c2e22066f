/*
 * Fetches stock market data through a Retrofit-created IService and keeps a short-lived per-ticker
 * cache of snapshot quotes. init must run first, because every network method dereferences
 * mService. getTickerMarket fills the cache as responses pass through its map step and stamps each
 * item with the time it arrived. containsCache and getTickerMarketCache read the cache back and
 * evict entries older than CACHE_TIMEOUT. Every request passes the sub-URL from ServiceStock as
 * its first argument, and two of the statistics calls rewrite the average price before handing
 * results on.
 */
package com.calnetor.iia.servicestock.service.market;

import android.content.Context;

import com.calnetor.iia.servicestock.Client;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.iia.servicestock.service.IService;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;
import com.calnetor.irr.rrp_api.servicestock.bean.AreaTopBean;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxQuoteChange;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxTopBean;
import com.calnetor.irr.rrp_api.servicestock.bean.IndexMktStatisticsBean;
import com.calnetor.irr.rrp_api.servicestock.bean.RequestBody;
import com.calnetor.irr.rrp_api.servicestock.bean.SixIndexBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockMarketBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockMarketBean.DataBean;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class StockMarketImpl implements IStockMarketService {

    /**
     * Cache lifetime in milliseconds: 60 000, which is one minute.
     */
    private static final int CACHE_TIMEOUT = 60 * 1000;

    private IService mService;

    /**
     * Keyed by ticker; each DataBean carries its own update time, which is set when it is stored.
     */
    private Map<String, DataBean> mCache = Collections.synchronizedMap(new HashMap<String, DataBean>());

    @Override
    public void init(Context context) {
        mService = Client.INSTANCE.getRetrofit().create(IService.class);
    }

    @Override
    public boolean containsCache(String ticker) {
        // Expired entries are removed lazily here rather than on a timer. For example, an entry
        // stored at 1 000 and checked at 62 000 has an interval of 61 000, which is above 60 000,
        // so it is dropped and false is returned; at exactly 60 000 it survives.
        final DataBean data = getCache().get(ticker);
        if (data != null) {
            final long interval = System.currentTimeMillis() - data.getUpdateTime();
            // A negative interval means the clock moved back since the entry was stored, so the
            // entry is treated as stale too.
            if (interval < 0 || interval > CACHE_TIMEOUT) {
                getCache().remove(ticker);
            }
        }
        return getCache().containsKey(ticker);
    }

    @Override
    public DataBean getTickerMarketCache(String ticker) {
        // Goes through containsCache, so a stale entry is evicted and null is returned instead of
        // an old quote.
        if (containsCache(ticker)) {
            return getCache().get(ticker);
        }
        return null;
    }

    @Override
    public Observable<StockMarketBean> getTickerMarket(List<RequestBody.AssetsBean> list) {
        RequestBody requestBody = new RequestBody();
        requestBody.setAssets(list);

        return mService.getTickerRTSnapshot(ServiceStock.INSTANCE.getSubUrl(), requestBody)
                .map(new Function<StockMarketBean, StockMarketBean>() {
                    @Override
                    public StockMarketBean apply(StockMarketBean stockMarketBean) throws Exception {
                        // The cache only changes when the returned Observable is subscribed and a
                        // successful, non-empty response arrives; a failed or empty response
                        // passes through untouched.
                        if (stockMarketBean.isSuccess() && stockMarketBean.getData() != null && !stockMarketBean.getData().isEmpty()) {
                            for (DataBean item : stockMarketBean.getData()) {
                                item.setUpdateTime(System.currentTimeMillis());
                                // Items with the same ticker overwrite one another, so the last
                                // one in the list wins.
                                getCache().put(item.getTicker(), item);
                            }
                        }
                        return stockMarketBean;
                    }
                });
    }

    @Override
    public Observable<StockMarketBean> getTickerMarket(RequestBody.AssetsBean oneAsset) {
        List<RequestBody.AssetsBean> listAssets = new ArrayList<>();
        listAssets.add(oneAsset);
        // Wraps the single asset in a one-element list so it shares the caching path above.
        return getTickerMarket(listAssets);
    }

    @Override
    public Observable<IndexMktStatisticsBean> indexMktStatistics(String exchangeCD) {
        return mService.indexMktStatistics(ServiceStock.INSTANCE.getSubUrl(), exchangeCD)
                .map(new Function<IndexMktStatisticsBean, IndexMktStatisticsBean>() {
                    @Override
                    public IndexMktStatisticsBean apply(IndexMktStatisticsBean statisticsBean) {
                        // Average price is overwritten with 0.0 whenever data and statistics are
                        // present.
                        if (statisticsBean.getData() != null && statisticsBean.getData().getStatistics() != null) {
                            statisticsBean.getData().getStatistics().setAvgPrice(0.0);
                        }
                        return statisticsBean;}
                });
    }

    @Override
    public Observable<IndexMktStatisticsBean> areaMktStatistics(String exchangeCD) {
        return mService.areaMktStatistics(ServiceStock.INSTANCE.getSubUrl(), exchangeCD)
                .map(new Function<IndexMktStatisticsBean, IndexMktStatisticsBean>() {
                    @Override
                    public IndexMktStatisticsBean apply(IndexMktStatisticsBean statisticsBean) {
                        if (statisticsBean.getData() != null && statisticsBean.getData().getStatistics() != null) {
                            // Same rewrite as in indexMktStatistics.
                            statisticsBean.getData().getStatistics().setAvgPrice(0.0);
                        }
                        return statisticsBean;}
                });
    }

    @Override
    public Observable<IndexMktStatisticsBean> stockMktStatistics(String exchangeCD) {
        // Unlike the two calls above, this passes the response through without touching the
        // average price.
        return mService.getStockMkStatistics(ServiceStock.INSTANCE.getSubUrl(), exchangeCD);
    }

    @Override
    public Observable<IdxQuoteChange> getIdxQuoteChange() {
        return mService.getIdxQuoteChange(ServiceStock.INSTANCE.getSubUrl());
    }

    /**
     * The returned map is a synchronized wrapper, so each single operation on it is thread-safe.
     */
    private synchronized Map<String, DataBean> getCache() {
        return mCache;
    }

    @Override
    public void clearCache() {
        getCache().clear();
    }

    @Override
    public Observable<IdxTopBean> getIdxTopN(String rankType, int turnover, int N) {
        return mService.getIdxTopN(ServiceStock.INSTANCE.getSubUrl(), rankType, turnover, N);
    }

    @Override
    public Observable<AreaTopBean> getAreaTopN(String exchangeCD, int rankType, int N) {
        return mService.getAreaTopN(ServiceStock.INSTANCE.getSubUrl(), exchangeCD, rankType, N);
    }

    @Override
    public Observable<SixIndexBean> getSixIndexInfo(List<String> list) {
        // The ticker list is sent as a JSON array of strings in a raw application/json request
        // body.
        final String json = new Gson().toJson(list);
        final MediaType mediaType = MediaType.parse("application/json");
        final okhttp3.RequestBody body = okhttp3.RequestBody.create(mediaType, json);
        return mService.getSixIndexInfo(ServiceStock.INSTANCE.getSubUrl(), body);
    }
}
