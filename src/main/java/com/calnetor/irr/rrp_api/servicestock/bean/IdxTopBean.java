package com.calnetor.irr.rrp_api.servicestock.bean;

public class IdxTopBean {
    public static class DataBean {
    }
}
