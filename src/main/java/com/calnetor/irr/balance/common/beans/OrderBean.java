/*
 * Holds one order of the user's order list. The four amount fields are longs in cents, so a coupon
 * deduction of 500 means 5 yuan off. uuid identifies the order, and status is a plain int that the
 * code compares with the order state numbers. The fields have no setters.
 */
package com.calnetor.irr.balance.common.beans;

/**
 * One order of the user (pay2 order/list): amounts in cents, status the order's state number (OrderStateEnum).
 */
public class OrderBean {
    private String uuid;
    private int status;
    private String tradeName;
    private String imgUrl;
    private String summary;
    private String description;
    private long couponDeduction;
    private long pointDeduction;
    private long depositDeduction;
    private long actualPayment;

    public String getUuid() {
        return uuid;
    }

    public int getStatus() {
        return status;
    }

    public String getTradeName() {
        return tradeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public long getCouponDeduction() {
        return couponDeduction;
    }

    public long getPointDeduction() {
        return pointDeduction;
    }

    public long getDepositDeduction() {
        return depositDeduction;
    }

    public long getActualPayment() {
        return actualPayment;
    }
}
