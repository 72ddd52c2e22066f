package com.calnetor.irr.rrp_api.rookie.bean;

/**
 * Whether the device's user counts as a new user (the new-user activity is offered to them).
 */
public class AppRookieInfoBean {
    private boolean isNew;

    public boolean isNew() {
        return isNew;
    }
}
