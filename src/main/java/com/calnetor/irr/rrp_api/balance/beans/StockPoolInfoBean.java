package com.calnetor.irr.rrp_api.balance.beans;

import java.util.List;

/**
 * One stock pool goods of the stock pool home (its card): logo, name, tags, summary and the user's order status (StrategyOrderStatusEnum name).
 */
public class StockPoolInfoBean {
    private long goodsId;
    private long id;
    private String logo;
    private String name;
    private List<String> tags;
    private String summary;
    private String orderStatus;

    public long getGoodsId() {
        return goodsId;
    }

    public long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getSummary() {
        return summary;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /** The card sets the status it moved to (after a reservation) before the next load. */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
