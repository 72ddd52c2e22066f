/*
 * Summary of performance notices for an industry up to endDate: totals, counts per side, when each
 * side was last updated, and two ranks.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 业绩预告统计概要：利好、利空、不确定家数及其更新时间。
 */
public class StatisBriefBean {
    private String industry;
    private String endDate;
    /**
     * Every count is an int that defaults to 0. The class does not check that the positive,
     * negative and uncertain counts add up to totalCount or performanceNoticeCount.
     */
    private int totalCount;
    private int performanceNoticeCount;
    private int positiveCount;
    private int negativeCount;
    private int uncertainCount;
    /**
     * Unlike the counts, the update times are boxed Longs and may be null, so check them before
     * unboxing.
     */
    private Long positiveTs;
    private Long negativeTs;
    private Long uncertainTs;
    /**
     * Both ranks default to 0 when absent.
     */
    private int industryPositiveRateRank;
    private int stockOfIndustryRank;

    public String getIndustry() {
        return industry;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPerformanceNoticeCount() {
        return performanceNoticeCount;
    }

    public int getPositiveCount() {
        return positiveCount;
    }

    public int getNegativeCount() {
        return negativeCount;
    }

    public int getUncertainCount() {
        return uncertainCount;
    }

    public Long getPositiveTs() {
        return positiveTs;
    }

    public Long getNegativeTs() {
        return negativeTs;
    }

    public Long getUncertainTs() {
        return uncertainTs;
    }

    public int getIndustryPositiveRateRank() {
        return industryPositiveRateRank;
    }

    public int getStockOfIndustryRank() {
        return stockOfIndustryRank;
    }
}
