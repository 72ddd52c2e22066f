/*
 * One report period: an int year and a String quarter type.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 一个报告期：年份与季度类型。
 */
public class ReportTypeListNetBean {
    private int year;
    private String type;

    public int getYear() {
        return year;
    }

    public String getType() {
        return type;
    }
}
