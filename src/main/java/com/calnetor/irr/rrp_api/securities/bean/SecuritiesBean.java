package com.calnetor.irr.rrp_api.securities.bean;

public class SecuritiesBean {
    public static class Config {
    }
}
