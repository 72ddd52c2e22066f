package com.calnetor.irr.balance.common.beans;

/**
 * One recharge of the points account (pay2 points/recharge/list): amount in cents, time in epoch milliseconds.
 */
public class RechargeRecordBean {
    private long amount;
    private long createTime;

    public long getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
