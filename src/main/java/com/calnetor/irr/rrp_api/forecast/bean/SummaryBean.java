/*
 * Holds a comment string and a nullable Double change figure, both read-only here.
 */
package com.calnetor.irr.rrp_api.forecast.bean;

public class SummaryBean {
    private String comment;
    private Double future20DayChgPct;

    public String getComment() {
        return comment;
    }

    public Double getFuture20DayChgPct() {
        return future20DayChgPct;
    }
}
