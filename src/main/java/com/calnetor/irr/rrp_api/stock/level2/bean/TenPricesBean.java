package com.calnetor.irr.rrp_api.stock.level2.bean;

import java.util.List;

/**
 * Ten levels of level-2 quotes: the sell (ask) and buy (bid) books, and the order queues at the
 * best price of each side (prices50, side "S" or "B").
 */
public class TenPricesBean {
    private List<FiftyPricesBean> askBook;
    private List<FiftyPricesBean> bidBook;
    private List<FiftyPricesBean> prices50;

    public List<FiftyPricesBean> getAskBook() {
        return askBook;
    }

    public List<FiftyPricesBean> getBidBook() {
        return bidBook;
    }

    public List<FiftyPricesBean> getPrices50() {
        return prices50;
    }
}
