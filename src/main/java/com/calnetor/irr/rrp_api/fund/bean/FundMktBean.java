package com.calnetor.irr.rrp_api.fund.bean;

public class FundMktBean {
    private String fundCode;
    private double latestNetValue;
    private double increaseSinceAdded;
    private double increaseRecentWeek;
    private double increaseRecentMonth;
    private double increaseRecent3Month;
    private double increaseRecent6Month;
    private double increaseThisYear;
    private double increaseRecentYear;
    private double increaseSinceFounded;
    private Double yearlyChg;
    private Double yearlyWinInterval;
    private Double costPerfBeyondSimilarPct;
    private Double scoreBeyondSimilarPct;

    public String getFundCode() {
        return fundCode;
    }

    public double getLatestNetValue() {
        return latestNetValue;
    }

    public double getIncreaseSinceAdded() {
        return increaseSinceAdded;
    }

    public double getIncreaseRecentWeek() {
        return increaseRecentWeek;
    }

    public double getIncreaseRecentMonth() {
        return increaseRecentMonth;
    }

    public double getIncreaseRecent3Month() {
        return increaseRecent3Month;
    }

    public double getIncreaseRecent6Month() {
        return increaseRecent6Month;
    }

    public double getIncreaseThisYear() {
        return increaseThisYear;
    }

    public double getIncreaseRecentYear() {
        return increaseRecentYear;
    }

    public double getIncreaseSinceFounded() {
        return increaseSinceFounded;
    }

    public Double getYearlyChg() {
        return yearlyChg;
    }

    public Double getYearlyWinInterval() {
        return yearlyWinInterval;
    }

    public Double getCostPerfBeyondSimilarPct() {
        return costPerfBeyondSimilarPct;
    }

    public Double getScoreBeyondSimilarPct() {
        return scoreBeyondSimilarPct;
    }

}
