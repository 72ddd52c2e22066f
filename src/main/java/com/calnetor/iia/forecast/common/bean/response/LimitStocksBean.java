package com.calnetor.iia.forecast.common.bean.response;

/**
 * The close's limit-up ratios (close/upRatio): sealed, consecutive and broken boards, as fractions.
 */
public class LimitStocksBean {
    private double upLimitRatio;
    private double continuousUpLimitRatio;
    private double downLimitRatio;

    public double getUpLimitRatio() {
        return upLimitRatio;
    }

    public double getContinuousUpLimitRatio() {
        return continuousUpLimitRatio;
    }

    public double getDownLimitRatio() {
        return downLimitRatio;
    }
}
