package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence;

import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence.chart.InfluenceChartManager;

/**
 * What an income influence card shows: whether the request succeeded, the server's conclusion and
 * the chart of the selected forecast types' average cumulative returns.
 */
public class IncomeInfluenceCardBean {
    private boolean mSucceed;
    private String mConclusion;
    private InfluenceChartManager mChartManager;

    public boolean isSucceed() {
        return mSucceed;
    }

    public void setSucceed(boolean succeed) {
        mSucceed = succeed;
    }

    public String getConclusion() {
        return mConclusion;
    }

    public void setConclusion(String conclusion) {
        mConclusion = conclusion;
    }

    public InfluenceChartManager getChartManager() {
        return mChartManager;
    }

    public void setChartManager(InfluenceChartManager chartManager) {
        mChartManager = chartManager;
    }
}
