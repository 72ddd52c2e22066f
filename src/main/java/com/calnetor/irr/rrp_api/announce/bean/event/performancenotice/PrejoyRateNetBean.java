/*
 * One industry's positive-forecast rate now and a year earlier.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 行业业绩预告预喜率，及一年前的值。
 */
public class PrejoyRateNetBean {
    private String industryID;
    private String industryName;
    /**
     * Both rates are boxed Floats and can be null, for example for an industry without a year-ago
     * value, so check them before unboxing.
     */
    private Float positiveRate;
    private Float positiveRateOneYearAgo;

    public String getIndustryID() {
        return industryID;
    }

    public String getIndustryName() {
        return industryName;
    }

    public Float getPositiveRate() {
        return positiveRate;
    }

    public Float getPositiveRateOneYearAgo() {
        return positiveRateOneYearAgo;
    }
}
