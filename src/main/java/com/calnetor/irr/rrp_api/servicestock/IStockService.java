/*
 * Declares two RxJava queries as an ARouter IProvider: a ticker's coefficient list, and an index's
 * constituent quotes sorted by key and type and sliced from/to.
 */
package com.calnetor.irr.rrp_api.servicestock;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.servicestock.bean.CoefficientBean;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxStockMkt;

import io.reactivex.Observable;

/**
 * 个股数据服务：相关系数与指数成分股行情。
 */
public interface IStockService extends IProvider {

    Observable<CoefficientBean> getCoefficient(String ticker);

    Observable<IdxStockMkt> getIdxStockMkt(String indexId, String sortKey, int sortType, int from, int to);
}
