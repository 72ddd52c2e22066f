/*
 * Models an analyst's forecast reply as three nested levels. The reply holds one
 * ForecastedByAnalystStockInfoBean, which holds the list of StockListBean rows, one per stock. The
 * classes hold no logic. Readers walk from getForecastedByAnalystStockInfo down to getStockList
 * and must expect null at each level until it is set.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.profile;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import java.util.List;

/**
 * Reply of an analyst's stock forecasts: per stock the forecast and highest prices, the largest
 * rise and the report that made the forecast.
 */
public class PredictBean extends BaseNetBean {

    private ForecastedByAnalystStockInfoBean forecastedByAnalystStockInfo;

    public ForecastedByAnalystStockInfoBean getForecastedByAnalystStockInfo() {
        return forecastedByAnalystStockInfo;
    }

    public void setForecastedByAnalystStockInfo(ForecastedByAnalystStockInfoBean forecastedByAnalystStockInfo) {
        this.forecastedByAnalystStockInfo = forecastedByAnalystStockInfo;
    }

    /**
     * The nested classes are static, so each level and each stock row can be built without an
     * instance of the enclosing class.
     */
    public static class ForecastedByAnalystStockInfoBean {
        private List<StockListBean> stockList;

        public List<StockListBean> getStockList() {
            return stockList;
        }

        public void setStockList(List<StockListBean> stockList) {
            this.stockList = stockList;
        }

        public static class StockListBean {
            private String shortName;
            private String ticker;
            /**
             * Prices and the rate are boxed Doubles that are null until set. Unboxing a null into
             * a double throws NullPointerException, so check each one before doing arithmetic.
             */
            private Double closePrice;
            private Double highestPrice;
            private Double changeRate;
            /**
             * reportId is a primitive long, so a row that never had one set reads 0, not null.
             */
            private long reportId;
            private String industry;

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getTicker() {
                return ticker;
            }

            public void setTicker(String ticker) {
                this.ticker = ticker;
            }

            public Double getClosePrice() {
                return closePrice;
            }

            public void setClosePrice(Double closePrice) {
                this.closePrice = closePrice;
            }

            public Double getHighestPrice() {
                return highestPrice;
            }

            public void setHighestPrice(Double highestPrice) {
                this.highestPrice = highestPrice;
            }

            public Double getChangeRate() {
                return changeRate;
            }

            public void setChangeRate(Double changeRate) {
                this.changeRate = changeRate;
            }

            public long getReportId() {
                return reportId;
            }

            public void setReportId(long reportId) {
                this.reportId = reportId;
            }

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }
        }
    }
}
