/*
 * Holds one year's consensus behind getters only, and a reader picks the reported or the predicted
 * group by isIsPredict. The figures are boxed Doubles, so a missing one reads as null and must be
 * checked before unboxing, while year and isPredict default to 0 and false.
 */
package com.calnetor.iia.stockmarket.common.f10service.bean;

/**
 * Analysts' consensus for one year: reported profit and income with their year-on-year change, or
 * the predicted ones when isPredict is set.
 */
public class F10ConsensusNetBean {

    private int year;
    private boolean isPredict;
    private Double profit;
    private Double income;
    private Double profitYoy;
    private Double incomeYoy;
    private Double predictProfit;
    private Double predictIncome;
    private Double predictProfitYoy;
    private Double predictIncomeYoy;

    public int getYear() {
        return year;
    }

    public boolean isIsPredict() {
        return isPredict;
    }

    public Double getProfit() {
        return profit;
    }

    public Double getIncome() {
        return income;
    }

    public Double getProfitYoy() {
        return profitYoy;
    }

    public Double getIncomeYoy() {
        return incomeYoy;
    }

    public Double getPredictProfit() {
        return predictProfit;
    }

    public Double getPredictIncome() {
        return predictIncome;
    }

    public Double getPredictProfitYoy() {
        return predictProfitYoy;
    }

    public Double getPredictIncomeYoy() {
        return predictIncomeYoy;
    }
}
