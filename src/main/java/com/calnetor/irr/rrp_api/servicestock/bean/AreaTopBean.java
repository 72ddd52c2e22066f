package com.calnetor.irr.rrp_api.servicestock.bean;

public class AreaTopBean {
    public static class DataBean {
    }
}
