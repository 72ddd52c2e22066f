/*
 * Holds two stock lists, one for the positive side and one for the negative, as plain mutable
 * data. PosStockListBean and NegStockListBean have identical fields but are separate types, so a
 * row of one cannot go into the other's list without copying. Both refer to the shared
 * IndustryRankBean type for their rank. Getters return the stored references and setters replace
 * them.
 */
package com.calnetor.iia.paper.common.beans.response;

import java.util.List;

/**
 * 晨会纪要多空情绪分布: the most positive and the most negative stocks.
 */
public class PaperPosAndNegBean {
    private List<PosStockListBean> posStockList;
    private List<NegStockListBean> negStockList;

    public List<PosStockListBean> getPosStockList() {
        return posStockList;
    }

    public void setPosStockList(List<PosStockListBean> posStockList) {
        this.posStockList = posStockList;
    }

    public List<NegStockListBean> getNegStockList() {
        return negStockList;
    }

    public void setNegStockList(List<NegStockListBean> negStockList) {
        this.negStockList = negStockList;
    }

    /**
     * One stock of the list.
     */
    public static class PosStockListBean {
        private String stockId;
        private String stockName;
        /**
         * Null unless setIndustryRank runs, so code that reads the rank has to handle a missing
         * value.
         */
        private IndustryRankBean industryRank;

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

        public IndustryRankBean getIndustryRank() {
            return industryRank;
        }

        public void setIndustryRank(IndustryRankBean industryRank) {
            this.industryRank = industryRank;
        }
    }

    /**
     * One stock of the list.
     */
    public static class NegStockListBean {
        private String stockId;
        private String stockName;
        /**
         * Same shape as the field in PosStockListBean. A change to one class does not carry over
         * to the other.
         */
        private IndustryRankBean industryRank;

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

        public IndustryRankBean getIndustryRank() {
            return industryRank;
        }

        public void setIndustryRank(IndustryRankBean industryRank) {
            this.industryRank = industryRank;
        }
    }

    /**
     * Rank of the stock within its industry, shown as rank/total.
     */
    public static class IndustryRankBean {
        /**
         * Nothing checks that rank lies within 1..total. Rank 3 of total 40 shows as 3/40, and
         * both values read 0 when unset.
         */
        private int rank;
        private int total;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
