package com.calnetor.irr.rrp_api.servicestock.bean;

public class StockMarketBean {
    private boolean success;
    private String data;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
    public static class DataBean {
    }
}
