/*
 * Carries four rank results for one ticker, two for sentiment and two for heat, each split into
 * industry and market scope and each given as a rank out of a total.
 */
package com.calnetor.iia.paper.common.beans.response;

/**
 * {
 *     "sentimentIndustryRank": {
 *         "rank": 1,
 *         "total": 30
 *     },
 *     "sentimentMarketRank": {
 *         "rank": 1,
 *         "total": 30
 *     },
 *     "hotIndustryRank": {
 *         "rank": 1,
 *         "total": 30
 *     },
 *     "hotMarketRank": {
 *         "rank": 1,
 *         "total": 30
 *     }
 * }
 */

public class PaperGoodNewsHotBean {
    /**
     * sentimentIndustryRank : {"rank":1,"total":30}
     * sentimentMarketRank : {"rank":1,"total":30}
     * hotIndustryRank : {"rank":1,"total":30}
     * hotMarketRank : {"rank":1,"total":30}
     */


    private RankBean sentimentIndustryRank;
    /**
     * All four share RankBean, and any of them is null until set, so check it before reading rank
     * or total.
     */
    private RankBean sentimentMarketRank;
    private RankBean hotIndustryRank;
    private RankBean hotMarketRank;

    public RankBean getSentimentIndustryRank() {
        return sentimentIndustryRank;
    }

    public void setSentimentIndustryRank(RankBean sentimentIndustryRank) {
        this.sentimentIndustryRank = sentimentIndustryRank;
    }

    public RankBean getSentimentMarketRank() {
        return sentimentMarketRank;
    }

    public void setSentimentMarketRank(RankBean sentimentMarketRank) {
        this.sentimentMarketRank = sentimentMarketRank;
    }

    public RankBean getHotIndustryRank() {
        return hotIndustryRank;
    }

    public void setHotIndustryRank(RankBean hotIndustryRank) {
        this.hotIndustryRank = hotIndustryRank;
    }

    public RankBean getHotMarketRank() {
        return hotMarketRank;
    }

    public void setHotMarketRank(RankBean hotMarketRank) {
        this.hotMarketRank = hotMarketRank;
    }

    /**
     * rank 1 with total 30, as in the sample, places the ticker first of 30. Both fields are boxed
     * Integer, so an absent value is null rather than 0, and unboxing a null throws
     * NullPointerException.
     */
    public static class RankBean {
        /**
         * rank : 1
         * total : 30
         */

        private Integer rank;
        private Integer total;

        public Integer getRank() {
            return rank;
        }

        public void setRank(Integer rank) {
            this.rank = rank;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }
    }
}
