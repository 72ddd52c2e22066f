/*
 * Holds nullable hasAuth, freeTimes and purchase, plus a symbol; only freeTimes has a setter, so
 * callers can change it after receipt.
 */
package com.calnetor.irr.rrp_api.report.bean;

public class AiReportAuthBean {
    private Boolean hasAuth;
    private Integer freeTimes;
    private Boolean purchase;

    public Boolean getHasAuth() {
        return hasAuth;
    }

    public Integer getFreeTimes() {
        return freeTimes;
    }

    public void setFreeTimes(Integer freeTimes) {
        this.freeTimes = freeTimes;
    }

    public Boolean getPurchase() {
        return purchase;
    }

    private String symbol;

    public String getSymbol() {
        return symbol;
    }
}
