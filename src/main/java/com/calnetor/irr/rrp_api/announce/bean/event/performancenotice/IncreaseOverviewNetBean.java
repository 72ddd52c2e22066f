/*
 * Growth per report period, keyed by endDate.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 各报告期净利润增速：预告上限、下限与财报值。
 */
public class IncreaseOverviewNetBean {
    private String endDate;
    /**
     * Boxed Floats, null when missing; any of the three may be absent on its own, so unbox each
     * only after a null check.
     */
    private Float incomeAPChgrUPL;
    private Float incomeAPChgrLL;
    private Float incomeAPChgrFinance;

    public String getEndDate() {
        return endDate;
    }

    public Float getIncomeAPChgrUPL() {
        return incomeAPChgrUPL;
    }

    public Float getIncomeAPChgrLL() {
        return incomeAPChgrLL;
    }

    public Float getIncomeAPChgrFinance() {
        return incomeAPChgrFinance;
    }
}
