/*
 * A time string with a prevLimitChg value. Only that value has a setter, so callers may rewrite it
 * after parsing.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

public class PrevLimitChgEntry {
    private String time;
    private double prevLimitChg;

    public String getTime() {
        return time;
    }

    public double getPrevLimitChg() {
        return prevLimitChg;
    }

    public void setPrevLimitChg(double prevLimitChg) {
        this.prevLimitChg = prevLimitChg;
    }
}
