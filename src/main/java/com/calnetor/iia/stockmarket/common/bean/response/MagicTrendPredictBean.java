package com.calnetor.iia.stockmarket.common.bean.response;

/**
 * Reply of index/trend/predict: the predicted closing range of an index for a trade date
 * (fractions: 0.01 is 1%) and the predicted direction (predResult above 0 up, below 0 down).
 */
public class MagicTrendPredictBean {
    private long tradeDate;
    private long predTime;
    private double lowerPredValue;
    private double upperPredValue;
    private Integer predResult;
    private Double predValue;

    public long getTradeDate() {
        return tradeDate;
    }

    public long getPredTime() {
        return predTime;
    }

    public double getLowerPredValue() {
        return lowerPredValue;
    }

    public double getUpperPredValue() {
        return upperPredValue;
    }

    public Integer getPredResult() {
        return predResult;
    }

    public Double getPredValue() {
        return predValue;
    }
}
