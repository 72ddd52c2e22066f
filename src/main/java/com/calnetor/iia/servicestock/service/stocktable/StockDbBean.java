/*
 * Plain row holder for the local stock table. The no-argument constructor and the setters let a
 * reader fill it field by field, and the full constructor builds it in one step. toStockBean hands
 * the same ten values on to the API's StockBean.
 */
package com.calnetor.iia.servicestock.service.stocktable;

import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

/**
 * One row of the local stock table (table t_stock), keyed by the security id ("600000.XSHG").
 */
public class StockDbBean {

    private String secid;
    private String code;
    private String name;
    private String pinyin;
    private String market;
    private String type;
    private String status;
    /**
     * A primitive int, so an unset industry reads as 0 rather than null.
     */
    private int industryId;
    private String industryName;
    private String currency;

    /**
     * Leaves every String null and industryId 0 until the setters run.
     */
    public StockDbBean() {
    }

    /**
     * Arguments follow the field order, which is also the order toStockBean passes them on.
     * Swapping two String arguments still compiles but stores a value in the wrong field.
     */
    public StockDbBean(String secid, String code, String name, String pinyin, String market, String type, String status, int industryId, String industryName, String currency) {
        this.secid = secid;
        this.code = code;
        this.name = name;
        this.pinyin = pinyin;
        this.market = market;
        this.type = type;
        this.status = status;
        this.industryId = industryId;
        this.industryName = industryName;
        this.currency = currency;
    }

    public String getSecid() {
        return secid;
    }

    public void setSecid(String secid) {
        this.secid = secid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Makes a new StockBean on every call from the current field values, passed in the same order
     * as this class's full constructor takes them.
     */
    public StockBean toStockBean() {
        return new StockBean(secid, code, name, pinyin, market, type, status, industryId, industryName, currency);
    }
}
