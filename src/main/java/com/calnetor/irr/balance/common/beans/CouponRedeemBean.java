package com.calnetor.irr.balance.common.beans;

/**
 * The answer to redeeming a coupon code (pay2 coupon/redeem): code 0 is success.
 */
public class CouponRedeemBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
