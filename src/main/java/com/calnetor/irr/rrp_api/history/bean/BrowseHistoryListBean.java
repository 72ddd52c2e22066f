package com.calnetor.irr.rrp_api.history.bean;

public class BrowseHistoryListBean {
    public static class ItemBean {
    }
}
