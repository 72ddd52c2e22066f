package com.calnetor.irr.rrp_api.balance.beans;

public class StockPoolInfoBean {
    private long goodsId;

    public long getGoodsId() {
        return goodsId;
    }

}
