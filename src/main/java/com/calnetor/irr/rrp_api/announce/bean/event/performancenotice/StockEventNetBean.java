/*
 * One stock's performance-notice row for the event table.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 个股业绩预告事件；surprise 可能是数字或字符串。
 */
public class StockEventNetBean {
    private String ticker;
    private String stockNM;
    /**
     * Typed as Object, so it keeps whatever type the data holds. Callers must test its type with
     * instanceof before formatting or comparing it.
     */
    private Object surprise;
    /**
     * These numeric-looking values are kept as Strings, so any arithmetic needs parsing first and
     * may meet non-numeric text.
     */
    private String netProfit;
    private String chgPct;
    private String lastYearValue;
    private String forecastType;
    private String publishTime;

    public String getTicker() {
        return ticker;
    }

    public String getStockNM() {
        return stockNM;
    }

    public Object getSurprise() {
        return surprise;
    }

    public String getNetProfit() {
        return netProfit;
    }

    public String getChgPct() {
        return chgPct;
    }

    public String getLastYearValue() {
        return lastYearValue;
    }

    public String getForecastType() {
        return forecastType;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
