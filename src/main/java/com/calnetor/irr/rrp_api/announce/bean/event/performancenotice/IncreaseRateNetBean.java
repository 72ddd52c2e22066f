/*
 * One stock's forecast growth band and its prior-year growth.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 个股净利润增速：预告上限、下限与上年同期。
 */
public class IncreaseRateNetBean {
    private String stockId;
    private String stockName;
    /**
     * All three growth values are boxed Floats and each may be null, so check them before unboxing
     * or comparing.
     */
    private Float incomeAPChgrUPL;
    private Float incomeAPChgrLL;
    private Float lastIncomeAPChgr;

    public String getStockId() {
        return stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public Float getIncomeAPChgrUPL() {
        return incomeAPChgrUPL;
    }

    public Float getIncomeAPChgrLL() {
        return incomeAPChgrLL;
    }

    public Float getLastIncomeAPChgr() {
        return lastIncomeAPChgr;
    }
}
