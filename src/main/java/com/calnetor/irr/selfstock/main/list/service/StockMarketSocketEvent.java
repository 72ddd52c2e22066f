/*
 * Carries one batch of market snapshots posted on the bus, with a lookup of a single stock's
 * snapshot by id.
 */
package com.calnetor.irr.selfstock.main.list.service;

import androidx.annotation.Nullable;

import com.calnetor.common_bus.IEvent;
import com.calnetor.irr.selfstock.common.manager.bean.StockMarketSnapshotBean;

import java.util.List;

public class StockMarketSocketEvent implements IEvent {

    private List<StockMarketSnapshotBean.SnapshotListBean> list;

    /**
     * Package-private, so only code in this service package creates these events.
     */
    StockMarketSocketEvent(List<StockMarketSnapshotBean.SnapshotListBean> list) {
        this.list = list;
    }

    public List<StockMarketSnapshotBean.SnapshotListBean> getList() {
        return list;
    }

    @Nullable
    public StockMarketSnapshotBean.SnapshotListBean getStockMarket(String stockId) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        for (StockMarketSnapshotBean.SnapshotListBean bean : list) {
            if (bean.getStockId().equals(stockId)) {
                return bean;
            }
        }
        return null;
    }
}
