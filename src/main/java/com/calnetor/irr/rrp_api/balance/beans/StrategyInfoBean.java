package com.calnetor.irr.rrp_api.balance.beans;

public class StrategyInfoBean {
    private long goodsId;

    public long getGoodsId() {
        return goodsId;
    }

}
