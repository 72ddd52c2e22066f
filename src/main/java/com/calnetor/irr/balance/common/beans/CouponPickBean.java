package com.calnetor.irr.balance.common.beans;

/**
 * The body of a coupon pick request (pay2 coupon/pick): the coupon's code.
 */
public class CouponPickBean {
    private String couponCode;

    public CouponPickBean() {
    }

    public CouponPickBean(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponCode() {
        return couponCode;
    }
}
