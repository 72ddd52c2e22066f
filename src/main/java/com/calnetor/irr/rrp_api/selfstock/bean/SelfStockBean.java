/*
 * Pairs a StockBean with a group id. SocketAreaMsg.initAbs reads the StockBean's secid from it to
 * mark the user's own stocks.
 */
package com.calnetor.irr.rrp_api.selfstock.bean;

import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

public class SelfStockBean {
    private StockBean stockBean;
    private long groupId;

    public StockBean getStockBean() {
        return stockBean;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setStockBean(StockBean stockBean) {
        this.stockBean = stockBean;
    }
}
