/*
 * Holds one insurance company row for the main-business list and block. The activity fills its
 * code, name, investment income, compensation expense, premium and report fields from the proto
 * response. The view holder reads the name and the three amounts, and the report URL drives
 * navigation when a row is clicked. The remaining fields are plain properties that only change
 * through their own setters. Every instance reports itself as clickable.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

public class MainBusinessCompanyBean implements IBoxModelInterfaces.IBoxClickCellBean {

    private long companyCode; //公司代码
    private String companyName; //公司名称
    private double investIncome; //投资收益
    private double compensationExpense; //赔偿支出
    private double premium; //保费收入

    /**
     * Plain values, set only through setIndicIdVal and setIndicIdChg.
     */
    private double indicIdVal;
    private double indicIdChg;

    private String companyType;
    private String shortName;
    private String endDate;
    private int status;
    private boolean isListed;

    /**
     * When this is present, a click opens it. The activity skips a null or empty URL, while the
     * presenter sends it to its PDF route.
     */
    private String performanceReportUrl;
    private String performanceReportName;

    public long getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(long companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isListed() {
        return isListed;
    }

    public void setListed(boolean listed) {
        isListed = listed;
    }

    public double getInvestIncome() {
        return investIncome;
    }

    public void setInvestIncome(double investIncome) {
        this.investIncome = investIncome;
    }

    public double getCompensationExpense() {
        return compensationExpense;
    }

    public void setCompensationExpense(double compensationExpense) {
        this.compensationExpense = compensationExpense;
    }

    public double getIndicIdVal() {
        return indicIdVal;
    }

    public void setIndicIdVal(double indicIdVal) {
        this.indicIdVal = indicIdVal;
    }

    public double getIndicIdChg() {
        return indicIdChg;
    }

    public void setIndicIdChg(double indicIdChg) {
        this.indicIdChg = indicIdChg;
    }

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public String getPerformanceReportName() {
        return performanceReportName;
    }

    public void setPerformanceReportName(String performanceReportName) {
        this.performanceReportName = performanceReportName;
    }

    public String getPerformanceReportUrl() {
        return performanceReportUrl;
    }

    public void setPerformanceReportUrl(String performanceReportUrl) {
        this.performanceReportUrl = performanceReportUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns true for every instance, so each company row accepts clicks.
     */
    @Override
    public boolean clickEnable() {
        return true;
    }
}
