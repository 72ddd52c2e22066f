/*
 * Holds one fund's market figures, mostly as pairs: a numeric value such as increaseRecentWeek and
 * a matching ...Str field with text for it. The numeric fields have getters only. Every ...Str
 * field, both ...DateShow fields and tradeDate have setters, so text can be set after the numbers
 * arrive. Primitive fields read 0 or false when unset, and the boxed Double fields may be null.
 * The fields sit in two blocks split by accessors, which has no effect on behaviour.
 */
package com.calnetor.irr.rrp_api.fund.bean;

public class FundMktBean {
    private String fundName;
    private String tradeDate;
    /**
     * This is a primitive int with no setter, so it reads 0 when no value was set.
     */
    private int addedDays;
    private double latestIncreaseValue;
    /**
     * The getter isMonetaryFund() names the JavaBeans property monetaryFund, not isMonetaryFund.
     */
    private boolean isMonetaryFund;
    /**
     * This field is boxed, unlike latestIncreaseValue, so it can be null, and unboxing it without
     * a check throws NullPointerException.
     */
    private Double avgWeeklyYield;
    private Double avgDailyProfit;
    /**
     * Holds the text for latestIncreaseValue. It is set separately through its setter and stored
     * as given, since nothing here formats or parses it.
     */
    private String latestIncreaseValueStr;
    private String increaseSinceAddedStr;
    private String increaseRecentWeekStr;
    private String increaseRecentMonthStr;
    private String increaseRecent3MonthStr;
    private String increaseRecent6MonthStr;
    private String increaseThisYearStr;
    private String increaseRecentYearStr;
    private String increaseSinceFoundedStr;
    private String avgWeeklyYieldStr;
    private String avgDailyProfitStr;
    /**
     * Holds two date texts kept apart from tradeDate. Each has its own setter and is stored as
     * given.
     */
    private String latestNetValueDateShow;
    private String navValuationDateShow;
    private boolean isClassics;

    public String getFundName() {
        return fundName;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    /**
     * Apart from the ...Str and ...DateShow text fields, tradeDate is the only field with a
     * setter.
     */
    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public int getAddedDays() {
        return addedDays;
    }

    public double getLatestIncreaseValue() {
        return latestIncreaseValue;
    }

    public boolean isMonetaryFund() {
        return isMonetaryFund;
    }

    public Double getAvgWeeklyYield() {
        return avgWeeklyYield;
    }

    public Double getAvgDailyProfit() {
        return avgDailyProfit;
    }

    public String getLatestIncreaseValueStr() {
        return latestIncreaseValueStr;
    }

    public void setLatestIncreaseValueStr(String latestIncreaseValueStr) {
        this.latestIncreaseValueStr = latestIncreaseValueStr;
    }

    public String getIncreaseSinceAddedStr() {
        return increaseSinceAddedStr;
    }

    public void setIncreaseSinceAddedStr(String increaseSinceAddedStr) {
        this.increaseSinceAddedStr = increaseSinceAddedStr;
    }

    public String getIncreaseRecentWeekStr() {
        return increaseRecentWeekStr;
    }

    public void setIncreaseRecentWeekStr(String increaseRecentWeekStr) {
        this.increaseRecentWeekStr = increaseRecentWeekStr;
    }

    public String getIncreaseRecentMonthStr() {
        return increaseRecentMonthStr;
    }

    public void setIncreaseRecentMonthStr(String increaseRecentMonthStr) {
        this.increaseRecentMonthStr = increaseRecentMonthStr;
    }

    public String getIncreaseRecent3MonthStr() {
        return increaseRecent3MonthStr;
    }

    public void setIncreaseRecent3MonthStr(String increaseRecent3MonthStr) {
        this.increaseRecent3MonthStr = increaseRecent3MonthStr;
    }

    public String getIncreaseRecent6MonthStr() {
        return increaseRecent6MonthStr;
    }

    public void setIncreaseRecent6MonthStr(String increaseRecent6MonthStr) {
        this.increaseRecent6MonthStr = increaseRecent6MonthStr;
    }

    public String getIncreaseThisYearStr() {
        return increaseThisYearStr;
    }

    public void setIncreaseThisYearStr(String increaseThisYearStr) {
        this.increaseThisYearStr = increaseThisYearStr;
    }

    public String getIncreaseRecentYearStr() {
        return increaseRecentYearStr;
    }

    public void setIncreaseRecentYearStr(String increaseRecentYearStr) {
        this.increaseRecentYearStr = increaseRecentYearStr;
    }

    public String getIncreaseSinceFoundedStr() {
        return increaseSinceFoundedStr;
    }

    public void setIncreaseSinceFoundedStr(String increaseSinceFoundedStr) {
        this.increaseSinceFoundedStr = increaseSinceFoundedStr;
    }

    public String getAvgWeeklyYieldStr() {
        return avgWeeklyYieldStr;
    }

    public void setAvgWeeklyYieldStr(String avgWeeklyYieldStr) {
        this.avgWeeklyYieldStr = avgWeeklyYieldStr;
    }

    public String getAvgDailyProfitStr() {
        return avgDailyProfitStr;
    }

    public void setAvgDailyProfitStr(String avgDailyProfitStr) {
        this.avgDailyProfitStr = avgDailyProfitStr;
    }

    /**
     * This second field block holds the numeric values behind most ...Str fields, plus four boxed
     * Double scores.
     */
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
    /**
     * These four are boxed Double, so unlike the primitive increase fields above they can be null.
     */
    private Double yearlyChg;
    private Double yearlyWinInterval;
    private Double costPerfBeyondSimilarPct;
    private Double scoreBeyondSimilarPct;

    public String getLatestNetValueDateShow() {
        return latestNetValueDateShow;
    }

    public void setLatestNetValueDateShow(String latestNetValueDateShow) {
        this.latestNetValueDateShow = latestNetValueDateShow;
    }

    public String getNavValuationDateShow() {
        return navValuationDateShow;
    }

    public void setNavValuationDateShow(String navValuationDateShow) {
        this.navValuationDateShow = navValuationDateShow;
    }

    /**
     * By JavaBeans rules, isClassics() names the property classics, while the field itself is
     * isClassics.
     */
    public boolean isClassics() {
        return isClassics;
    }

    public String getFundCode() {
        return fundCode;
    }

    /**
     * No ...Str field pairs with latestNetValue, so this class keeps no text for it.
     */
    public double getLatestNetValue() {
        return latestNetValue;
    }

    /**
     * Each increase getter returns a primitive double, so a value never set comes back as 0.0, the
     * same as a real zero change.
     */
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

    /**
     * Returns null when no value was set, and using it in arithmetic without a check throws
     * NullPointerException.
     */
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
