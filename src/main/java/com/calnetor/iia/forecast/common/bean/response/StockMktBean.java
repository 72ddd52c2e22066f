package com.calnetor.iia.forecast.common.bean.response;

import java.util.List;

/**
 * A page of stocks (chgPctDistribution/detail, breakCreateStocks): the total and the page's stocks.
 */
public class StockMktBean {
    private int size;
    private List<StockInfoBean> collection;

    public int getSize() {
        return size;
    }

    public List<StockInfoBean> getCollection() {
        return collection;
    }

    /**
     * One stock with its price and change.
     */
    public static class StockInfoBean {
        private String ticker;
        private String stockNM;
        private double lastPrice;
        private double chgPct;

        public String getTicker() {
            return ticker;
        }

        public String getStockNM() {
            return stockNM;
        }

        public double getLastPrice() {
            return lastPrice;
        }

        public double getChgPct() {
            return chgPct;
        }
    }
}
