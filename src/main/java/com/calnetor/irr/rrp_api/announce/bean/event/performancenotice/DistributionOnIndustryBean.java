/*
 * One industry's score in the distribution. score is a float that reads 0 when absent.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 业绩预告在各行业的分布。
 */
public class DistributionOnIndustryBean {
    private String industry;
    private float score;

    public String getIndustry() {
        return industry;
    }

    public float getScore() {
        return score;
    }
}
