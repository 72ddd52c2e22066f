/*
 * Shares of positive, negative and unsure notices per report period. The primitive doubles read
 * 0.0 when absent, and nothing here forces them to sum to one.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 各报告期利好、利空、不确定的占比。
 */
public class StatisBriefDistributeBean {
    private String endDate;
    private double positiveRate;
    private double negativeRate;
    private double unsureRate;

    public String getEndDate() {
        return endDate;
    }

    public double getPositiveRate() {
        return positiveRate;
    }

    public double getNegativeRate() {
        return negativeRate;
    }

    public double getUnsureRate() {
        return unsureRate;
    }
}
