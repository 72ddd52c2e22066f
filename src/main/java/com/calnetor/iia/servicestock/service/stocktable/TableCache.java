/*
 * Keeps in-memory lookups of stock-table rows so queries can skip the database: equities keyed by
 * code, indexes keyed by secid, and every row keyed by secid. The maps are synchronized because IO
 * and computation threads fill them while queries read them.
 */
package com.calnetor.iia.servicestock.service.stocktable;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.servicestock.dao.StockDbBeanDao;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TableCache {
    private Map<String/*code*/, StockBean> mTickerCache = Collections.synchronizedMap(new HashMap<>());
    private Map<String/*secId*/, StockBean> mSecIdCache = Collections.synchronizedMap(new HashMap<>());
    private Map<String/*secId*/, StockBean> mIdxCache = Collections.synchronizedMap(new HashMap<>());

    protected void loadCacheFromDb(StockDbBeanDao mDao) {
        // Runs on an IO scheduler and returns at once, so early lookups can miss; an empty table
        // leaves the maps untouched.
        Observable.just(mDao).filter(item-> item.count()>0)
                .map(dao -> {
                    List<StockDbBean> list = dao.queryBuilder().list();
                    mTickerCache.clear();
                    mSecIdCache.clear();
                    mIdxCache.clear();
                    for (StockDbBean bean : list) {
                        put(bean.toStockBean());
                    }
                    return mTickerCache;
                })
                .compose(RxJavaUtils.observableIo())
                .subscribe();
    }

    StockBean getByTicker(String code) {
        return mTickerCache.get(code);
    }

    StockBean getBySecId(String secId){
        return mSecIdCache.get(secId);
    }

    StockBean getByIdx(String secId){
        return mIdxCache.get(secId);
    }

    void put(StockBean bean) {
        if (bean != null) {
            if ("E".equals(bean.getType())) {
                // Keyed by code alone, so a later equity with the same code in another market
                // replaces the earlier one.
                mTickerCache.put(bean.getCode(), bean);
            }
            if("IDX".equals(bean.getType())){
                mIdxCache.put(bean.getSecid(),bean);
            }
            mSecIdCache.put(bean.getSecid(),bean);
        }
    }
}
