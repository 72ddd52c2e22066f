/*
 * Holds one trading day's margin financing and securities lending figures for one ticker, and is
 * attached as the data of chart entries that FinancingSecurityChart reads for its marker. Every
 * numeric setter except setStockPrice divides its input by 10000 before storing it. The getters
 * therefore return scaled values, and getDiffValue works on two scaled balances.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.extend;

/**
 * 融资融券个股数据bean
 */

public class FinancingChartBean {

    private String ticker;
    private String tickerName;
    private String tradeDate;
    // 数值类字段在设置时统一除以10000保存
    private double finBalanceValue;
    private double finBuyValue;
    private double finRefundValue;
    private double stockBalanceValue;
    private double stockSellVolume;
    private double stockRefundVolume;
    /**
     * Unlike the other numeric fields, the price is stored exactly as passed.
     */
    private double stockPrice;

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getTickerName() {
        return tickerName;
    }

    public void setTickerName(String tickerName) {
        this.tickerName = tickerName;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    /**
     * Returns characters 2 through 6 of tradeDate, so "abcdefgh" gives "cdefg". It throws if
     * tradeDate is null or shorter than 7 characters.
     */
    public String getFormatTradeDate() {
        return tradeDate.substring(2, 7);
    }

    public double getFinBalanceValue() {
        return finBalanceValue;
    }

    public void setFinBalanceValue(double finBalanceValue) {
        // An input of 25000 is stored as 2.5.
        this.finBalanceValue = finBalanceValue / 10000;
    }

    public double getFinBuyValue() {
        return finBuyValue;
    }

    public void setFinBuyValue(double finBuyValue) {
        this.finBuyValue = finBuyValue / 10000;
    }

    public double getFinRefundValue() {
        return finRefundValue;
    }

    public void setFinRefundValue(double finRefundValue) {
        this.finRefundValue = finRefundValue / 10000;
    }

    public double getStockBalanceValue() {
        return stockBalanceValue;
    }

    public void setStockBalanceValue(double stockBalanceValue) {
        this.stockBalanceValue = stockBalanceValue / 10000;
    }

    public double getStockSellVolume() {
        return stockSellVolume;
    }

    public void setStockSellVolume(double stockSellVolume) {
        this.stockSellVolume = stockSellVolume / 10000;
    }

    public double getStockRefundVolume() {
        return stockRefundVolume;
    }

    public void setStockRefundVolume(double stockRefundVolume) {
        this.stockRefundVolume = stockRefundVolume / 10000;
    }

    public double getStockPrice() {
        return stockPrice;
    }

    public void setStockPrice(double stockPrice) {
        this.stockPrice = stockPrice;
    }

    /**
     * Both balances are already divided by 10000, so the difference is in the same scaled units;
     * 3.0 minus 1.2 gives 1.8.
     */
    public double getDiffValue() {
        return finBalanceValue - stockBalanceValue;
    }
}
