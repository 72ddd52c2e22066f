package com.calnetor.irr.balance.common.beans;

/**
 * The result of a withdrawal request (pay2 account/withdrawal): the amount withdrawn, in cents.
 */
public class CommitExportBean {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
