package com.calnetor.irr.balance.common.beans;

/**
 * The withdrawal settings of the hongbao balance (whitelist/account/balance/config), amounts in cents.
 */
public class BalanceConfigBean {
    private int minWithdraw;
    private int maxWithdraw;

    public int getMinWithdraw() {
        return minWithdraw;
    }

    public int getMaxWithdraw() {
        return maxWithdraw;
    }
}
