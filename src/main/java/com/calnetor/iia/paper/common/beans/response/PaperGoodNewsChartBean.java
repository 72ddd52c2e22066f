/*
 * Holds the series for a sentiment chart: three lists of the same point type, each point pairing
 * an optional score and closing price with a timestamp.
 */
package com.calnetor.iia.paper.common.beans.response;

import java.util.List;

public class PaperGoodNewsChartBean {
    /**
     * All three lists share DataBean, so a point may leave score or closePrice null; each list is
     * null until its setter runs.
     */
    private List<DataBean> sentimentScore;
    private List<DataBean> popularityScore;
    private List<DataBean> tickerInfoList;

    public List<DataBean> getSentimentScore() {
        return sentimentScore;
    }

    public void setSentimentScore(List<DataBean> sentimentScore) {
        this.sentimentScore = sentimentScore;
    }

    public List<DataBean> getPopularityScore() {
        return popularityScore;
    }

    public void setPopularityScore(List<DataBean> popularityScore) {
        this.popularityScore = popularityScore;
    }

    public List<DataBean> getTickerInfoList() {
        return tickerInfoList;
    }

    public void setTickerInfoList(List<DataBean> tickerInfoList) {
        this.tickerInfoList = tickerInfoList;
    }

    /**
     * score and closePrice are boxed Float, so an absent value stays null and unboxing it to float
     * throws NullPointerException; ts is primitive and reads 0 when never set.
     */
    public static class DataBean {

        /**
         * score : 73.41
         * ts : 1596643200000
         */

        private Float score;
        private Float closePrice;
        private long ts;

        public Float getScore() {
            return score;
        }

        public void setScore(Float score) {
            this.score = score;
        }

        public Float getClosePrice() {
            return closePrice;
        }

        public void setClosePrice(Float closePrice) {
            this.closePrice = closePrice;
        }

        public long getTs() {
            return ts;
        }

        public void setTs(long ts) {
            this.ts = ts;
        }
    }
}
