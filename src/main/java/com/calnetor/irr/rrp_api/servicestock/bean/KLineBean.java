package com.calnetor.irr.rrp_api.servicestock.bean;

public class KLineBean {
    public static class DataBean {
    }
    public static class KlineInnerBean {
    }
}
