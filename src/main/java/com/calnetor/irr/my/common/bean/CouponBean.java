package com.calnetor.irr.my.common.bean;

import java.util.List;

/**
 * The coupons the user can use now (pay2 coupon/available): code 0 is success, content holds the
 * coupons (the my page shows how many).
 */
public class CouponBean {

    private int code;
    private String message;
    private List<Object> content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Object> getContent() {
        return content;
    }
}
