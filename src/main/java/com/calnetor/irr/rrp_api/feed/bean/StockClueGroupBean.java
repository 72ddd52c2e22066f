package com.calnetor.irr.rrp_api.feed.bean;

public class StockClueGroupBean {
    public static class ClueBean {
        public static class Params {
        }
    }
}
