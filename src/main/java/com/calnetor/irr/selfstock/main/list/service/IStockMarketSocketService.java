/*
 * Provider contract for polling market snapshots for a set of stock ids, stopping all polling, and
 * reading the last cached snapshot per id.
 */
package com.calnetor.irr.selfstock.main.list.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.selfstock.common.manager.bean.StockMarketSnapshotBean;

import java.util.List;

public interface IStockMarketSocketService extends IProvider {

    void startStockSocket(List<String> stockIds);

    void stopStockAll();

    StockMarketSnapshotBean.SnapshotListBean getCache(String stockId);
}
