/*
 * Gson-mapped stock entry whose selfStock flag is written by SocketAreaMsg.initAbs. The flag reads
 * false until that runs; name and ticker come from the JSON keys n and t.
 */
package com.calnetor.irr.rrp_api.robotmarket.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 板块异动消息中的一只股票：t 为证券代码，n 为名称；selfStock 标出用户的自选股。
 */
public class StockBeanAbs {
    private boolean selfStock;
    @SerializedName("n")
    private String name;
    @SerializedName("t")
    private String ticker;

    public boolean isSelfStock() {
        return selfStock;
    }

    public void setSelfStock(boolean selfStock) {
        this.selfStock = selfStock;
    }

    public String getName() {
        return name;
    }

    public String getTicker() {
        return ticker;
    }
}
