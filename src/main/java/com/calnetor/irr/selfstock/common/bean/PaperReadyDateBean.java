/*
 * Plain holder for a ready date string, a long ts and a stock count, with no validation. Unset
 * fields keep Java defaults: null, 0 and 0.
 */
package com.calnetor.irr.selfstock.common.bean;

public class PaperReadyDateBean {

    private String readyDate;
    private long ts;
    private int stockNum;

    public String getReadyDate() {
        return readyDate;
    }

    public void setReadyDate(String readyDate) {
        this.readyDate = readyDate;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }
}
