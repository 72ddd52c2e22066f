/*
 * Holds one row of the price-reminder settings list: either a rule row (item type 0) carrying the
 * rule, its stock and current price and change, or a header row that carries only an item type.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.mysettings;

import com.calnetor.irr.rrp_api.robotmarket.bean.PriceRuleBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

class CellBean {

    private long id;
    private int itemType;

    private PriceRuleBean.DataBean dataBean;
    private StockBean stockBean;
    private double curPrice;
    private double curPct;

    /**
     * Rule-row constructor; it always sets item type 0, the view type that gets the full quote
     * holder.
     */
    CellBean(long id, StockBean stockBean, PriceRuleBean.DataBean dataBean, double curPct, double curPrice) {
        this.id = id;
        this.stockBean = stockBean;
        this.dataBean = dataBean;
        this.curPct = curPct;
        this.curPrice = curPrice;
        this.itemType = 0;
    }

    /**
     * Header-row constructor; id stays 0, stock and rule stay null and both doubles stay 0.0.
     */
    CellBean(int itemType) {
        this.itemType = itemType;
    }

    public long getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public StockBean getStockBean() {
        return stockBean;
    }

    public double getCurPrice() {
        return curPrice;
    }

    public double getCurPct() {
        return curPct;
    }

    public PriceRuleBean.DataBean getDataBean() {
        return dataBean;
    }

}
