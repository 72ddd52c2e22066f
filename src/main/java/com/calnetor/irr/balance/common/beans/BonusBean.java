package com.calnetor.irr.balance.common.beans;

/**
 * A hongbao bonus of the user (pay2 points/bonus/list/{type}): amounts in cents, dates as the server writes them, use time in epoch milliseconds.
 */
public class BonusBean {
    private String note;
    private long initAmount;
    private long amount;
    private boolean expireSoon;
    private String expiresOn;
    private String groupDisplay;
    private long useTime;
    private String tradeName;

    public String getNote() {
        return note;
    }

    public long getInitAmount() {
        return initAmount;
    }

    public long getAmount() {
        return amount;
    }

    public boolean isExpireSoon() {
        return expireSoon;
    }

    public void setExpireSoon(boolean expireSoon) {
        this.expireSoon = expireSoon;
    }

    public String getExpiresOn() {
        return expiresOn;
    }

    public String getGroupDisplay() {
        return groupDisplay;
    }

    public long getUseTime() {
        return useTime;
    }

    public String getTradeName() {
        return tradeName;
    }
}
