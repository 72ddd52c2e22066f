package com.calnetor.iia.stockmarket.common.bean;

/**
 * A stock of mobile/whitelist/index/hkTdRanking: the most traded stocks through the Hong Kong
 * connect on a trade date, with the day's buy, sell, total and net amounts (yuan).
 */
public class HkActiveBean {
    private String secShortName;
    private String tickerSymbol;
    private double buyValue;
    private double sellValue;
    private double totalValue;
    private double netValue;

    public String getSecShortName() {
        return secShortName;
    }

    public String getTickerSymbol() {
        return tickerSymbol;
    }

    public double getBuyValue() {
        return buyValue;
    }

    public double getSellValue() {
        return sellValue;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public double getNetValue() {
        return netValue;
    }
}
