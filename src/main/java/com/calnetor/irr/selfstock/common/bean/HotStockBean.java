package com.calnetor.irr.selfstock.common.bean;

/**
 * A hot stock recommended on the empty watch list: its id (ticker), name, change and the signal
 * that made it hot.
 */
public class HotStockBean {

    private String stockId;
    private String stockName;
    private double changePct;
    private String signal;
    /** Set by the app on the last stock of a reply. */
    private transient boolean last;

    public String getStockId() {
        return stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public double getChangePct() {
        return changePct;
    }

    public String getSignal() {
        return signal;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
