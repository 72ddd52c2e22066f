package com.calnetor.irr.rrp_api.news.bean;

public class NewsSubscriptionBean {
    private int id;
    private String keyWords;

    public int getId() {
        return id;
    }

    public String getKeyWords() {
        return keyWords;
    }
}
