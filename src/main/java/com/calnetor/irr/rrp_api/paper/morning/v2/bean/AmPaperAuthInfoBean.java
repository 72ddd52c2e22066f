/*
 * Two nullable Booleans and an expiry day held as a String, getters only; unboxing a null Boolean
 * throws NullPointerException.
 */
package com.calnetor.irr.rrp_api.paper.morning.v2.bean;

public class AmPaperAuthInfoBean {
    private Boolean hasAuth;
    private Boolean expiredInThreeDays;
    private String expireDay;

    public Boolean getHasAuth() {
        return hasAuth;
    }

    public Boolean getExpiredInThreeDays() {
        return expiredInThreeDays;
    }

    public String getExpireDay() {
        return expireDay;
    }

}
