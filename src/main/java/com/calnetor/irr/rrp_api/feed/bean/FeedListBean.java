package com.calnetor.irr.rrp_api.feed.bean;

public class FeedListBean {
    public static class DataBean {
        public static class ListBean {
            public static class BullishBean {
            }
            public static class Goods {
            }
        }
    }
}
