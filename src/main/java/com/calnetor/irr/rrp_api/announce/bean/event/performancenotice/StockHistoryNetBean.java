/*
 * Holds one past forecast of a stock as read-only values; the three numbers are boxed Float, so
 * each getter returns null, not 0, when a value was absent.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 个股历次业绩预告：预告上限、下限与财报值。
 */
public class StockHistoryNetBean {
    private String endDate;
    private Float expnIncAPUPL;
    private Float expnIncAPLL;
    private Float financeIncAP;

    public String getEndDate() {
        return endDate;
    }

    public Float getExpnIncAPUPL() {
        return expnIncAPUPL;
    }

    public Float getExpnIncAPLL() {
        return expnIncAPLL;
    }

    public Float getFinanceIncAP() {
        return financeIncAP;
    }
}
