/*
 * Holds three kinds of value: double ratios, today and yesterday values kept as strings, and int
 * counts for up, equal and down. Every field has a getter and no setter, so unset numbers read 0
 * and unset strings read null.
 */
package com.calnetor.irr.rrp_api.forecast.bean;

public class UpDownLimitBean {
    private double upLimitRatio;
    private double downLimitRatio;
    private String upLimitToday;
    private String upLimitYesterday;
    private String downLimitToday;
    private String downLimitYesterday;
    private int upNum;
    private int equalNum;
    private int downNum;

    public double getUpLimitRatio() {
        return upLimitRatio;
    }

    public double getDownLimitRatio() {
        return downLimitRatio;
    }

    public String getUpLimitToday() {
        return upLimitToday;
    }

    public String getUpLimitYesterday() {
        return upLimitYesterday;
    }

    public String getDownLimitToday() {
        return downLimitToday;
    }

    public String getDownLimitYesterday() {
        return downLimitYesterday;
    }

    public int getUpNum() {
        return upNum;
    }

    public int getEqualNum() {
        return equalNum;
    }

    public int getDownNum() {
        return downNum;
    }
}
