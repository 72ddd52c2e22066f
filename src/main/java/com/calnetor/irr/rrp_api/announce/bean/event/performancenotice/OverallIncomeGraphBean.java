/*
 * One curve point. All three fields are primitives, so a missing one reads 0, the same as a real
 * zero.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 整体收益曲线一点：hd 为持有天数，cur 当日收益率，agg 累计收益率。
 */
public class OverallIncomeGraphBean {
    private int hd;
    private double cur;
    private double agg;

    public int getHd() {
        return hd;
    }

    public double getCur() {
        return cur;
    }

    public double getAgg() {
        return agg;
    }
}
