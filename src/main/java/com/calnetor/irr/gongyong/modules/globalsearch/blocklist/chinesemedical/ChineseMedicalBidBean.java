/*
 * One bid record: publish date, price, province, bidding company and its ticker, drug spec and
 * dosage form, stored as text. Each getter returns an empty string instead of null, so views can
 * pass the result straight to setText. clickEnable reports that cells built from this bean cannot
 * be clicked.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

/**
 * 投标信息bean
 */
public class ChineseMedicalBidBean implements IBoxModelInterfaces.IBoxClickCellBean {

    /**
     * Publish date kept as the text received from the response. It is shown in the date column of
     * both row holders.
     */
    private String publishDate;
    /**
     * 投标价格
     */
    private String bidPrice;
    /**
     * 省份
     */
    private String province;
    /**
     * 投标厂商
     */
    private String bidComp;
    /**
     * 投标厂商代码
     */
    private String bidCompTicker;
    /**
     * 规格
     */
    private String drugSpec;
    /**
     * 剂型
     */
    private String drugType;

    public String getPublishDate() {
        // Null maps to "", so a field the model never set displays as blank rather than failing.
        return publishDate==null?"":publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getBidPrice() {
        return bidPrice==null?"":bidPrice;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getProvince() {
        return province==null?"":province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getBidComp() {
        return bidComp==null?"":bidComp;
    }

    public void setBidComp(String bidComp) {
        this.bidComp = bidComp;
    }

    public String getBidCompTicker() {
        return bidCompTicker==null?"":bidCompTicker;
    }

    public void setBidCompTicker(String bidCompTicker) {
        this.bidCompTicker = bidCompTicker;
    }

    public String getDrugSpec() {
        return drugSpec==null?"":drugSpec;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public String getDrugType() {
        return drugType==null?"":drugType;
    }

    public void setDrugType(String drugType) {
        this.drugType = drugType;
    }

    @Override
    public boolean clickEnable() {
        return false;
    }
}
