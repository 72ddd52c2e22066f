/*
 * Holds one row of holding data for the company list: the security, the holding institution, the
 * product type, the period end date, four numeric holding figures and a record type.
 * HoldCompanyFragment fills one bean per item of the network response. HoldCompanyScrollViewHolder
 * turns it into display text, and the numbers are scaled and formatted there rather than here.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

public class HoldCompanyBean implements IBoxModelInterfaces.IBoxClickCellBean {
    private String secuShortName;
    private String secuCode;
    private String insCompanyName;
    private String fullInsName;
    private String productType;
    /**
     * Only its first ten characters are displayed.
     */
    private String endDate;
    /**
     * Kept raw. The view holder divides it by 10,000 and shows a no-data text when it is exactly
     * 0.
     */
    private double shareHold;
    /**
     * Divided by 100,000,000 for display, with 0 shown as no data.
     */
    private double marketValueHold;
    /**
     * Shown with a percent sign appended; 0 again means no data.
     */
    private double proportionTradableShares;
    private double shareChange;
    private int recordType;//0：公司公告；1：大股东增减持

    public String getSecuShortName() {
        return secuShortName;
    }

    public void setSecuShortName(String secuShortName) {
        this.secuShortName = secuShortName;
    }

    public String getSecuCode() {
        return secuCode;
    }

    public void setSecuCode(String secuCode) {
        this.secuCode = secuCode;
    }

    public String getInsCompanyName() {
        return insCompanyName;
    }

    public void setInsCompanyName(String insCompanyName) {
        this.insCompanyName = insCompanyName;
    }

    public String getFullInsName() {
        return fullInsName;
    }

    public void setFullInsName(String fullInsName) {
        this.fullInsName = fullInsName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getShareHold() {
        return shareHold;
    }

    public void setShareHold(double shareHold) {
        this.shareHold = shareHold;
    }

    public double getMarketValueHold() {
        return marketValueHold;
    }

    public void setMarketValueHold(double marketValueHold) {
        this.marketValueHold = marketValueHold;
    }

    public double getProportionTradableShares() {
        return proportionTradableShares;
    }

    public void setProportionTradableShares(double proportionTradableShares) {
        this.proportionTradableShares = proportionTradableShares;
    }

    public double getShareChange() {
        return shareChange;
    }

    public void setShareChange(double shareChange) {
        this.shareChange = shareChange;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    @Override
    public boolean clickEnable() {
        return false;
    }
}
