package com.calnetor.irr.balance.common.beans;

/**
 * A coupon activity found by its code (pay2 whitelist/coupon/detail).
 */
public class CouponActivityBean {
    private String activityId;
    private String name;

    public String getActivityId() {
        return activityId;
    }

    public String getName() {
        return name;
    }
}
