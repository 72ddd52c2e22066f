package com.calnetor.irr.rrp_api.robotmarket.bean;

import java.util.List;

public class SocketAreaMsg {
    private String ts;
    private String a;
    private String lastAbs;
    private double cp;
    private int f;
    private List<StockBeanAbs> stockBeanAbsList;

    public String getTs() {
        return ts;
    }

    public String getA() {
        return a;
    }

    public String getLastAbs() {
        return lastAbs;
    }

    public double getCp() {
        return cp;
    }

    public int getF() {
        return f;
    }

    public List<StockBeanAbs> getStockBeanAbsList() {
        return stockBeanAbsList;
    }
}
