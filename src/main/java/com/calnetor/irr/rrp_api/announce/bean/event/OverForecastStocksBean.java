/*
 * One stock that beat its forecast. surprise is a primitive that reads 0.0 when absent; for
 * example, 0.25 means 25 percent.
 */
package com.calnetor.irr.rrp_api.announce.bean.event;

/**
 * 业绩超预期个股。
 */
public class OverForecastStocksBean {
    private String ticker;
    private String stockNM;
    /** 超预期幅度（小数） */
    private double surprise;
    private String reportPeriod;

    public String getTicker() {
        return ticker;
    }

    public String getStockNM() {
        return stockNM;
    }

    public double getSurprise() {
        return surprise;
    }

    public String getReportPeriod() {
        return reportPeriod;
    }
}
