package com.calnetor.iia.forecast.common.bean.response;

/**
 * One week or month of the robot's forecast history (ai/robot/history/weekly, monthly): the forecast of the period and how the market went.
 */
public class RobotHistoryBean {
    private String beginDate;
    private String endDate;
    private int forecastResult;
    private double chgPct;
    private boolean isRight;

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getForecastResult() {
        return forecastResult;
    }

    public double getChgPct() {
        return chgPct;
    }

    public boolean isIsRight() {
        return isRight;
    }
}
