/*
 * One row per type, with returns for three holding periods. The doubles read 0.0 when absent,
 * which cannot be told apart from a flat return.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 各类型持有5、20、60日的收益。
 */
public class OverallIncomeTableBean {
    private String type;
    private double fiveDays;
    private double twentyDays;
    private double sixtyDays;

    public String getType() {
        return type;
    }

    public double getFiveDays() {
        return fiveDays;
    }

    public double getTwentyDays() {
        return twentyDays;
    }

    public double getSixtyDays() {
        return sixtyDays;
    }
}
