package com.calnetor.irr.rrp_api.stock.level2.bean;

import java.util.List;

/**
 * One level of a level-2 book: its side ("S" sell, "B" buy), the orders waiting at it (orderNum in
 * all, orderBook the first fifty volumes) and the security and exchange it belongs to.
 */
public class FiftyPricesBean {
    private String ticker;
    private String shortNM;
    private String exchangeCD;
    private String side;
    private String dataTime;
    private Integer orderNum;
    private Integer noOrder;
    private List<Long> orderBook;

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getShortNM() {
        return shortNM;
    }

    public void setShortNM(String shortNM) {
        this.shortNM = shortNM;
    }

    public String getExchangeCD() {
        return exchangeCD;
    }

    public void setExchangeCD(String exchangeCD) {
        this.exchangeCD = exchangeCD;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public Integer getNoOrder() {
        return noOrder;
    }

    public void setNoOrder(Integer noOrder) {
        this.noOrder = noOrder;
    }

    public List<Long> getOrderBook() {
        return orderBook;
    }

    public void setOrderBook(List<Long> orderBook) {
        this.orderBook = orderBook;
    }
}
