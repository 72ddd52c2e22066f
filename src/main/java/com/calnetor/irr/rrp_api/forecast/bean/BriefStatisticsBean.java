package com.calnetor.irr.rrp_api.forecast.bean;

public class BriefStatisticsBean {
    private int u;
    private int d;
    private String dbl;

    public int getU() {
        return u;
    }

    public int getD() {
        return d;
    }

    public String getDbl() {
        return dbl;
    }
}
