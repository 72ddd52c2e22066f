package com.calnetor.iia.news.common.bean;

/**
 * The body of a new keyword subscription.
 */
public class SubscribeAddBean {
    private String keywords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

}
