/*
 * A tool as the three fetchToolInfo methods emit it: goods id, symbol, an app link and a vendor
 * link. ordered is boxed, so it can be null as well as true or false.
 */
package com.calnetor.irr.rrp_api.balance.beans;

public class ToolInfoBean {
    private long goodsId;
    private String symbol;
    private Boolean ordered;
    private String appUrl;
    private String vendorUrl;

    public long getGoodsId() {
        return goodsId;
    }

    public String getSymbol() {
        return symbol;
    }

    public Boolean getOrdered() {
        return ordered;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getVendorUrl() {
        return vendorUrl;
    }

}
