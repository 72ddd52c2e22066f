/*
 * Mutable holder of one stock's quote values, with a getter and a setter per field and no logic of
 * its own. Prices are doubles and the suspension flag is an int, so until set they read as zero
 * rather than as missing; the name and ticker stay null until set.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

/**
 * The company box's market card (CompanyMarketInfoModel fills it from the stock's snapshot):
 * name, ticker, price, suspension flag (1 halted), the day's open, previous close, high, low,
 * change and change percent.
 */
public class CompanyMarketInfoBean {
    private String stockName;
    private String stockTicker;
    private double stockPrice;
    /**
     * Compared as an int flag; any value besides the halted one reads as trading.
     */
    private int suspension;
    private double todayOpen;
    private double preClose;
    private double highestPrice;
    private double lowestPrice;
    /**
     * Absolute change of the price, in the same unit as the price fields.
     */
    private double change;
    /**
     * Change as a percentage, kept apart from change; nothing here derives either from the prices.
     */
    private double changePac;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockTicker() {
        return stockTicker;
    }

    public void setStockTicker(String stockTicker) {
        this.stockTicker = stockTicker;
    }

    public double getStockPrice() {
        return stockPrice;
    }

    public void setStockPrice(double stockPrice) {
        this.stockPrice = stockPrice;
    }

    public int getSuspension() {
        return suspension;
    }

    public void setSuspension(int suspension) {
        this.suspension = suspension;
    }

    public double getTodayOpen() {
        return todayOpen;
    }

    public void setTodayOpen(double todayOpen) {
        this.todayOpen = todayOpen;
    }

    public double getPreClose() {
        return preClose;
    }

    public void setPreClose(double preClose) {
        this.preClose = preClose;
    }

    public double getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(double highestPrice) {
        this.highestPrice = highestPrice;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public double getChangePac() {
        return changePac;
    }

    public void setChangePac(double changePac) {
        this.changePac = changePac;
    }
}
