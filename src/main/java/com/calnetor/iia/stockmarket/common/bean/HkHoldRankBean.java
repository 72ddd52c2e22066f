package com.calnetor.iia.stockmarket.common.bean;

/**
 * A stock of mobile/whitelist/stock/moneyflow/HK/hold/ranking: its connect net flow, its holding
 * and the holding's increase (ratios in percent) and the held market value.
 */
public class HkHoldRankBean {
    private String stockName;
    private String ticker;
    private Double changePct;
    private Double netFlow;
    private Double incHoldRatio;
    private Double holdRatio;
    private Double holdMarketValue;

    public String getStockName() {
        return stockName;
    }

    public String getTicker() {
        return ticker;
    }

    public Double getChangePct() {
        return changePct;
    }

    public Double getNetFlow() {
        return netFlow;
    }

    public Double getIncHoldRatio() {
        return incHoldRatio;
    }

    public Double getHoldRatio() {
        return holdRatio;
    }

    public Double getHoldMarketValue() {
        return holdMarketValue;
    }
}
