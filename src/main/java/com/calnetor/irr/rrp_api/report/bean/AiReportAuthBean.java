package com.calnetor.irr.rrp_api.report.bean;

public class AiReportAuthBean {
    private String symbol;

    public String getSymbol() {
        return symbol;
    }
}
