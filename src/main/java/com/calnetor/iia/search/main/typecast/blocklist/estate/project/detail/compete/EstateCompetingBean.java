package com.calnetor.iia.search.main.typecast.blocklist.estate.project.detail.compete;

/**
 * One competing project of an estate project (the detail screen's second tab): its city area,
 * name and average price with the price's unit.
 */
public class EstateCompetingBean {
    private String cityArea;
    private String name;
    private double avgPrice;
    private String priceUnit;

    public String getCityArea() {
        return cityArea;
    }

    public void setCityArea(String cityArea) {
        this.cityArea = cityArea;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }
}
