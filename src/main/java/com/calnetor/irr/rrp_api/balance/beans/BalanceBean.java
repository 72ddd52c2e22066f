/*
 * Carries a user's balance as fetchBalanceInfo delivers it inside BasePay2Bean: lock flags,
 * amounts, profile fields, and an expiring portion with its date. There are only getters, so the
 * values stay as they were filled.
 */
package com.calnetor.irr.rrp_api.balance.beans;

public class BalanceBean {
    private boolean lock;
    private boolean needSlide;
    private long available;
    private String avatar;
    private String nickname;
    private String openid;
    /**
     * lockedBalance is an int while the other amounts are long; expiringDate stays a String and is
     * not parsed here.
     */
    private int lockedBalance;
    private long deposit;
    private long bonus;
    private String expiringDate;
    private long expiringBonus;

    public boolean isLock() {
        return lock;
    }

    public boolean isNeedSlide() {
        return needSlide;
    }

    public long getAvailable() {
        return available;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public int getLockedBalance() {
        return lockedBalance;
    }

    public long getDeposit() {
        return deposit;
    }

    public long getBonus() {
        return bonus;
    }

    public String getExpiringDate() {
        return expiringDate;
    }

    public long getExpiringBonus() {
        return expiringBonus;
    }
}
