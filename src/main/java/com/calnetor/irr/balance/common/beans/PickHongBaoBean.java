package com.calnetor.irr.balance.common.beans;

/**
 * The hongbao picked (pay2 hb/cw/pick): its amount in cents.
 */
public class PickHongBaoBean {
    private long amount;

    public long getAmount() {
        return amount;
    }
}
