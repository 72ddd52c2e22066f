package com.calnetor.iia.stockmarket.stockcompare.common.bean;

import java.util.List;

/**
 * The report periods the peer comparison of a stock can be shown for.
 */
public class ReportTypeBean {

    private StockComparisonReportDateInfoBean stockComparisonReportDateInfo;

    public StockComparisonReportDateInfoBean getStockComparisonReportDateInfo() {
        return stockComparisonReportDateInfo;
    }

    public static class StockComparisonReportDateInfoBean {

        private List<DateListBean> dateList;

        public List<DateListBean> getDateList() {
            return dateList;
        }

        public static class DateListBean {
            /**
             * Period type, e.g. "Q4".
             */
            private String reportPeriodType;
            private String reportYear;
            /**
             * The period's name as shown, e.g. "2020年报".
             */
            private String reportDate;

            public String getReportPeriodType() {
                return reportPeriodType;
            }

            public String getReportYear() {
                return reportYear;
            }

            public String getReportDate() {
                return reportDate;
            }
        }
    }
}
