/*
 * Plain holder for the sentiment-distribution response: a stock count and one entry per stock with
 * its hot and sentiment values, stored as given.
 */
package com.calnetor.iia.paper.common.beans.response;

import java.util.List;

/**
 * 晨会纪要情绪分布: the covered stock count and each stock's hot and sentiment values.
 */
public class PaperDistributionBean {
    /**
     * 0 until set; nothing ties it to the length of sentimentHotList.
     */
    private int stockCount;
    /**
     * null until set; the getter returns the list held, not a copy.
     */
    private List<SentimentHotListBean> sentimentHotList;

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public List<SentimentHotListBean> getSentimentHotList() {
        return sentimentHotList;
    }

    public void setSentimentHotList(List<SentimentHotListBean> sentimentHotList) {
        this.sentimentHotList = sentimentHotList;
    }

    /**
     * One stock's point on the hot/sentiment chart.
     */
    public static class SentimentHotListBean {
        /**
         * Stock id kept as text, not as a number.
         */
        private String stockId;
        private String stockName;
        /**
         * Doubles default to 0.0, so an unset hot or sentiment value reads as 0.0.
         */
        private double hot;
        private double sentiment;

        public String getStockId() {
            return stockId;
        }

        public void setStockId(String stockId) {
            this.stockId = stockId;
        }

        public String getStockName() {
            return stockName;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }

        public double getHot() {
            return hot;
        }

        public void setHot(double hot) {
            this.hot = hot;
        }

        public double getSentiment() {
            return sentiment;
        }

        public void setSentiment(double sentiment) {
            this.sentiment = sentiment;
        }
    }
}
