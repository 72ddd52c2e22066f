/*
 * Holds the paper's ready date as a string, together with a numeric timestamp and a stock count.
 */
package com.calnetor.iia.paper.common.beans.response;

/**
 * @description 晨会纪要更新时间 Bean
 */

public class PaperReadyDateBean {
    /**
     * readyDate : 2020-06-10
     * ts
     * stockNum : 568
     */

    private String readyDate;
    /**
     * Primitive fields read 0 when never set, so 0 cannot be told apart from an absent value.
     */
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
