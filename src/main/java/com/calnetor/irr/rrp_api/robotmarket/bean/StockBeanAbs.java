package com.calnetor.irr.rrp_api.robotmarket.bean;

public class StockBeanAbs {
    private boolean selfStock;
    private String name;
    private String ticker;

    public boolean isSelfStock() {
        return selfStock;
    }

    public String getName() {
        return name;
    }

    public String getTicker() {
        return ticker;
    }
}
