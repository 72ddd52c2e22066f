/*
 * Carries a stock's latest forecast as read-only values: text fields for the report link, dates
 * and forecast type, then primitive double bounds and prior values and an int rank. There are only
 * getters, so instances keep whatever values they were filled with.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 个股最新业绩预告。
 */
public class StockPerfPreviewBean {
    private String s3Url;
    private String publishDate;
    private String endDate;
    private String forecastType;
    private String forecastTypeName;
    private String forecastCont;
    /**
     * These numbers are primitives, so an absent value reads as 0.0, and surpriseRank as 0,
     * exactly like a real zero; StockHistoryNetBean uses Float fields, which can be null instead.
     */
    private double nincAPChgrLL;
    private double nincAPChgrUPL;
    private double expnIncAPLL;
    private double expnIncAPUPL;
    private double expEPSLL;
    private double expEPSUPL;
    private double lastIncAP;
    private double lastEPS;
    /**
     * surprise and surpriseRank are only returned as filled; nothing here computes or orders them.
     */
    private double surprise;
    private int surpriseRank;

    public String getS3Url() {
        return s3Url;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getForecastType() {
        return forecastType;
    }

    public String getForecastTypeName() {
        return forecastTypeName;
    }

    public String getForecastCont() {
        return forecastCont;
    }

    public double getNincAPChgrLL() {
        return nincAPChgrLL;
    }

    public double getNincAPChgrUPL() {
        return nincAPChgrUPL;
    }

    public double getExpnIncAPLL() {
        return expnIncAPLL;
    }

    public double getExpnIncAPUPL() {
        return expnIncAPUPL;
    }

    public double getExpEPSLL() {
        return expEPSLL;
    }

    public double getExpEPSUPL() {
        return expEPSUPL;
    }

    public double getLastIncAP() {
        return lastIncAP;
    }

    public double getLastEPS() {
        return lastEPS;
    }

    public double getSurprise() {
        return surprise;
    }

    public int getSurpriseRank() {
        return surpriseRank;
    }
}
