package com.calnetor.iia.robotmarket.main.area.chart;

/**
 * The index shown above the area chart: its name, its last value and its change against the
 * day's base (0.05 is 5%). The chart is the Shanghai composite's (000001.ZICN) time sharing, so
 * that is the name.
 */
public class AreaIndexBean {

    private String areaName = "上证指数";
    private double areaValue;
    private double areaChange;

    public String getAreaName() {
        return areaName;
    }

    public double getAreaValue() {
        return areaValue;
    }

    public void setAreaValue(double areaValue) {
        this.areaValue = areaValue;
    }

    public double getAreaChange() {
        return areaChange;
    }

    public void setAreaChange(double areaChange) {
        this.areaChange = areaChange;
    }
}
