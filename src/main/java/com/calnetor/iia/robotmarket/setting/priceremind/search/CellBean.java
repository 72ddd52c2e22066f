/*
 * Pairs a stock with the search type it was listed under, so list cells can tell search results,
 * history and self-selected stocks apart.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.search;

import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

class CellBean {
    private StockBean stockBean;
    private ESearchType type;

    public StockBean getStockBean() {
        return stockBean;
    }

    public void setStockBean(StockBean stockBean) {
        this.stockBean = stockBean;
    }

    public ESearchType getType() {
        return type;
    }

    public void setType(ESearchType type) {
        this.type = type;
    }
}
