package com.calnetor.irr.rrp_api.servicestock.bean;

public class IdxStockMkt {
    public static class DataBean {
        public static class CollectionBean {
        }
    }
}
