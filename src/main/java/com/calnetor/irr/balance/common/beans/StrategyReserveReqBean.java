package com.calnetor.irr.balance.common.beans;

/**
 * The body of a strategy reservation (pay2 order/offline/appointment): the strategy's id.
 */
public class StrategyReserveReqBean {
    private String strategyId;

    public StrategyReserveReqBean() {
    }

    public StrategyReserveReqBean(String strategyId) {
        this.strategyId = strategyId;
    }

    public String getStrategyId() {
        return strategyId;
    }
}
