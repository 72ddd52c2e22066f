package com.calnetor.iia.search.main.typecast.blocklist.commodity.common;

/**
 * One bulk commodity product of a company (the commodity boxes' rows): the company's ticker and
 * name, the product's name, entity id, type and search type, and its previous and latest prices
 * (days as yyyyMMdd numbers) with the change rate in percent. Passed to the detail screen as the
 * route's "dataInfo" object.
 */
public class CommodityBean {
    private String tickerCode;
    private String tickerName;
    private String name;
    private long entityID;
    private String type;
    private String searchType;
    private long previousDay;
    private double previousPrice;
    private long lastDay;
    private double lastPrice;
    private double priceChangeRate;

    public String getTickerCode() {
        return tickerCode;
    }

    public void setTickerCode(String tickerCode) {
        this.tickerCode = tickerCode;
    }

    public String getTickerName() {
        return tickerName;
    }

    public void setTickerName(String tickerName) {
        this.tickerName = tickerName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getEntityID() {
        return entityID;
    }

    public void setEntityID(long entityID) {
        this.entityID = entityID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public long getPreviousDay() {
        return previousDay;
    }

    public void setPreviousDay(long previousDay) {
        this.previousDay = previousDay;
    }

    public double getPreviousPrice() {
        return previousPrice;
    }

    public void setPreviousPrice(double previousPrice) {
        this.previousPrice = previousPrice;
    }

    public long getLastDay() {
        return lastDay;
    }

    public void setLastDay(long lastDay) {
        this.lastDay = lastDay;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public double getPriceChangeRate() {
        return priceChangeRate;
    }

    public void setPriceChangeRate(double priceChangeRate) {
        this.priceChangeRate = priceChangeRate;
    }
}
