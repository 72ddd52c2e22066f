/*
 * A subscription channel: an int id and a keyword string.
 */
package com.calnetor.irr.rrp_api.news.bean;

public class NewsSubscriptionBean {
    private int id;
    private String keyWords;

    public NewsSubscriptionBean() {
    }

    /**
     * Sets the keywords only; the id stays 0.
     */
    public NewsSubscriptionBean(String keyWords) {
        this.keyWords = keyWords;
    }

    public NewsSubscriptionBean(int id, String keyWords) {
        this.id = id;
        this.keyWords = keyWords;
    }

    public int getId() {
        return id;
    }

    /**
     * id is the only field with a setter, so it can be assigned after the bean is built.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getKeyWords() {
        return keyWords;
    }
}
