package com.calnetor.irr.rrp_api.servicestock.bean;

public class StockNetBean {
    public static class DataBean {
    }
}
