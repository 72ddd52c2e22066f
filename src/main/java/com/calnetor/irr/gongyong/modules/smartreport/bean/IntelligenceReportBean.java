/*
 * Holds the stock earnings forecast data returned for an intelligence report. The response wraps
 * one base-info object, which in turn wraps a list of items. Each item covers one ticker and one
 * year, and holds the estimated share price, total income, net profit attributable to the parent
 * company and EPS. Each of these four values carries both its absolute change and its growth rate
 * against the prior year, and a flag marks the year as history. copy() lets callers take an
 * independent duplicate of an item before changing it.
 */
package com.calnetor.irr.gongyong.modules.smartreport.bean;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import java.util.List;

/**
 * 智能报告的实体类
 *
 */
public class IntelligenceReportBean extends BaseNetBean {
    //股票预测基本信息
    private StockEarningsForecastBaseInfoBean stockEarningsForecastBaseInfo;

    /**
     * Returns null until a value has been set, for example when the response carried no base info.
     */
    public StockEarningsForecastBaseInfoBean getStockEarningsForecastBaseInfo() {
        return stockEarningsForecastBaseInfo;
    }

    public void setStockEarningsForecastBaseInfo(StockEarningsForecastBaseInfoBean stockEarningsForecastBaseInfo) {
        this.stockEarningsForecastBaseInfo = stockEarningsForecastBaseInfo;
    }

    /**
     * Container for the forecast rows; it adds no logic beyond holding the list.
     */
    public static class StockEarningsForecastBaseInfoBean {
        /**
         * The order is whatever the setter received; nothing here sorts by year or filters by
         * ticker, so callers must not assume either.
         */
        private List<DataItemsBean> dataItems;

        public List<DataItemsBean> getDataItems() {
            return dataItems;
        }

        public void setDataItems(List<DataItemsBean> dataItems) {
            this.dataItems = dataItems;
        }

        /**
         * One forecast row for a single year. Several field names start with a capital letter
         * while their accessors use the normal camel-case property names, such as
         * getStockPriceRose for StockPriceRose. Renaming either side changes the property name
         * that accessor-based code sees.
         */
        public static class DataItemsBean {
            // 估计股价
            private double stockPredictPrice;
            // 比上一年增长绝对值
            private double stockPriceRiseInValue;
            // 增長率 相对上年增长
            private double StockPriceRose;

            //收入总额
            private double income;
            // 比上一年增长绝对值
            private double incomeRiseInValue;
            // 增長率 相对上年增长
            private double incomeRose;

            //归属于母公司净利润
            private double NetProfit;
            // 比上一年增长绝对值
            private double NetProfitRiseInValue;
            // 增長率 相对上年增长
            private double NetProfitRose;

            //EPS
            private double EPS;
            // 比上一年增长绝对值
            private double EPSRiseInValue;
            // 增長率 相对上年增长
            private double EPSRose;

            //股票代码
            private String ticker;

            // 年份
            private int year;

            /**
             * Exposed through isHistory()/setHistory(), so the bean property name is history, not
             * isHistory.
             */
            private boolean isHistory;

            public double getStockPredictPrice() {
                return stockPredictPrice;
            }

            public void setStockPredictPrice(double stockPredictPrice) {
                this.stockPredictPrice = stockPredictPrice;
            }

            public double getStockPriceRiseInValue() {
                return stockPriceRiseInValue;
            }

            public void setStockPriceRiseInValue(double stockPriceRiseInValue) {
                this.stockPriceRiseInValue = stockPriceRiseInValue;
            }

            /**
             * Backed by the capitalised StockPriceRose field; the setter parameter name only
             * differs from the field by case, which is why the setter assigns without this.
             */
            public double getStockPriceRose() {
                return StockPriceRose;
            }

            public void setStockPriceRose(double stockPriceRose) {
                StockPriceRose = stockPriceRose;
            }

            public double getIncome() {
                return income;
            }

            public void setIncome(double income) {
                this.income = income;
            }

            public double getIncomeRiseInValue() {
                return incomeRiseInValue;
            }

            public void setIncomeRiseInValue(double incomeRiseInValue) {
                this.incomeRiseInValue = incomeRiseInValue;
            }

            public double getIncomeRose() {
                return incomeRose;
            }

            public void setIncomeRose(double incomeRose) {
                this.incomeRose = incomeRose;
            }

            public double getNetProfit() {
                return NetProfit;
            }

            public void setNetProfit(double netProfit) {
                NetProfit = netProfit;
            }

            public double getNetProfitRiseInValue() {
                return NetProfitRiseInValue;
            }

            public void setNetProfitRiseInValue(double netProfitRiseInValue) {
                NetProfitRiseInValue = netProfitRiseInValue;
            }

            public double getNetProfitRose() {
                return NetProfitRose;
            }

            public void setNetProfitRose(double netProfitRose) {
                NetProfitRose = netProfitRose;
            }

            public double getEPS() {
                return EPS;
            }

            public void setEPS(double EPS) {
                this.EPS = EPS;
            }

            public double getEPSRiseInValue() {
                return EPSRiseInValue;
            }

            public void setEPSRiseInValue(double EPSRiseInValue) {
                this.EPSRiseInValue = EPSRiseInValue;
            }

            public double getEPSRose() {
                return EPSRose;
            }

            public void setEPSRose(double EPSRose) {
                this.EPSRose = EPSRose;
            }

            public String getTicker() {
                return ticker;
            }

            public void setTicker(String ticker) {
                this.ticker = ticker;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public int getYear() {
                return year;
            }

            /**
             * Marks whether this row is a past year rather than a forecast; it is false when never
             * set.
             */
            public boolean isHistory() {
                return isHistory;
            }

            public void setHistory(boolean history) {
                isHistory = history;
            }

            /**
             * Builds a new item and copies every field through its setter. All fields are
             * primitives or an immutable String, so changing the copy never changes this item. For
             * example, setting the copy's year to 2 leaves this item's year as it was. Any field
             * added to the class must also be copied here, or the copy silently keeps that field's
             * default.
             */
            public DataItemsBean copy() {
                DataItemsBean itemsBean = new DataItemsBean();

                itemsBean.setStockPredictPrice(stockPredictPrice);
                itemsBean.setStockPriceRiseInValue(stockPriceRiseInValue);
                itemsBean.setStockPriceRose(StockPriceRose);
                itemsBean.setIncome(income);

                itemsBean.setIncomeRiseInValue(incomeRiseInValue);
                itemsBean.setIncomeRose(incomeRose);
                itemsBean.setNetProfit(NetProfit);
                itemsBean.setNetProfitRiseInValue(NetProfitRiseInValue);

                itemsBean.setNetProfitRose(NetProfitRose);
                itemsBean.setEPS(EPS);
                itemsBean.setEPSRiseInValue(EPSRiseInValue);
                itemsBean.setEPSRose(EPSRose);

                itemsBean.setTicker(ticker);
                itemsBean.setYear(year);
                // Passes the isHistory flag through setHistory, the setter that matches its
                // accessor pair.
                itemsBean.setHistory(isHistory);
                return itemsBean;
            }
        }
    }
}
