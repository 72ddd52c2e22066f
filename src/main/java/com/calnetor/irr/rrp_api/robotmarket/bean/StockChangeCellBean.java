package com.calnetor.irr.rrp_api.robotmarket.bean;

public class StockChangeCellBean {
    private String time;
    private String name;
    private String ticker;
    private String desc;
    private String value;

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getTicker() {
        return ticker;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }
}
