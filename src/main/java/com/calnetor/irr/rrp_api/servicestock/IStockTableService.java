/*
 * Declares the security code-table service as an ARouter IProvider. It covers lookups by code and
 * market or by secId, name-or-code search, and a search history of StockBean entries. Lookups come
 * in both synchronous and RxJava Observable forms, and initDb reports through an
 * Observable<Boolean>.
 */
package com.calnetor.irr.rrp_api.servicestock;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket;
import io.reactivex.Observable;
import java.util.List;

/**
 * 证券码表服务：查询、搜索与搜索历史。
 */
public interface IStockTableService extends IProvider {

    Observable<Boolean> initDb();

    StockBean queryStock(String code, EStockMarket eStockMarket);

    StockBean query(String secId);

    Observable<StockBean> queryStockObservable(String code, EStockMarket eStockMarket);

    /**
     * Observable counterpart of queryStockList. It takes an array of codes within one market.
     */
    Observable<List<StockBean>> queryStockListSafe(String[] codes, EStockMarket eStockMarket);

    List<StockBean> queryStockList(String[] codes, EStockMarket eStockMarket);

    StockBean queryIndex(String code, EStockMarket eStockMarket);

    void addSearchHistroy(StockBean stockBean);

    List<StockBean> getSearchHistroy();

    void removeAllHistroy();

    void removeHistroy(String code);

    Observable<List<StockBean>> search(String nameOrCode, int count, EStockMarket stockMarket);

    Observable<StockBean> getStockInfoByType(String code, MarketEnum type);

    Observable<List<StockBean>> queryStockOrIndex(String code, int limit);
}
