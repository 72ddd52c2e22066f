/*
 * Pairs a summary string with a long ts that reads 0 when unset.
 */
package com.calnetor.irr.rrp_api.forecast.bean;

public class SummaryTodayBean {
    private String summaryTody;
    private long ts;

    public String getSummaryTody() {
        return summaryTody;
    }

    public long getTs() {
        return ts;
    }
}
