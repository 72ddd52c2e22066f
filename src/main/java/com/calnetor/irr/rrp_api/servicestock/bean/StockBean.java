package com.calnetor.irr.rrp_api.servicestock.bean;

public class StockBean {
    private String secid;
    private String name;
    private String code;
    private String market;
    private String type;
    private int industryId;

    public String getSecid() {
        return secid;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getMarket() {
        return market;
    }

    public String getType() {
        return type;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setSecid(String secid) {
        this.secid = secid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
