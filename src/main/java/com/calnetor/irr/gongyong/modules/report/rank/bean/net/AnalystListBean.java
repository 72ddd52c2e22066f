/*
 * Holds one analyst row of a ranking result as plain fields with getters and setters, and does no
 * calculation or validation. It extends BaseCellBean, so rows can go straight into the
 * List<BaseCellBean> that IRankingView.showList takes. Rows arrive as the analystList of
 * RankingAnalystBean.AnalystForecastInfoBean.
 */
package com.calnetor.irr.gongyong.modules.report.rank.bean.net;

import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;

/**
 * Every count is an int and every rate is a double, stored exactly as set with no rounding,
 * scaling or range check.
 */
public class AnalystListBean extends BaseCellBean {

    /**
     * 分析师id
     */
    private int authorId;

    /**
     * 	分析师名字
     */
    private String authorName;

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
     * 是否有新财富评级 1 - 	有 0 - 没有
     */
    private int isNewFortune;

    /**
     * Unset int fields read as 0 and authorName reads as null, so a missing value cannot be told
     * apart from a real zero.
     */
    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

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
     * Returned unchanged; the bean itself applies no unit or percentage conversion.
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
     * Set on its own, never derived here from ratingAccuracyCount, so the two can disagree if the
     * source sends values that don't match.
     */
    public double getRatingAccuracyRate() {
        return ratingAccuracyRate;
    }

    public void setRatingAccuracyRate(double ratingAccuracyRate) {
        this.ratingAccuracyRate = ratingAccuracyRate;
    }

    /**
     * Kept as an int flag rather than a boolean. The setter accepts any int, and only 1 and 0 have
     * a documented meaning.
     */
    public int getIsNewFortune() {
        return isNewFortune;
    }

    public void setIsNewFortune(int isNewFortune) {
        this.isNewFortune = isNewFortune;
    }
}
