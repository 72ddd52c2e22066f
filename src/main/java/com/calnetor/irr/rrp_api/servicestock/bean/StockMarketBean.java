package com.calnetor.irr.rrp_api.servicestock.bean;

public class StockMarketBean {
    public static class DataBean {
    }
}
