package com.calnetor.irr.rrp_api.servicestock.bean;

public class KLineBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }
    public static class DataBean {
    }
    public static class KlineInnerBean {
    }
}
