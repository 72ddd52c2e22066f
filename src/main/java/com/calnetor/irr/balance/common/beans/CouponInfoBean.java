package com.calnetor.irr.balance.common.beans;

/**
 * A coupon that can be picked (pay2 whitelist/coupon/pick/list).
 */
public class CouponInfoBean {
    private String couponCode;
    private String name;

    public String getCouponCode() {
        return couponCode;
    }

    public String getName() {
        return name;
    }
}
