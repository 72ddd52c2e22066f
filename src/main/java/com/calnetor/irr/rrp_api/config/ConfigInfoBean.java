package com.calnetor.irr.rrp_api.config;

public class ConfigInfoBean {
    private String title;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

}
