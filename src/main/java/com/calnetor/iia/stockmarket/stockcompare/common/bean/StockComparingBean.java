/*
 * Only getters are shown, so these beans are read-only here: StockComparePresenter takes the
 * comparison block from the reply, and StockCompareRankModel reads rankInfo for the rank row and
 * the DataItemBean figures for column sorting. A null block or a null or empty dataList ends in
 * the no-data state. A primitive figure that is never set keeps Java's default 0, and value() in
 * StockCompareRankModel also uses 0 for a null dataItem or an unknown column code.
 */
package com.calnetor.iia.stockmarket.stockcompare.common.bean;

import java.util.List;
import java.util.Map;

/**
 * Peer comparison of a stock: the stock itself first, then its industry peers, each with the
 * figures of the asked columns, and the stock's rank per column.
 */
public class StockComparingBean {

    /**
     * Null when the reply carries no comparison block; the presenter then swaps in an empty
     * StockComparisonDataInfoBean, whose null dataList leads to onNoDataFail.
     */
    private StockComparisonDataInfoBean stockComparisonDataInfo;

    public StockComparisonDataInfoBean getStockComparisonDataInfo() {
        return stockComparisonDataInfo;
    }

    public static class StockComparisonDataInfoBean {

        /**
         * Null or empty makes the presenter show no data; StockCompareRankModel.sortField reorders
         * such a list in place by a column's figure.
         */
        private List<DataListBean> dataList;
        /**
         * Column code to the stock's rank in its industry, e.g. "PE" to "3/25".
         */
        private Map<String, String> rankInfo;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * May be null; StockCompareRankModel.rankData then writes "--" for every shown column.
         */
        public Map<String, String> getRankInfo() {
            return rankInfo;
        }

        public static class DataListBean {

            private String stockId;
            private String stockName;
            /**
             * A row with a null dataItem reads 0 for every column when sorting.
             */
            private DataItemBean dataItem;

            public String getStockId() {
                return stockId;
            }

            public String getStockName() {
                return stockName;
            }

            public DataItemBean getDataItem() {
                return dataItem;
            }

            /**
             * The figures of one stock, named as the column codes ask for them.
             */
            public static class DataItemBean {
                private double marketValue;
                private double closePrice;
                /**
                 * PE alone is a float; when sorting, value() widens it to double, so 12.3f is
                 * compared as 12.300000190734863.
                 */
                private float PE;
                private double PB;
                private double PS;
                /**
                 * StockCompareRankModel.value reaches these by the column code without the IS_ or
                 * SUMMARY_ prefix, e.g. "revenue" gives IS_revenue and "ROA" gives SUMMARY_ROA.
                 */
                private double IS_revenue;
                private double IS_NIncome;
                private double IS_NIncomeAttrP;
                private double IS_basicEPS;
                private double SUMMARY_YYSRTB;
                private double SUMMARY_XSMLL;
                private double SUMMARY_XSJLRL;
                private double SUMMARY_ROETB;
                private double SUMMARY_ROA;

                public double getMarketValue() {
                    return marketValue;
                }

                public double getClosePrice() {
                    return closePrice;
                }

                public float getPE() {
                    return PE;
                }

                public double getPB() {
                    return PB;
                }

                public double getPS() {
                    return PS;
                }

                public double getIS_revenue() {
                    return IS_revenue;
                }

                public double getIS_NIncome() {
                    return IS_NIncome;
                }

                public double getIS_NIncomeAttrP() {
                    return IS_NIncomeAttrP;
                }

                public double getIS_basicEPS() {
                    return IS_basicEPS;
                }

                public double getSUMMARY_YYSRTB() {
                    return SUMMARY_YYSRTB;
                }

                public double getSUMMARY_XSMLL() {
                    return SUMMARY_XSMLL;
                }

                public double getSUMMARY_XSJLRL() {
                    return SUMMARY_XSJLRL;
                }

                public double getSUMMARY_ROETB() {
                    return SUMMARY_ROETB;
                }

                public double getSUMMARY_ROA() {
                    return SUMMARY_ROA;
                }
            }
        }
    }
}
