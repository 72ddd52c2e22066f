/*
 * Plain holder of a stock's identity and figures: names, ids and types are Strings, the four
 * figures are primitive doubles, and hasMarketData is a separate flag. Because the figures are
 * primitives, one that was never set reads 0.0 rather than null. A figure set to NaN compares
 * unequal to everything, itself included, so it must be tested with Double.isNaN.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.comment.bean;

/**
 * The stock a published report or meeting note is about, with its market figures (NaN when absent).
 */
public class PublishStockBean {

    private String stockName;
    /**
     * pe, negMarketValue, marketValue and eps are returned exactly as set; no rounding or unit
     * change happens here.
     */
    private double pe;
    private String stockId;
    private double negMarketValue;
    /**
     * Held apart from the figures, so it can be checked before any of them is read.
     */
    private boolean hasMarketData;
    private double marketValue;
    private double eps;
    private String secType;
    private String secId;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public double getPe() {
        return pe;
    }

    public void setPe(double pe) {
        this.pe = pe;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public double getNegMarketValue() {
        return negMarketValue;
    }

    public void setNegMarketValue(double negMarketValue) {
        this.negMarketValue = negMarketValue;
    }

    public boolean isHasMarketData() {
        return hasMarketData;
    }

    public void setHasMarketData(boolean hasMarketData) {
        this.hasMarketData = hasMarketData;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public double getEps() {
        return eps;
    }

    public void setEps(double eps) {
        this.eps = eps;
    }

    public String getSecType() {
        return secType;
    }

    public void setSecType(String secType) {
        this.secType = secType;
    }

    public String getSecId() {
        return secId;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }
}
