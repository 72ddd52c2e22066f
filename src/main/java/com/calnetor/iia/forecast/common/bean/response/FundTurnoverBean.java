package com.calnetor.iia.forecast.common.bean.response;

/**
 * The turnover of one market at the close (close/shszTurnover), in yuan, with its change to the day before.
 */
public class FundTurnoverBean {
    private double turnoverValue;
    private double turnoverChg;

    public double getTurnoverValue() {
        return turnoverValue;
    }

    public double getTurnoverChg() {
        return turnoverChg;
    }
}
