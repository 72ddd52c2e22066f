package com.calnetor.irr.rrp_api.servicestock.bean;

public class TimeSharingBean {
    public static class DataBean {
        public static class PointsBean {
        }
        public static class PriceBean {
        }
    }
}
