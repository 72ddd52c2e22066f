package com.calnetor.common_chart_v2.controller_calnetor.beishangchart;

/**
 * One point of the northbound capital flow as the server sends it (JSON keys are the field names):
 * the time, the net inflow and the index close at that time.
 */
public class HkCapitalFlow {

    private String barTime;
    private double netValue;
    private double closePrice;

    public String getBarTime() {
        return barTime;
    }

    public void setBarTime(String barTime) {
        this.barTime = barTime;
    }

    public double getNetValue() {
        return netValue;
    }

    public void setNetValue(double netValue) {
        this.netValue = netValue;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }
}
