package com.calnetor.iia.servicestock.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.irr.rrp_api.servicestock.IStockService;
import com.calnetor.irr.rrp_api.servicestock.bean.CoefficientBean;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxStockMkt;

import io.reactivex.Observable;

/**
 * The stock service at /servicestock/news: a stock's most related securities (the global search's
 * stock box) and an index's constituents with their quotes (the index detail's stock tab), each
 * asked on the gateway's current address.
 */
@Route(path = "/servicestock/news")
public class StockStockImpl implements IStockService {

    @Override
    public void init(Context context) {
    }

    @Override
    public Observable<CoefficientBean> getCoefficient(String ticker) {
        return ServiceStock.createService().getCoefficient(ServiceStock.INSTANCE.getRrpMarketSubUrl(), ticker);
    }

    @Override
    public Observable<IdxStockMkt> getIdxStockMkt(String indexId, String sortKey, int sortType, int from, int to) {
        return ServiceStock.createService().getIdxStockMkt(ServiceStock.INSTANCE.getSubUrl(), indexId, sortKey, sortType, from, to);
    }
}
