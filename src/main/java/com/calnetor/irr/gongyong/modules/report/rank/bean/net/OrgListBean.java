/*
 * Holds one organization row of a ranking result as plain fields with getters and setters. It
 * carries the same per-report statistics as AnalystListBean but has no analyst id, name or
 * new-fortune flag, and adds an analyst head count. It extends BaseCellBean, so rows can be shown
 * through the same List<BaseCellBean> view path, and it arrives as the orgList of
 * RankingOrganizationBean.OrgForecastInfoBean.
 */
package com.calnetor.irr.gongyong.modules.report.rank.bean.net;

import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;

/**
 * 机构排行榜bean
 */
public class OrgListBean extends BaseCellBean {


    /**
     * 所在机构
     */
    private String orgName;

    /**
     * 发表研报数
     */
    private int reportCount;

    /**
     * 发表研报公司数
     */
    private int tickerCount;

    /**
     * 给出评级的研报的公司数
     */
    private int gradeTickerCount;

    /**
     * 涨幅
     */
    private double changeRate;

    /**
     * 评价公司数
     */
    private int ratingAccuracyCount;

    /**
     * 评价公司占比
     */
    private double ratingAccuracyRate;

    /**
     * 分析师人数
     */
    private int authorCount;


    /**
     * orgName stays null until it is set, because nothing here gives it a default.
     */
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public int getTickerCount() {
        return tickerCount;
    }

    public void setTickerCount(int tickerCount) {
        this.tickerCount = tickerCount;
    }

    public int getGradeTickerCount() {
        return gradeTickerCount;
    }

    public void setGradeTickerCount(int gradeTickerCount) {
        this.gradeTickerCount = gradeTickerCount;
    }

    /**
     * Stored and returned as given, with no rounding.
     */
    public double getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(double changeRate) {
        this.changeRate = changeRate;
    }

    public int getRatingAccuracyCount() {
        return ratingAccuracyCount;
    }

    public void setRatingAccuracyCount(int ratingAccuracyCount) {
        this.ratingAccuracyCount = ratingAccuracyCount;
    }

    /**
     * Independent of ratingAccuracyCount; no code here keeps the two consistent.
     */
    public double getRatingAccuracyRate() {
        return ratingAccuracyRate;
    }

    public void setRatingAccuracyRate(double ratingAccuracyRate) {
        this.ratingAccuracyRate = ratingAccuracyRate;
    }

    /**
     * A plain int that defaults to 0 when the response omits it.
     */
    public int getAuthorCount() {
        return authorCount;
    }

    public void setAuthorCount(int authorCount) {
        this.authorCount = authorCount;
    }
}
