/*
 * Carries a count of stocks and a list of per-stock growth rows as plain mutable fields with
 * pass-through getters and setters. stockCount is stored apart from the list, so nothing keeps it
 * equal to the list's size.
 */
package com.calnetor.iia.paper.common.beans.response;

import java.util.List;

/**
 * 热度增长: the covered stock count and each stock's hot growth.
 */
public class PaperHeatGrowthBean {
    private int stockCount;
    private List<HotGrowthListBean> hotGrowthList;

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public List<HotGrowthListBean> getHotGrowthList() {
        return hotGrowthList;
    }

    public void setHotGrowthList(List<HotGrowthListBean> hotGrowthList) {
        this.hotGrowthList = hotGrowthList;
    }

    /**
     * One stock's hot growth.
     */
    public static class HotGrowthListBean {
        private String ticker;
        private String stockNM;
        /**
         * A float, so it holds about seven significant digits; it reads 0 when never set.
         */
        private float growth;

        public String getTicker() {
            return ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public String getStockNM() {
            return stockNM;
        }

        public void setStockNM(String stockNM) {
            this.stockNM = stockNM;
        }

        public float getGrowth() {
            return growth;
        }

        public void setGrowth(float growth) {
            this.growth = growth;
        }
    }
}
