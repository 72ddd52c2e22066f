package com.calnetor.irr.rrp_api.servicestock.bean;

public class IndexMktStatisticsBean {
    public static class DataBean {
        public static class StatisticsBean {
        }
    }
}
