package com.calnetor.irr.balance.common.beans;

/**
 * A coupon that can be picked (pay2 whitelist/coupon/pick/list): value and smallest order in cents, where it applies (VENDOR, GOODS), whether the user picked it already.
 */
public class CouponInfoBean {
    private String couponCode;
    private String name;
    private long value;
    private long minOrderValue;
    private String goodsRange;
    private boolean picked;

    public String getCouponCode() {
        return couponCode;
    }

    public String getName() {
        return name;
    }

    public long getValue() {
        return value;
    }

    public long getMinOrderValue() {
        return minOrderValue;
    }

    public String getGoodsRange() {
        return goodsRange;
    }

    public boolean isPicked() {
        return picked;
    }
}
