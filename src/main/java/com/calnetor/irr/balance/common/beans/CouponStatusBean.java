package com.calnetor.irr.balance.common.beans;

/**
 * Whether a coupon-pick activity is running (pay2 whitelist/coupon/pick/available).
 */
public class CouponStatusBean {
    private Boolean hasPickActivity;

    public Boolean getHasPickActivity() {
        return hasPickActivity;
    }
}
