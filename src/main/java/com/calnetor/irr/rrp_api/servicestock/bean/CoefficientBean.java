package com.calnetor.irr.rrp_api.servicestock.bean;

public class CoefficientBean {
    public static class DataBean {
        public static class DataListBean {
        }
    }
}
