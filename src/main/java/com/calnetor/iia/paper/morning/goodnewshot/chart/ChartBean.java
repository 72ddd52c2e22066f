/*
 * Holder that pairs the fetched chart response with the yyyyMMdd begin and end dates it was
 * requested for, so ChartManager can rebuild the full day range.
 */
package com.calnetor.iia.paper.morning.goodnewshot.chart;

import com.calnetor.iia.paper.common.beans.response.PaperGoodNewsChartBean;

class ChartBean {

    private String mBeginDate;
    private String mEndDate;
    private PaperGoodNewsChartBean mChartBean;

    ChartBean(PaperGoodNewsChartBean chartBean, String beginDate, String endDate) {
        mChartBean = chartBean;
        mBeginDate = beginDate;
        mEndDate = endDate;
    }

    String getBeginDate() {
        return mBeginDate;
    }

    String getEndDate() {
        return mEndDate;
    }

    PaperGoodNewsChartBean getChartBean() {
        return mChartBean;
    }
}
