/*
 * One month bucket: item labels the month as a String, and count reads 0 when absent.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 业绩预告在各月的分布：item 为月份。
 */
public class DistributionOnTimeBean {
    private String item;
    private int count;

    public String getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }
}
