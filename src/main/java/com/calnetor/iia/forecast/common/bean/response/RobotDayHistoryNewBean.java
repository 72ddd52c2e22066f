package com.calnetor.iia.forecast.common.bean.response;

/**
 * One day of the robot's forecast history (intelligentWatch/forecast/history): the forecast of a trade day and how the market went.
 */
public class RobotDayHistoryNewBean {
    private String dataDate;
    private int forecastResult;
    private double probability;
    private double chgPct;
    private boolean isRight;

    public String getDataDate() {
        return dataDate;
    }

    public int getForecastResult() {
        return forecastResult;
    }

    public double getProbability() {
        return probability;
    }

    public double getChgPct() {
        return chgPct;
    }

    public boolean isIsRight() {
        return isRight;
    }
}
