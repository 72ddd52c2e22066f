/*
 * One chart point: a trading-date string and a difference value, read through getters only.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

public class FinancingChartBean {
    private double difference;
    private String tradingDate;

    public double getDifference() {
        return difference;
    }

    public String getTradingDate() {
        return tradingDate;
    }
}
