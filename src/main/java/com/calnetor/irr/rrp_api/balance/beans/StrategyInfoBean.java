package com.calnetor.irr.rrp_api.balance.beans;

import java.util.List;

/**
 * One strategy goods of the strategy mall (its card): logo, name, tags, summary, the return indicator against its benchmark, and the user's order status (StrategyOrderStatusEnum name).
 */
public class StrategyInfoBean {
    private long goodsId;
    private long id;
    private String logo;
    private String name;
    private List<String> tags;
    private String summary;
    private String orderStatus;
    private String indicatorName;
    private double indicatorValue;
    private String benchmark;
    private double indicatorValueOverBenchmark;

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

    public String getIndicatorName() {
        return indicatorName;
    }

    public double getIndicatorValue() {
        return indicatorValue;
    }

    public String getBenchmark() {
        return benchmark;
    }

    public double getIndicatorValueOverBenchmark() {
        return indicatorValueOverBenchmark;
    }

    /** The card sets the status it moved to (after a reservation) before the next load. */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
