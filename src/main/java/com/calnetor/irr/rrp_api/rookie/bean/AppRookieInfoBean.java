package com.calnetor.irr.rrp_api.rookie.bean;

public class AppRookieInfoBean {
    private boolean isNew;

    public boolean isNew() {
        return isNew;
    }
}
